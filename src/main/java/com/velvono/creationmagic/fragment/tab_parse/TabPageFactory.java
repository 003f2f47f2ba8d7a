/*
 * Maps a tab position to the page fragment shown there. Position 0 gets a new ParseFragment and
 * every other position gets a new FavFragment. TabParseFragment uses the shared DEFAULT_FACTORY as
 * its page factory.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.velvono.ui.fragment.comment.FavFragment;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class TabPageFactory extends Lambda implements Function1 {
    public static final TabPageFactory DEFAULT_FACTORY = new TabPageFactory();


    TabPageFactory() {
        super(1);
    }

    /**
     * Builds a new fragment on every call. For example, 0 gives a ParseFragment, and 1, 5 or -1
     * each give a FavFragment.
     */
    public final SupportFragment createFragment(int position) {
        SupportFragment fragment;
        switch (position) {
            case 0:
                fragment = (SupportFragment) ParseFragment.Companion.newInstance();
                break;
            default:
                fragment = (SupportFragment) new FavFragment();
                break;
        }
        return fragment;
    }

    /**
     * Untyped Function1 entry point. A non-Number position throws ClassCastException.
     */
    @Override
    public Object invoke(Object position) {
        return createFragment(((Number) position).intValue());
    }

}
