/*
 * Opens the publish list for the play-together key when the tapped role's name contains "一起玩";
 * other names are ignored. HomeFragment registers it for SELF_2 rows.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.content.Context
import com.velvono.creationmagic.config.Strings
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.navigation.SupportNavigator
import com.velvono.ui.fragment.publish.PublishListFragment

internal object PlayTogetherClickListener : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, context: Context, position: Int) {
        if (role.name.contains("一起玩")) {
            SupportNavigator.instance.start(
                PublishListFragment.newInstance(Strings.instance.getPlayTogetherKey())
            )
        }
    }
}
