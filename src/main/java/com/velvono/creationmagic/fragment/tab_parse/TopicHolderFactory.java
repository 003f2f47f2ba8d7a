/*
 * Builds the view holder for TOPIC rows: each inflated view is wrapped in a TopicViewHolder.
 * ParseFragment pairs this with the item_topic layout.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.adapter.holder.TopicViewHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

@Metadata
final class TopicHolderFactory extends Lambda implements Function1<View, AbsViewHolder<IRole>> {
    public static final TopicHolderFactory INSTANCE = new TopicHolderFactory();


    TopicHolderFactory() {
        super(1);
    }

    /**
     * A null view fails the parameter check before construction, and each call returns a new
     * holder.
     */
    @Override
    public final AbsViewHolder<IRole> invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new TopicViewHolder(view);
    }
}
