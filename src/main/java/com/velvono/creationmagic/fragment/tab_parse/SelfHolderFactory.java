/*
 * Builds the view holder for SELF_1 rows: each inflated view is wrapped in a BaseGameItemHolder.
 * These rows are therefore bound the same way as GAME_ITEM rows.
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
final class SelfHolderFactory extends Lambda implements Function1<View, AbsViewHolder<IRole>> {
    public static final SelfHolderFactory INSTANCE = new SelfHolderFactory();


    SelfHolderFactory() {
        super(1);
    }

    /**
     * A null view fails the parameter check with an exception before the holder is created.
     */
    @Override
    public final AbsViewHolder<IRole> invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new BaseGameItemHolder(view) ;
    }
}
