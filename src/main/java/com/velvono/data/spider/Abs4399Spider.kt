/*
 * Scrapes article lists, a category grid and search results from fetched HTML with regular
 * expressions, turning each match into an ArticleInfo. load and search build article entries whose
 * only image is the cover, while loadGrid builds button entries from one section of a page. Every
 * entry is tagged with the companion's mParseType, which all instances share, so changing it
 * affects every later result.
 */
package com.velvono.data.spider

import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.RequestProfile
import com.velvono.util.StringUtil
import java.util.regex.Pattern
import util.UrlCodec

class Abs4399Spider : ISpider() {

  /**
   * Page is zero-based, so baseUrl "/news" with page 0 requests "/news-1.html". The pattern finds
   * the cover by counting attribute "=" signs after the title rather than by name, so markup in a
   * different order gives no match and an empty list, not an error.
   */
  fun load(baseUrl: String, page: Int): ArrayList<IRole> {
    // groups: time, url, title, cover
    var patternBase = Pattern.compile("<div class=\"hd\"><span>([^<]+)</span>" +
        "<a href=\"([^\"]+)\">([^<]+)<[^=]+=[^=]+=[^=]+=[^=]+=\"([^\"]+)\"")
    val articleList = ArrayList<IRole>()
    val url = baseUrl + "-" + (page + 1) + ".html"
    val content = SpiderTools.load(url, false, RequestProfile.forPage())
    var matcherBase = patternBase.matcher(content)

    while (matcherBase.find()) {
      val articleInfo = ArticleInfo()
      articleInfo.parserType = mParseType
      articleInfo.time = matcherBase.group(1)
      articleInfo.url = matcherBase.group(2)
      articleInfo.name = matcherBase.group(3)
      articleInfo.cover = matcherBase.group(4)
      val imgList = ArrayList<String>()
      imgList.add(articleInfo.cover)
      // imgs and imgsSmall end up pointing to the same one-element list, so changing either
      // changes both.
      articleInfo.imgs = imgList
      articleInfo.imgsSmall = articleInfo.imgs

      // skip download, gift pack, share, invite and reward posts
      if (articleInfo.name!!.contains("下载") || articleInfo.name!!.contains("礼包") || articleInfo
              .name!!.contains("分享") || articleInfo.name!!.contains("邀请") || articleInfo
              .name!!.contains("奖励")) {

      } else {
        articleList.add(articleInfo)
      }
    }

    return articleList
  }

  companion object {
    /**
     * Mutable and shared by every instance; each entry copies the value current at the moment it
     * is built.
     */
    var mParseType = SpiderTools.PARSER.HY163MAP
  }

  fun loadGrid(baseUrl: String): ArrayList<IRole> {
    // groups: url, title
    var patternBase = Pattern.compile("<a href=\"(.*?)\">(.*?)<")
    val articleList = ArrayList<IRole>()
    val content = SpiderTools.load(baseUrl, false, RequestProfile.forPage())
    // Only the markup between the level list and the load-more block is scanned; a null result
    // becomes empty content, so the loop adds nothing.
    var content2 = StringUtil.between(content, "<ul class=\"level cf\"  rel=\"asc\">",
        " <div class=\"loadmore\">", true)
    if (content2 == null) {
      content2 = ""
    }
    // The lazy groups stop at the first closing quote and the first "<", so each link yields its
    // href and the text right after it.
    var matcherBase = patternBase.matcher(content2)
    while (matcherBase.find()) {
      val articleInfo = ArticleInfo()
      articleInfo.type = IRole.TYPE.BUTTON
      articleInfo.layoutSpanSize = 3
      articleInfo.parserType = mParseType
      articleInfo.url = matcherBase.group(1)
      articleInfo.name = matcherBase.group(2)
      if (articleInfo.name!!.contains("下载")) {

      } else {
        articleList.add(articleInfo)
      }
    }

    return articleList
  }

  fun search(keyword: String, page: Int): ArrayList<IRole> {
    // Unlike load, this always queries the fixed search endpoint; page 0 is sent as p=1 and the
    // keyword is URL-encoded.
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
