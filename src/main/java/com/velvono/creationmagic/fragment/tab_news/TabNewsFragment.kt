/*
 * Shows a news pager with two hard-coded tabs, each backed by a MandiNewsSingleFragment.
 * newInstance puts the two titles into the arguments, and onCreate installs a page creator that
 * builds each page from spider parameters, which pair a spider type with a source URL. Back
 * presses are passed to an ActionHelper and always reported as handled.
 */
package com.velvono.creationmagic.fragment.tab_news

import android.os.Bundle
import com.velvono.data.spider.ParamsHelper
import com.velvono.data.spider.SpiderFactory
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.helper.ActionHelper
import com.velvono.ui.fragment.news.MandiNewsSingleFragment
import me.yokeyword.fragmentation.SupportFragment

open class TabNewsFragment : ViewPagerFragment() {
    companion object {

        fun newInstance(): TabNewsFragment {
            val fragment = TabNewsFragment()
            fragment.arguments = Bundle().apply {
                putStringArrayList(ViewPagerFragment.ARG_TITLES, ArrayList<String>().apply {
                    add("攻略")
                    add("资讯")
                })
            }
            return fragment
        }
    }

    private val actionHelper = ActionHelper()

    override fun onBackPressed(): Boolean {
        actionHelper.handleBack(_mActivity)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is installed in onCreate, so it runs again whenever the fragment is re-created.
        setPageCreator(object : (Int) -> SupportFragment {
            override fun invoke(p1: Int): SupportFragment {
                // Positions above 1 look up their title in ARG_TITLES. This only happens if more
                // titles are supplied, and it throws if the arguments are missing or the list is
                // too short.
                return when (p1) {
                    0 -> MandiNewsSingleFragment.createByParams(
                        ParamsHelper.createParams(
                            SpiderFactory.WENDA_PIC_4399,
                            "http://news.4399.com/czymf/xinde/"
                        )
                    )
                    1 -> MandiNewsSingleFragment.createByParams(
                        ParamsHelper.createParams(
                            SpiderFactory.DOC4399,
                            "http://news.4399.com/xinwen/czymf/85327"
                        )
                    )
                    else -> MandiNewsSingleFragment.createByTitle(arguments?.getStringArrayList(ViewPagerFragment.ARG_TITLES)!![p1])
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
