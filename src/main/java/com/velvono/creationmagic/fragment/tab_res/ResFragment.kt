/*
 * Shows a titled list of roles in which SELF_1 items use the button layout, ButtonHolderFactory
 * and ItemClickHandler. onCreate registers the fragment's role factory with RoleRegistry. Later,
 * onActivityCreated initialises the list and then registers the holder, layout and click handler
 * for that type. The presenter is created once per instance and returned by getPresenter. Back
 * presses are passed to an ActionHelper and always reported as handled.
 */
package com.velvono.creationmagic.fragment.tab_res

import android.os.Bundle
import android.view.View
import com.foreign.ads.R
import com.velvono.data.Umeng
import com.velvono.data.info.base.IRole
import com.velvono.ui.base.HomeView
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.helper.ActionHelper
import com.velvono.util.RoleRegistry

class ResFragment : RoleFragment<HomeView, ResPresenter>(), HomeView {
    companion object {
        fun newInstance(): ResFragment {
            val fragment = ResFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override var isEnabled: Boolean = false
    override var layoutSpanSize: Int = 8
    private val presenter: ResPresenter = ResPresenter()

    override fun getPresenter(): ResPresenter {
        return presenter
    }

    private val actionHelper = ActionHelper()

    override fun onBackPressed(): Boolean {
        actionHelper.handleBack(_mActivity)
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRoleList()
        // All three registrations use the same SELF_1 key, so the holder, the layout and the click
        // handler stay paired for that item type.
        roleFactory().registHolder(IRole.TYPE.SELF_1, ButtonHolderFactory)
        roleFactory().registLayout(
            IRole.TYPE.SELF_1, R.layout.item_button
        )
        roleFactory().registClick(IRole.TYPE.SELF_1, ItemClickHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoleRegistry.register(roleFactory())
    }

    override fun checkAppUpdate() {
        super.checkAppUpdate()
        // The false flag is passed to Umeng.checkUpdate, and activity!! throws if the fragment is
        // not attached when this runs.
        Umeng.checkUpdate(activity!!, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle(view, "图纸资源")
    }
}
