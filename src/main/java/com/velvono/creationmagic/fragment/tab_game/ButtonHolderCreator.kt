/*
 * Builds a ButtonHolder around each view it is given; MyGameListRowFragment registers it as the
 * holder factory for SELF_1 rows.
 */
package com.velvono.creationmagic.fragment.tab_game

import android.view.View
import com.velvono.data.info.adapter.holder.ButtonHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object ButtonHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return ButtonHolder(view)
    }
}
