/*
 * Declares a Retrofit GET call that takes its full URL on each call and returns the raw body.
 */
package app.http

import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {

    @GET
    fun fetchUrl(@Url url: HttpUrl): Call<ResponseBody>; // 通用网页



}
