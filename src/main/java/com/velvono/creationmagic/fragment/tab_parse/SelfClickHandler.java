/*
 * Handles a click on a SELF_1 list entry by building an ARTICLE-type ParserInfo from the item's
 * JSON and opening it in a FavAbleFragment. It reads four JSON keys ("url", "name", "cover",
 * "des") and uses the HY163MAP parser type. The name is copied into both the topic name and the
 * topic key.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.GameItemInfo;
import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.nav.FragmentStarter;
import com.velvono.util.JsonFieldReader;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class SelfClickHandler extends Lambda implements Function3 {
    public static final SelfClickHandler INSTANCE = new SelfClickHandler();


    SelfClickHandler() {
        super(3);
    }

    /**
     * Function3 entry point. It casts the arguments and delegates to the typed overload, then
     * returns Unit.
     */
    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a GameItemInfo, or the cast throws ClassCastException. The position is
        // never read.
        GameItemInfo gameItem = (GameItemInfo) role;

        // A fresh ParserInfo is built on every click, so nothing carries over from one click to
        // the next.
        ParserInfo parserInfo = new ParserInfo();
        parserInfo.setType(IRole.TYPE.ARTICLE);
        parserInfo.setParserType(SpiderTools.PARSER.HY163MAP);
        // Each string is read from the item's JSON object through JsonFieldReader, one key per
        // field.
        parserInfo.setTopicUrl(JsonFieldReader.INSTANCE.getString(gameItem.getMJSONObject(), "url"));
        parserInfo.setTopicName(JsonFieldReader.INSTANCE.getString(gameItem.getMJSONObject(), "name"));
        // Must run after setTopicName, because the key is copied from the name just set.
        parserInfo.setTopicKey(parserInfo.getTopicName());
        parserInfo.setCover(JsonFieldReader.INSTANCE.getString(gameItem.getMJSONObject(), "cover"));
        // The "des" text is stored as the already parsed HTML.
        parserInfo.setParsedHtml(JsonFieldReader.INSTANCE.getString(gameItem.getMJSONObject(), "des"));
        // Unlike ButtonClickHandler, this passes an explicit second argument to newInstance
        // instead of its default.
        FragmentStarter.INSTANCE.start((SupportFragment) FavAbleFragment.Companion.newInstance(parserInfo, "解析"));
    }
}
