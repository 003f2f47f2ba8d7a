package app.net

import y4.d0_2

/**
 * The message is built once, from the response, when the exception is created.
 */
class HttpException(private val response: d0_2) : RuntimeException("HTTP ${response.l()}: ${response.M()}")
