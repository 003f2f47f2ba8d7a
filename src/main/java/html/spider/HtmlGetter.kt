/*
 * Holds an HTML string and rewrites it in place through chainable steps. load fetches a page on
 * the IO dispatcher into html, and the cleanup methods (regex removal, cutting at tags, stripping
 * whitespace and scripts, rewriting image tags, extracting a delimited span) each rewrite html and
 * return the same instance. A few helpers instead take and return plain values. Order matters
 * because each step sees the previous step's output, and content reads the final result.
 */
package html.spider

import app.http.getHtml
import app.http.getUtf8CharsetName
import com.lanmetec.component.AppTheme
import com.lanmetec.component.MainTab
import com.lanmetec.component.runIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HtmlGetter constructor(
    mHtml: String = ""
) {
    private val logger: MainTab by AppTheme.lazyLogger("HtmlGetter")
    var html = mHtml
    val content
        get() = html
    val imgPrefix: String =  "<img style=\"max-width:100%;\" height=\"auto\" "

    fun wrapStyle(): HtmlGetter {
        html = "<style>a{text-decoration:none;}img{margin-bottom:5px;} text-align: center; border-collapse: collapse; } line-height:160%;}</style><html>$html<html/>"
        return this
    }

    fun isNumeric(content: String): Boolean {
        // Accepts only one or more ASCII digits, so empty input, signs and decimal points all give
        // false.
        val regex = Regex("^[0-9]+$")
        return regex.matches(content)
    }

    suspend fun load(
        url: String,
        charset: String = getUtf8CharsetName()
    ): HtmlGetter {
        // html is replaced only after getHtml returns, and the call runs on Dispatchers.IO rather
        // than the caller's dispatcher.
        withContext(Dispatchers.IO) {
            html = getHtml(url, charset)
        }
        return this
    }

    fun removeRegex(regex: String): HtmlGetter {
        html = regex.toRegex().replace(html) { "" }
        return this
    }

    // Drops everything from the first occurrence of each tag to the end
    fun cutFromTags(tags: List<String>): HtmlGetter {
        tags.forEach { t ->
            val tagIndex = html.indexOf(t)
            // A tag found at index 0 or not found is left alone. Later tags are searched in the
            // already shortened html; e.g. "ab<x>cd" with tag "<x>" becomes "ab".
            runIf(tagIndex > 0) {
                html = html.removeRange(tagIndex, html.length)
            }
        }
        return this
    }

    fun stripWhitespace(): HtmlGetter {
        html = stripWhitespaceFrom(html)
        return this
    }

    fun stripWhitespaceFrom(content: String): String {
        // Spaces are kept; only tabs, carriage returns and line feeds are removed.
        return content.replace("\t|\r|\n".toRegex(), "")
    }

    fun stripTags(html: String): String {
        // The lazy match ends at the nearest '>', and '.' does not cross newlines, so a tag split
        // over lines stays.
        return html.replace("<.*?>".toRegex(), "")
    }

    fun removeTags(): HtmlGetter {
       return this.removeRegex("<.*?>")
    }

    fun removeScripts(): HtmlGetter {
        // Matches only a bare <script> opening tag whose body sits on one line.
        html = html.replace("<script>.*?</script>".toRegex(), "")
        return this
    }

    fun replace(f: String, t: String): HtmlGetter {
        html = html.replace(f, t)
        return this
    }

    fun fixImages(): HtmlGetter {
        val regex = Regex("<img [^>]*?(\"http[^\"]*\")[^>]*>")
        var fullTag = ""
        var replacement = ""
        html = regex.replace(html) { tagContent ->
            fullTag = tagContent.groupValues[0]
            replacement = "$imgPrefix src=${tagContent.groupValues[1]} >"
            replacement
        }
        // fullTag and replacement are overwritten on each match, so only the last one is logged,
        // or empty strings if nothing matched.
        logger.log { "replace $fullTag to $replacement" }
        return this
    }

    fun substringBetween(
        text: String?,
        start: String,
        end: String,
        includeDelimiters: Boolean
    ): String? {
        if (text == null) {
            return null
        }

        val startIndex = text.indexOf(start)
        // The end search starts after the start delimiter. With "a[b]c", "[" and "]", the result
        // is "b", or "[b]" with delimiters.
        val endIndex = text.indexOf(end, startIndex + start.length)

        return if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            null
        } else if (includeDelimiters) {
            text.substring(startIndex, endIndex + end.length)
        } else {
            text.substring(startIndex + start.length, endIndex)
        }
    }

    fun extractBetween(start: String, end: String, includeDelimiters: Boolean): HtmlGetter {
        // When either delimiter is missing, html becomes empty.
        html = substringBetween(html, start, end, includeDelimiters) ?: ""
        return this
    }
}
