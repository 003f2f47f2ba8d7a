package com.lanmetec.component

import org.junit.Assert.assertEquals
import org.junit.Test

class HtmlTextHelperTest {
    @Test
    fun unicodeEntitiesAndNewlinesBecomePlainText() {
        assertEquals("<b>恐龙 & \"蛋\"</b>\n©",
            HtmlTextHelper.htmlToPlainText("&lt;b&gt;\\u6050\\u9f99&nbsp;&amp; &quot;\\u86cb&quot;&lt;/b&gt;\\n&copy;"))
    }

    @Test
    fun ampersandIsUnescapedLastSoAnEscapedEntityStays() {
        assertEquals("&lt;", HtmlTextHelper.htmlToPlainText("&amp;lt;"))
    }

    @Test
    fun backslashUWithoutHexDigitsStays() {
        assertEquals("C:\\users\\恐", HtmlTextHelper.htmlToPlainText("C:\\users\\\\u6050"))
    }
}
