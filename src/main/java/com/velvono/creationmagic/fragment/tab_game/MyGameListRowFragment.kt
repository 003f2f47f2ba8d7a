/*
 * Shows one game list page for a reader and adds a tappable publish button row to it. newInstance
 * stores the reader under arg_reader, and the key used later is read back through the presenter's
 * reader. onActivityCreated registers the SELF_1 holder, layout and click handler before adding
 * the button row, and a tap on that row opens a publish list chosen by the key.
 */
package com.velvono.creationmagic.fragment.tab_game

import android.os.Bundle
import android.os.Handler
import com.foreign.ads.R
import com.velvono.creationmagic.config.Strings
import com.velvono.data.GlobeSetting
import com.velvono.data.info.Reader
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.navigation.SupportNavigator
import com.velvono.ui.fragment.game.GameListRowFragment
import com.velvono.ui.fragment.publish.PublishListFragment
import com.velvono.util.TextHelper

open class MyGameListRowFragment : GameListRowFragment() {

    companion object {
        private const val ARG_READER = "arg_reader"

        val argReaderKey: String
            get() = ARG_READER

        /**
         * The handler is only passed to checkHandler and is kept nowhere.
         */
        fun newInstance(reader: Reader, handler: Handler? = null): MyGameListRowFragment {
            checkHandler(handler)
            val fragment = MyGameListRowFragment()
            val args = Bundle()
            args.putSerializable(argReaderKey, reader)
            fragment.arguments = args
            return fragment
        }

        fun checkHandler(handler: Handler?) {
            // handler 不做处理
        }
    }

    /**
     * Both flags start true and nothing here changes them, so the header and footer stay enabled.
     */
    private var headerEnabled: Boolean = true

    private var footerEnabled: Boolean = true

    override fun isFooterEnabled(): Boolean {
        return footerEnabled
    }

    override fun isHeaderEnabled(): Boolean {
        return headerEnabled
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        roleFactory.registHolder(IRole.TYPE.SELF_1, ButtonHolderCreator)
        roleFactory.registLayout(IRole.TYPE.SELF_1, R.layout.item_button)
        roleFactory.registClick(IRole.TYPE.SELF_1) { role, context, position ->
            val key: String = getPresenter()?.reader?.mKey ?: ""
            val name: String
            when (key) {
                "cook" -> {
                    name = Strings.instance.getCookKey()
                }
                else -> {
                    name = Strings.instance.getDefaultKey()
                }
            }
            val fragment = PublishListFragment.newInstance(name)
            fragment.setPublishEnabled(true)
            SupportNavigator.instance.start(fragment)
        }

        // 添加发布按钮
        if (GlobeSetting.chatEnable()) {
            // The button row is added only when GlobeSetting.chatEnable() returns true and the
            // reader key is exactly "cook"; otherwise the list gets no extra row.
            val key: String = getPresenter()?.reader?.mKey ?: ""
            if (key == "cook") {
                val buttonInfo = SimpleRoleInfo()
                buttonInfo.type = IRole.TYPE.SELF_1
                buttonInfo.layoutSpanSize = getLayoutSpanSize()
                buttonInfo.isIncludeAd = false
                val name: String
                when (getPresenter()?.reader?.mKey ?: "") {
                    "cook" -> {
                        name = "发现新食谱? 来这里提交!"
                    }
                    else -> {
                        name = "秀秀您的宠物"
                    }
                }
                // The label is coloured with colorActionBar and turned into a spannable before the
                // single row is appended through addRoles.
                buttonInfo.name = TextHelper.instance.toSpannable(TextHelper.instance.color(name, R.color.colorActionBar))
                addRoles(arrayListOf(buttonInfo))
            }
        }
    }
}
