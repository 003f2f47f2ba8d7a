/*
 * Creates holders for SELF_3 video rows; they share BaseGameItemHolder with the other home rows,
 * cast unchecked to AbsViewHolder<IRole>.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.view.View
import com.velvono.data.info.adapter.holder.BaseGameItemHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object VideoItemHolderCreator : (View) -> AbsViewHolder<IRole> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return BaseGameItemHolder(view) as AbsViewHolder<IRole>
    }
}
