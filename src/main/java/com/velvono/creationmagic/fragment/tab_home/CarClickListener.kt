/*
 * Opens a car handbook list when a tapped row's name contains "车"; any other row does nothing.
 * HomeFragment registers it for SELF_1 rows.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.content.Context
import com.velvono.data.info.ReaderFactory
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.navigation.SupportNavigator
import com.velvono.ui.fragment.game.GameListFragment

internal object CarClickListener : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, context: Context, position: Int) {
        // This is a substring test, so any name holding the character matches.
        if (role.name.contains("车")) {
            SupportNavigator.instance.start(
                GameListFragment.newInstance(
                    ReaderFactory.createHandBookReader("cars")
                )
            )
        }
    }
}
