/*
 * Runs a news search and turns each matched result into an ArticleInfo tagged with the shared
 * companion mParseType, using the cover as its only image.
 */
package com.velvono.data.spider

import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.RequestProfile
import java.util.regex.Pattern
import util.UrlCodec

class Abs9K9KSpider : ISpider() {

  companion object {
    /**
     * Shared by all instances and read as each entry is built.
     */
    var mParseType = SpiderTools.PARSER.HY163MAP
  }

  fun search(keyword: String, page: Int): ArrayList<IRole> {
    // page is zero-based and sent as p=page+1; the keyword is URL-encoded into the query.
    val url = "http://www.4399.cn/search.html?type=news&w=" + UrlCodec.encode(keyword) + "&p=" + (page + 1)
    val content = SpiderTools.load(url, false, RequestProfile.forSearch())
    // groups: url, cover, title
    val bdPattern = Pattern.compile("<a class=\"m-pic\" href=\"([^\"]+)\"[^=]+=[^=]+=[^=]+=\"([^\"]+)\"[^=]+=[^=]+=\"([^\"]+)\"")
    val articleList = ArrayList<IRole>()
    val bdMacther = bdPattern.matcher(content)
    while (bdMacther.find()) {
      val articleInfo = ArticleInfo()
      articleInfo.parserType = mParseType
      articleInfo.url = bdMacther.group(1)
      articleInfo.cover = bdMacther.group(2)
      articleInfo.name = bdMacther.group(3)
      val imgList = ArrayList<String>()
      imgList.add(articleInfo.cover)
      articleInfo.imgs = imgList
      articleInfo.imgsSmall = articleInfo.imgs
      articleList.add(articleInfo)
    }
    return articleList
  }
}
