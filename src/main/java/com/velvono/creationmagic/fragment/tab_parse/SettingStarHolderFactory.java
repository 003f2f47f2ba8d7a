/*
 * Builds the view holder for SETTING_STAR rows: each inflated view is wrapped in a
 * BaseGameItemHolder. ParseFragment pairs it with the item_game layout for that type.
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
final class SettingStarHolderFactory extends Lambda implements Function1<View, AbsViewHolder<IRole>> {
    public static final SettingStarHolderFactory INSTANCE = new SettingStarHolderFactory();


    SettingStarHolderFactory() {
        super(1);
    }

    /**
     * A null view fails the parameter check. Every other view gets a new holder on each call.
     */
    @Override public final AbsViewHolder<IRole> invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new BaseGameItemHolder(view);
    }
}
