/*
 * Wraps each item view in a ButtonHolder, typed as an IRole view holder so it can be registered
 * with a role factory.
 */
package com.velvono.creationmagic.fragment.tab_res

import android.view.View
import com.velvono.data.info.adapter.holder.ButtonHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object ButtonHolderFactory : (View) -> AbsViewHolder<IRole> {
    override fun invoke(p1: View): AbsViewHolder<IRole> {
        return ButtonHolder(p1)
    }
}
