/*
 * Fetches a page and decodes its bytes with a charset the caller names. getHtml derives a base URL
 * and builds a Retrofit service on one shared OkHttp client, which is built lazily and has a 100
 * MiB disk cache in the app cache dir. It passes the call to stringValue. stringValue runs the
 * call on the IO dispatcher and logs start, success or failure. A failed request never throws from
 * stringValue; it gives an empty string.
 */
package app.http

import android.app.Application
import com.lanmetec.component.AppTheme
import com.lanmetec.component.MainTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.io.File
import java.nio.charset.Charset

// Application 实例
private val application: Application = AppTheme.lazyApplication().value

fun getApplication(): Application = application
private val utf8CharsetName = "UTF-8"
fun getUtf8CharsetName(): String = utf8CharsetName

private val gbkCharsetName = "GBK"

fun buildHttpClient(): OkHttpClient {
    // 100 * 1024 * 1024 = 104,857,600 bytes.
    val cacheSize = 100L * 1024 * 1024
    val cache = Cache(File(getApplication().applicationContext.cacheDir, "httpCache"), cacheSize)
    val client = OkHttpClient.Builder()
        .cache(cache)
        .build()
    return client
}

// 日志（tag: retrofit）
private val retrofitLogger: MainTab = AppTheme.lazyLogger("retrofit").value

fun getRetrofitLogger(): MainTab = retrofitLogger

// One client and cache serve every call.
private val httpClient by lazy { buildHttpClient() }

fun newRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder().client(httpClient)

// ===== 执行即返回的接口 =====

suspend fun getHtml(url: String, charset: String): String {
   // baseUrl 取到路径最后一个 "/"（含），无路径时为 "/"
   val baseUrl = url.toHttpUrlOrNull()?.resolve("./")?.toString() ?: url
    val apiService = newRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()
        .create(ApiService::class.java)
    // An unparseable url throws out of getHtml, from baseUrl or from the !!, because only
    // stringValue catches failures.
    val stringCall = apiService.fetchUrl(url.toHttpUrlOrNull()!!)
    return stringValue(stringCall, charset)
}


suspend fun stringValue(
    stringCall: retrofit2.Call<ResponseBody>,
    charsetLabel: String
): String {
    getRetrofitLogger().log { "request start ${stringCall.request().url}" }
    // result stays empty when the call fails or has no body; a caught exception is only logged.
    var result = ""
    val runCatching = kotlin.runCatching {
        withContext(Dispatchers.IO) {
            val response = stringCall.execute()
            val responseBody = response.body()
            val bytes = responseBody?.bytes()
            result = if (responseBody != null && bytes != null)
                // An unknown charset label makes Charset.forName throw inside runCatching, so the
                // result is an empty string.
                String(bytes, Charset.forName(charsetLabel)) // 按指定字符集解码
            else {
                ""
            }
        }
    }
    if (runCatching.isSuccess) {
        getRetrofitLogger().log { "request success ${stringCall.request().url}" }
    }
    runCatching.exceptionOrNull()?.let {
        getRetrofitLogger().log { "request false ${stringCall.request().url} ${it.message}" }
    }
    return result
}
