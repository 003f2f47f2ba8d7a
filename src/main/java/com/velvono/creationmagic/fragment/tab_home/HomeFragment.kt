/*
 * Shows the home role list, reports a layout span size of 8, and wires three row types to their
 * layouts, holders and click handlers. onCreate first binds and registers the shared RoleRegistry
 * with roleFactory. It then maps SELF_3 to video items, SELF_1 to game items with the car handler,
 * and SELF_2 to boot items with the play-together handler. Because onCreate runs before
 * onActivityCreated, these mappings exist by the time loadData is called.
 */
package com.velvono.creationmagic.fragment.tab_home

import android.os.Bundle
import com.foreign.ads.R
import com.velvono.data.Umeng
import com.velvono.data.info.base.IRole
import com.velvono.ui.base.HomeView
import com.velvono.ui.base.RoleFragment
import com.velvono.util.RoleRegistry

class HomeFragment : RoleFragment<HomeView, HomePresenter>(), HomeView {

    private var presenter: HomePresenter = HomePresenter()

    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * isEnabled always reports false, since nothing here sets this flag.
     */
    private var enabled: Boolean = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getPresenter(): HomePresenter {
        return presenter
    }

    override fun getLayoutSpanSize(): Int {
        return 8
    }

    /**
     * activity!! throws if the fragment is not attached when the update check runs; false is
     * passed straight to Umeng.checkUpdate.
     */
    override fun checkAppUpdate() {
        super.checkAppUpdate()
        // 检查更新
        Umeng.checkUpdate(activity!!, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoleRegistry.instance.bind(roleFactory)
        RoleRegistry.instance.register(roleFactory)
        roleFactory.registLayout(IRole.TYPE.SELF_3, R.layout.item_game_video)
        roleFactory.registHolder(IRole.TYPE.SELF_3, VideoItemHolderCreator)
        roleFactory.registClick(IRole.TYPE.SELF_3, VideoClickListener)

        roleFactory.registLayout(IRole.TYPE.SELF_1, R.layout.item_game)
        roleFactory.registHolder(IRole.TYPE.SELF_1, GameItemHolderCreator)
        roleFactory.registClick(IRole.TYPE.SELF_1, CarClickListener)

        roleFactory.registLayout(IRole.TYPE.SELF_2, R.layout.item_boot)
        roleFactory.registHolder(IRole.TYPE.SELF_2, BootItemHolderCreator)
        roleFactory.registClick(IRole.TYPE.SELF_2, PlayTogetherClickListener)
    }
}
