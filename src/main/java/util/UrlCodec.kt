/*
 * Percent-encodes text as UTF-8 form data, so spaces become plus signs.
 */
package util

import java.net.URLEncoder

object UrlCodec {
    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
