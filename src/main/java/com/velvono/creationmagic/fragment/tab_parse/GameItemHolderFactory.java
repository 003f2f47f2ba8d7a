/*
 * Builds the view holder for GAME_ITEM rows: each inflated view is wrapped in a
 * BaseGameItemHolder. ParseFragment registers the shared INSTANCE as the holder factory for that
 * type.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.adapter.holder.BaseGameItemHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

@Metadata
final class GameItemHolderFactory extends Lambda implements Function1<View, AbsViewHolder<IRole>> {
    public static final GameItemHolderFactory INSTANCE = new GameItemHolderFactory();


    GameItemHolderFactory() {
        super(1);
    }

    /**
     * A null view is rejected with an exception before any holder is built.
     */
    @Override
    public final AbsViewHolder<IRole> invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new BaseGameItemHolder(view) ;
    }
}
