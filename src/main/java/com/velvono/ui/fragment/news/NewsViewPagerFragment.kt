/*
 * Hosts a three-tab pager for a search term: news for the term, then comments, then hot comments.
 * newInstance stores the tab titles and a video-only flag in the arguments. The pager asks the
 * fragment factory for a page by position, and for position 0 the factory reads that flag to
 * choose a video-only TouTiaoFragment or a NewsFragment. Both the toolbar configurator and the
 * factory can be replaced through their setters.
 */
package com.velvono.ui.fragment.news

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.comment.CommentFragment
import com.velvono.ui.fragment.comment.CommentHotFragment
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.ui.view.ToolbarDelegate
import me.yokeyword.fragmentation.SupportFragment

class NewsViewPagerFragment : ViewPagerFragment() {

  private var tabLayoutConfigurator: (CoordinatorTabLayout) -> Unit = {
    ToolbarDelegate().bind(it.mToolbar).initBackAbleToolbar(this)
  }

  /**
   * Any position other than 0 or 1 falls through to the hot-comment tab. The title comes from the
   * pager's first page title, so the factory must only run once the view exists.
   */
  private var fragmentFactory: (Int) -> SupportFragment = {
    val title = getTitle()
    when (it) {
      0 -> {
        // A missing arguments bundle counts as not video-only.
        when (arguments?.getBoolean(Companion.getVideoOnlyArgKey()) ?: false) {
          true -> TouTiaoFragment.newInstance(title, true)
          false -> NewsFragment.newInstance(title)
        }
      }

      1 -> {
        CommentFragment.newInstance(title, title)
      }

      else -> {
        CommentHotFragment.newInstance(title, title)
      }
    }
  }

  override fun setTabLayoutConfigurator(configurator: (CoordinatorTabLayout) -> Unit) {
    tabLayoutConfigurator = configurator
  }

  override fun setFragmentFactory(factory: (Int) -> SupportFragment) {
    fragmentFactory = factory
  }

  override fun getFragmentFactory(): (Int) -> SupportFragment = fragmentFactory

  fun getTitle(): String {
    // view!! throws if called before the view is created or after it is destroyed; a missing
    // pager, adapter or title yields an empty string.
    return view!!.findViewById<ViewPager>(R.id.view_pager)?.adapter?.getPageTitle(0)?.toString()
        ?: ""
  }

  override fun getTabLayoutConfigurator(): (CoordinatorTabLayout) -> Unit = tabLayoutConfigurator

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? = wrapContentView(super.onCreateView(inflater, container,
      savedInstanceState))

  companion object {
    fun newInstance(search: String, videoOnly: Boolean = false): NewsViewPagerFragment {
      val bundle = Bundle()
      val titles = ArrayList<String>()
      titles.add(search)
      titles.add(Res.str(R.string.comment))
      titles.add(Res.str(R.string.comment_hot))
      // The search term is placed first in the titles list, the same index that getTitle reads
      // back.
      bundle.putStringArrayList(ViewPagerFragment.getTitlesArgKey(), titles)
      bundle.putBoolean(Companion.getVideoOnlyArgKey(), videoOnly)
      val fragment = NewsViewPagerFragment()
      fragment.arguments = bundle

      return fragment
    }

    private var videoOnlyArgKey = "arg_video_only"

    fun getVideoOnlyArgKey(): String {
      return Companion.videoOnlyArgKey
    }
  }
}
