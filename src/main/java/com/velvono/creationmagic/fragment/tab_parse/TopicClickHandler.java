/*
 * Handles a click on a TOPIC list entry by opening a NewsViewPagerFragment keyed by the item's
 * topic key. FragmentStarter shows the page, and ParseFragment registers the shared INSTANCE for
 * the TOPIC type.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.nav.FragmentStarter;
import com.velvono.ui.fragment.news.NewsViewPagerFragment;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class TopicClickHandler extends Lambda implements Function3 {
    public static final TopicClickHandler INSTANCE = new TopicClickHandler();


    TopicClickHandler() {
        super(3);
    }

    /**
     * Function3 entry point. It casts the arguments, calls the typed overload and returns Unit.
     */
    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a CommentInfo, or the cast throws ClassCastException. Only its topic
        // key is passed on, mask 2 sets the second parameter to its default, and the position is
        // unused.
        FragmentStarter.INSTANCE.start((SupportFragment) NewsViewPagerFragment.NewsViewPagerFragmentCompanion.newInstance$default(
                NewsViewPagerFragment.Companion, ((CommentInfo) role).getTopicKey(),
                false, 2, null));
    }
}
