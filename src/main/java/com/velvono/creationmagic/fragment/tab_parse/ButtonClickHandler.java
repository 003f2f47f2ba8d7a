/*
 * Handles a click on a BUTTON-type list item by wrapping the clicked role in a new ParserInfo and
 * opening a FavAbleFragment for it through FragmentStarter. ParseFragment registers the shared
 * INSTANCE as the BUTTON click callback.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.nav.FragmentStarter;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class ButtonClickHandler extends Lambda implements Function3 {
    public static final ButtonClickHandler INSTANCE = new ButtonClickHandler();


    ButtonClickHandler() {
        super(3);
    }

    /**
     * Generic Function3 entry point. It casts each argument and delegates to the typed overload,
     * then returns Unit. A role that is not an IRole, or a position that is not a Number, fails
     * here with ClassCastException.
     */
    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The position is not used. Mask 2 makes newInstance take its default for the second
        // parameter, so only the ParserInfo is supplied.
        FragmentStarter.INSTANCE.start((SupportFragment) FavAbleFragment.FavAbleFragmentCompanion.newInstance$default(
                FavAbleFragment.Companion, new ParserInfo().init(role),
                null, 2, null));
    }
}
