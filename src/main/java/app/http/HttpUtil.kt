/*
 * Performs blocking OkHttp requests for the app and logs any exception instead of throwing it,
 * returning an empty or zero result. The clients share 10 s connect and read timeouts. An uncached
 * client serves POST and plain GET, a cached client forces a 12 hour max-age through a network
 * interceptor, a pinned client checks certificates, and a non-redirecting client serves HEAD.
 * createBuilder attaches the caller's headers. Each response is read fully before closeResponse
 * releases it. execute() is synchronous, so every call blocks the calling thread until the
 * response or a timeout.
 */
package app.http

import com.lanmetec.component.AppTheme
import com.lanmetec.component.HttpPoster
import com.lanmetec.component.MainTab
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import core.AppContext
import core.Preferences
import java.io.File
import java.util.concurrent.TimeUnit

object HttpUtil : HttpPoster {

    val preferences: Preferences by AppTheme.lazyPreferences()
    private val utf8Name = "utf-8"
    private val gbkName = "GBK"
    val logger: MainTab by AppTheme.lazyLogger("HttpUtil")
    private val contentLengthHeader = "Content-Length"
    private val contentTypeHeader = "Content-Type"
    private val contentDispositionHeader = "Content-Disposition"
    private val contentErrorHeader = "Content-ERROR"
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    // 读写：不使用缓存
    private val client: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()

    /**
     * cachedClient is a plain val that reads this, so the lazy cache is created when HttpUtil is
     * first initialized; 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    val cache: Cache by lazy {
        Cache(
            directory = File(AppContext.application().cacheDir, "bbb"),
            maxSize = 50L * 1024L * 1024L // 50 MiB
        )
    }

    // 支持缓存的客户端
    private val cachedClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(true)
            .addNetworkInterceptor(::cacheInterceptor)
            .cache(cache)
            .build()

    // 使用 Certificate Pinning 的客户端
    private val pinnedClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .certificatePinner(
                CertificatePinner.Builder()
                    .add(
                        "api2.mhpan.com",
                        "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys="
                    ).add(
                        "api2.mhpan.com",
                        "sha256/CPy/CT/9m62iZ9ljOLEpKgFMJ4z27aqr6xjpF3ODn6A="
                    ).add(
                        "api2.mhpan.com",
                        "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0="
                    ).build()
            )
            .followRedirects(true)
            .build()

    // 专用于 HEAD 请求（不自动重定向、不缓存）
    private val plainClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .followRedirects(false)
            .build()

    /**
     * Uses addHeader, so a name already on the builder is repeated, not replaced; null headers
     * adds nothing, and each entry is logged.
     */
    private fun createBuilder(
        url: String,
        headers: HashMap<String, String>?
    ): Request.Builder = Request.Builder().apply {
        url(url)
        headers?.let { map ->
            for (entry in map.entries) {
                addHeader(entry.key, entry.value)
                logger.log { "createBuilder headers $entry" }
            }

        }
    }

    private fun getClient(): OkHttpClient = client

    // 缓存拦截器
    private fun cacheInterceptor(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cacheControl = CacheControl.Builder()
            .maxAge(12, TimeUnit.HOURS)
            .build()
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl.toString())
            .build()
    }


    // ===== POST（不缓存，关闭响应） =====
    override fun post(
        url: String,
        json: String,
        headers: HashMap<String, String>?
    ): String {
        logger.log { "post start $url $json" }
        var back = ""
        try {

            val body: RequestBody = json.toRequestBody(jsonMediaType)
            // POST 使用不缓存的变量 client
            val resp = getClient().newCall(createBuilder(url, headers).post(body).build()).execute()
            // Non-2xx statuses do not throw, so an error page's body is returned as is. Only
            // exceptions from building, sending or reading leave back empty.
            back = resp.readBodyString()
            resp.closeResponse()


        } catch (e: Exception) {
            logger.log { "post false $url ${e.message}" }
        }

        return back
    }

    /**
     * On first use the default is a random list entry. That value is written back, so later calls
     * return the same stored string.
     */
    fun getUserAgent(): String {
        val userAgentList = arrayOf(
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36",
        )
        var key = "pc_userAgent"
        val userAgent = preferences.getString(
            key,
            userAgentList.random()
        )

        preferences.putString(key, userAgent)
        return userAgent
    }


    fun getContentLength(
        url: String,
        headers: HashMap<String, String>
    ): Pair<String, Long> {

        logger.log { "httpContentLength start $url" }
        var back = ""
        var length = 0L
        try {
            val builder = Request.Builder().url(url)
            headers.entries.forEach {
                builder.addHeader(it.key, it.value)
            }
            val request = builder.head().build()
            // plainClient does not follow redirects, so a 3xx reply yields the redirect's own
            // headers.
            val response = plainClient.newCall(request).execute()
            // A missing Content-Length counts as 0. A non-numeric value makes toLong throw after
            // back is set, so the pair holds the content type with length 0.
            val contentLength = response.header(contentLengthHeader) ?: "0"
            val contentType = response.header(contentTypeHeader) ?: ""

            back = contentType
            length = contentLength.toLong()
            response.closeResponse()


        } catch (e: Exception) {
            logger.log { "httpContentLength false $url ${e.message}" }
        }
        return Pair(back, length)
    }

    fun getBytes2(
        inUrl: String,
        headers: HashMap<String, String>?,
        params: HashMap<String, String>?,
        useCache: Boolean
    ): ByteArray {
        var url = inUrl

        params?.let {
            if (params.isNotEmpty()) {
                var prefix = "?"
                for (entry in params.entries) {
                    url = "$url$prefix${entry.key}=${entry.value}"
                    prefix = "&"
                }
            }
        }
        logger.log { "get start $url" }
        var resultBuffer = "".toByteArray()
        try {
            // With useCache, a repeat request within 12 hours can be answered from the disk cache
            // without touching the network.
            val client = if (useCache) cachedClient else getClient()
            val request = createBuilder(url, headers).get().build()
            val execute: Response = client.newCall(request).execute()
            // A null body leaves the empty array; a non-2xx body is returned like any other.
            execute.body?.let {
                val buffer = it.bytes()
                resultBuffer = buffer
            }
            execute.closeResponse()
        } catch (e: Exception) {
            logger.log { "get start finish : ${e.message}" }
        }
        logger.log { "get start finish:result = ${resultBuffer}" }
        return resultBuffer
    }


    /**
     * Closes the response and, if a body exists, the body, its source and both streams. post and
     * getBytes2 call this only after the body has been read.
     */
    fun Response.closeResponse() {
        close()
        val body = this.body
        if (body != null) {
            logger.log { "releaseAll" }
            body.close()
            body.source().close()
            body.charStream().close()
            body.byteStream().close()
        }
    }

    /**
     * string() reads the whole body, decoding with the response's declared charset (UTF-8 if
     * none). A missing body gives an empty string.
     */
    fun Response.readBodyString(): String {
        val result = body?.string() ?: ""
        body?.close()
        return result
    }
}
