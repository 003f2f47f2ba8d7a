/*
 * Hosts a pager with two titles whose first two pages are game list rows for the first and second
 * home readers. The title list is stored in the arguments. It is added after the Bundle is
 * attached, which works because the attached object is the same Bundle being filled. Back presses
 * go to ActionHelper and are always reported as handled.
 */
package com.velvono.creationmagic.fragment.tab_game

import android.os.Bundle
import com.velvono.creationmagic.fragment.tab_home.TabHomeFragment
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.navigation.ActionHelper
import com.velvono.ui.fragment.news.MandiNewsSingleFragment

open class TabGameListFragment :
    ViewPagerFragment() {

    companion object {

        fun newInstance(): TabGameListFragment {
            val fragment = TabGameListFragment()
            val args = Bundle()
            fragment.arguments = args
            args.putStringArrayList(ViewPagerFragment.ARG_TITLES, arrayListOf("饲料", "食谱"))
            return fragment
        }
    }

    private val actionHelper = ActionHelper()

    override fun onBackPressed(): Boolean {
        actionHelper.handleBackPressed(_mActivity)
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages past index 1 get a news page titled by the entry at that index in the stored
        // titles.
        setFragmentCreator {
            when (it) {
                0 -> MyGameListRowFragment.newInstance(TabHomeFragment.getFirstReader())
                1 -> MyGameListRowFragment.newInstance(TabHomeFragment.getSecondReader())
                else -> MandiNewsSingleFragment.newInstance(arguments?.getStringArrayList(ViewPagerFragment.ARG_TITLES)!![it])
            }
        }
    }
}
