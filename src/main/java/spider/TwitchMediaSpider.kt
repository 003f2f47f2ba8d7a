/*
 * Loads a fixed-keyword list, ignoring keyword, and routes every item to TwitchDetailViewModel.
 */
package spider

import crawler.MediaListSpider

class TwitchMediaSpider : MediaListSpider() {
    override suspend fun load(keyword: String): List<html.spider.Media> {
        val list = super.load("Pokémon Unite")
        for (media in list) {
            media.viewModelKey = TwitchDetailViewModel::class.java.name
        }
        return list
    }
}
