/*
 * Defines the parser kind used here and a role formatter that leaves the URL unchanged.
 */
package com.velvono.data.spider.spiders

import com.velvono.data.info.MediaInfo
import com.velvono.data.spider.SpiderTools

val mParseType: SpiderTools.PARSER = SpiderTools.PARSER.MOBA1634399

fun formatRole(mInfo: MediaInfo) {
    mInfo.url = mInfo.url
}
