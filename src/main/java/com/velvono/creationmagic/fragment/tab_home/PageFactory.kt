/*
 * Maps a pager position to its page fragment: position 0 gets a new HomeFragment, and every other
 * position gets a FavFragment.
 */
package com.velvono.creationmagic.fragment.tab_home

import com.velvono.ui.fragment.comment.FavFragment
import me.yokeyword.fragmentation.SupportFragment

internal object PageFactory : (Int) -> SupportFragment {
    override fun invoke(p1: Int): SupportFragment {
        return when (p1) {
            0 -> HomeFragment.newInstance()
            else -> FavFragment()
        }
    }
}
