/*
 * Turns a tapped video row into a ParserInfo and opens it in a FavAbleFragment; HomeFragment
 * registers it for SELF_3 rows.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.content.Context
import com.velvono.data.info.GameItemInfo
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.SpiderTools
import com.velvono.ui.FavAbleFragment
import com.velvono.ui.fragment.navigation.SupportNavigator

internal object VideoClickListener : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, context: Context, position: Int) {
        val info = ParserInfo()
        // This cast throws ClassCastException if the role is not a GameItemInfo.
        role as GameItemInfo
        info.type = IRole.TYPE.VIDEO
        info.parserType = SpiderTools.PARSER.TOUTIAO
        info.setTopicUrl(role.mJSONObject.getString("url") ?: "")
        info.setTopicName(role.mJSONObject.getString("name") ?: "")
        info.setTopicKey(role.name)
        info.setCover(role.mJSONObject.getString("cover") ?: "")
        // A URL containing "bilibili" switches to the BILIBILI parser and loses every occurrence
        // of that word; for example, "bilibiliAB12" becomes "AB12".
        if (info.getTopicUrl().contains("bilibili")) {
            info.parserType = SpiderTools.PARSER.BILIBILI
            info.setTopicUrl(info.getTopicUrl().replace("bilibili", ""))
        }
        SupportNavigator.instance.start(FavAbleFragment.newInstance(info))
    }
}
