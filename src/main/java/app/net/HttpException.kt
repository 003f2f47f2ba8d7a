/*
 * Unchecked exception whose message joins the status code and message, e.g. "HTTP 404: " followed
 * by the response message.
 */
package app.net

import okhttp3.Response

class HttpException(private val response: Response) : RuntimeException("HTTP ${response.code}: ${response.message}")
