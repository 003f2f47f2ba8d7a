/*
 * Handles a click on a button item by opening a standalone PublishListFragment of type
 * Strings.publishListType(); the clicked role, the context and the position are all ignored.
 */
package com.velvono.creationmagic.fragment.tab_res

import android.content.Context
import com.velvono.creationmagic.config.Strings
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.helper.SupportNavigator
import com.velvono.ui.fragment.publish.PublishListFragment

internal object ItemClickHandler : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, context: Context, position: Int) {
        SupportNavigator.start(PublishListFragment.newInstance(Strings.publishListType()).apply {
            setStandalone(true)
        })
    }
}
