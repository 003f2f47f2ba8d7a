/*
 * Hosts a two-tab pager whose titles come from string resources and whose pages come from
 * PageFactory. newInstance stores the titles in the arguments under ViewPagerFragment.ARG_TITLES,
 * and the pages property supplies the mapping from position to fragment. The companion object also
 * builds two encoded readers and exposes them through accessor functions. Back presses are passed
 * to an ActionHelper and always reported as handled.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.os.Bundle
import com.foreign.ads.R
import com.velvono.data.Res
import com.velvono.data.info.QueryReader
import com.velvono.data.info.Reader
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.helper.ActionHelper
import me.yokeyword.fragmentation.SupportFragment

class TabHomeFragment : ViewPagerFragment() {
    companion object {

        // Encoded JSON readers, registered with QueryReader when the class loads
        private val petFood = Reader("creationmagic_pet_food", "", "json/").apply {
            mEncoded = true
        }.apply {
            QueryReader.register(this)
        }
        private val cook = Reader("cook", "", "json/").apply {
            mEncoded = true
        }.apply {
            QueryReader.register(this)
        }
        fun cookReader() = cook
        fun petFoodReader() = petFood

        /**
         * The title order must match PageFactory: index 0 is HomeFragment and index 1 is
         * FavFragment, so any extra title would also fall through to FavFragment.
         */
        fun newInstance(): TabHomeFragment {
            val fragment = TabHomeFragment()
            val bundle = Bundle()
            val titles = ArrayList<String>().apply {
                add(Res.str(R.string.main_tab_home))
                add(Res.str(R.string.setting_fav))
            }
            bundle.putStringArrayList(ViewPagerFragment.ARG_TITLES, titles)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val actionHelper = ActionHelper()

    /**
     * Each read returns the same PageFactory singleton, so pages hold no per-instance state.
     */
    override val pages: (Int) -> SupportFragment
        get() {
            return PageFactory
        }

    override fun onBackPressed(): Boolean {
        actionHelper.handleBack(_mActivity)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageSelected(pos: Int) {
        super.onPageSelected(pos)
    }
}
