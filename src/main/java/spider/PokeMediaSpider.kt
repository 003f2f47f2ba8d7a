package spider

import com.lanmetec.component.AppTheme

/**
 * Holds the logger shared by the spider classes, and a page script that removes the top bar by its
 * class names.
 */
val logger by AppTheme.createLogger("PokeMediaSpider")

/**
 * getElementsByClassName returns a live list, so removing index 0 repeatedly empties it; the
 * string lists several classes that an element must all carry.
 */
var removeTopBarScript = """
function removeElementsByClass(className){
    const elements = document.getElementsByClassName(className);
    while(elements.length > 0){
        elements[0].parentNode.removeChild(elements[0]);
    }
}
removeElementsByClass("Layout-sc-nxg1ff-0 lkvMjl top-bar")
""".trimIndent()
    private set
