/*
 * Handles a click on a GAME_ITEM list entry by opening a GameDetailViewPagerFragment for it
 * through FragmentStarter. ParseFragment registers the shared INSTANCE for that type, and the
 * clicked role is passed on directly as the game info.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.nav.FragmentStarter;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class GameItemClickHandler extends Lambda implements Function3 {
    public static final GameItemClickHandler INSTANCE = new GameItemClickHandler();


    GameItemClickHandler() {
        super(3);
    }

    /**
     * Untyped Function3 entry point. It casts the arguments, calls the typed overload and returns
     * Unit, so the list sees no result.
     */
    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a BaseGameInfo, or the cast throws ClassCastException. Mask 2 leaves
        // the second newInstance parameter at its default, and the position is ignored.
        FragmentStarter.INSTANCE.start((SupportFragment) GameDetailViewPagerFragment.GameDetailViewPagerFragmentCompanion.newInstance$default(
                GameDetailViewPagerFragment.Companion, (BaseGameInfo) role, null, 2, null));
    }
}
