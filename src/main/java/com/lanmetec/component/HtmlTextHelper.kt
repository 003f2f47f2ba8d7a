package com.lanmetec.component

object HtmlTextHelper {
    fun unescapeHtml(html: String): String {
        if (html.length <= 0) return ""
        // "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" ends as "&lt;", not '<'.
        return html.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace("&quot;", "\"")
            .replace("&copy;", "©")
            .replace("&reg;", "®")
            .replace("&times;", "×")
            .replace("&divide;", "÷")
            .replace("&#x3D;", "=")
            .replace("&nbsp;", " ")
    }

    fun unescapeUnicode(html: String): String {
        val flag = "\\u"
        var start = html.indexOf(flag)
        val target = StringBuilder(html)
        while (start > -1 && start <= target.length - (flag.length + 4)) {
            val endIndex = start + flag.length + 4
            val charStr = target.substring(start + flag.length, endIndex)
            // A backslash-u not followed by four hex digits is left as it is.
            val letter = charStr.toIntOrNull(16)?.toChar()
            if (letter != null) target.replace(start, endIndex, letter.toString())
            start = target.indexOf(flag, if (letter != null) start else start + 1)
        }
        return target.toString()
    }

    /**
     * 将字符串中的 html 特殊符号转译
     */
    fun htmlToPlainText(html: String): String {
        var text = html
        text = unescapeUnicode(text)
        text = unescapeHtml(text)
        // Turns the literal backslash-n pair into a real newline.
        text = text.replace("\\n", "\n")
        return text
    }
}
