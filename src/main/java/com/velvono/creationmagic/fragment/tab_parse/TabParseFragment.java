/*
 * Hosts the parse tab as pages inside a view pager, with the tab bar bound to the host activity.
 * Pages come from pageFactory, which starts as TabPageFactory.DEFAULT_FACTORY and can be replaced
 * through the setter.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.support.v4.app.FragmentActivity;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.nav.TabBarBinder;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
public final class TabParseFragment extends ViewPagerFragment {
    public static final TabParseFragmentCompanion Companion = new TabParseFragmentCompanion(null);

    /**
     * Starts as the shared default factory. Replacing it changes which fragment is built for each
     * position.
     */
    private Function1<? super Integer, ? extends SupportFragment> pageFactory = (Function1) TabPageFactory.DEFAULT_FACTORY;

    /**
     * Rejects null, so pageFactory never holds null.
     */
    @Override
    public final void setPageFactory(Function1<? super Integer, ? extends SupportFragment> function1) {
        Intrinsics.checkParameterIsNotNull(function1,"<set-?>");
        pageFactory = function1;
    }

    @Override
    public final Function1<Integer, SupportFragment> getPageFactory() {
        // Unchecked cast from the wildcard type. It holds because the factory takes an Integer
        // position and returns a SupportFragment.
        return (Function1<Integer, SupportFragment>) pageFactory;
    }

    /**
     * One binder per fragment, bound each time initTabs runs.
     */
    private TabBarBinder tabHelper = new TabBarBinder();

    @Override
    public final boolean initTabs() {
        TabBarBinder tabBarBinder = tabHelper;
        // _mActivity must be set by this point. A null value throws in the check below.
        FragmentActivity activity = _mActivity;
        Intrinsics.checkExpressionValueIsNotNull(activity,"_mActivity");
        tabBarBinder.bind(activity);
        // Returns true after binding. What the base class does with that value is decided there.
        return true;
    }

    @Metadata
    public static final class TabParseFragmentCompanion {
        private TabParseFragmentCompanion() {
        }

        public TabParseFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
