/*
 * Shows articles loaded from ToutiaoSpider for a search keyword from the arguments, optionally
 * limited to video. onActivityCreated copies the keyword and flag into the inner presenter and
 * then starts the refresh. The presenter fetches on a background thread and hands the list back to
 * the attached view on the UI thread.
 */
package com.velvono.ui.fragment.news

import android.os.Bundle
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.mvp.BasePresenter2
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.base.RoleFragmentHost
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TouTiaoFragment : RoleFragment(), RoleFragmentHost.ListLoadListener {

  private val presenter = TouTiaoPresenter()

  override fun getPresenter(): BasePresenter {
    return getTouTiaoPresenter()
  }

  fun getTouTiaoPresenter(): TouTiaoPresenter {
    return presenter
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // These setters must run before startRefresh so the first load uses the requested keyword and
    // flag; missing arguments fall back to an empty keyword and false.
    getTouTiaoPresenter().setSearchKeyword(arguments?.getString(TouTiaoFragment.getSearchArgKey())
        ?: "")
    getTouTiaoPresenter().setVideoOnly(arguments?.getBoolean(TouTiaoFragment.getVideoOnlyArgKey())
        ?: false)

    startRefresh()
  }

  inner class TouTiaoPresenter : BasePresenter2<RoleFragmentHost.ListLoadListener>() {

    override fun loadData(done: (Boolean) -> Unit) {
      super.loadData(done)
      // The spider request runs off the main thread; on return the list reaches the view only if
      // one is still attached, yet done(true) is called either way.
      doAsync {
        val roles = ToutiaoSpider().load(getPage(), getSearchKeyword(), isVideoOnly())
        uiThread { getMvpView()?.onListLoaded(roles);done(true);}
      }
    }

    private var videoOnly = false
    private var searchKeyword = ""

    fun getSearchKeyword(): String {
      return searchKeyword
    }

    fun setSearchKeyword(searchKeyword: String) {
      this.searchKeyword = searchKeyword
    }

    fun isVideoOnly(): Boolean {
      return videoOnly
    }

    fun setVideoOnly(videoOnly: Boolean) {
      this.videoOnly = videoOnly
    }
  }

  companion object {

    private var searchArgKey = "arg_search"
    /**
     * The same key string as NewsViewPagerFragment's, but each fragment reads it from its own
     * arguments.
     */
    private var videoOnlyArgKey = "arg_video_only"

    private fun getSearchArgKey(): String {
      return TouTiaoFragment.searchArgKey
    }

    private fun getVideoOnlyArgKey(): String {
      return TouTiaoFragment.videoOnlyArgKey
    }

    fun newInstance(search: String, videoOnly: Boolean = false): TouTiaoFragment {
      val bundle = Bundle()
      bundle.putString(TouTiaoFragment.Companion.getSearchArgKey(), search)
      bundle.putBoolean(TouTiaoFragment.Companion.getVideoOnlyArgKey(), videoOnly)
      val fragment = TouTiaoFragment()
      fragment.arguments = bundle

      return fragment
    }
  }
}
