/*
 * Shows the parse tab's list and sets how each row type is laid out, bound and clicked. Loading
 * the class creates three encoded Readers under "json/" and registers each with QueryReader;
 * static getters and the companion expose them. onCreate maps IRole.TYPE values to layouts, holder
 * factories and click handlers on the inherited factory. onActivityCreated then starts the first
 * refresh, so these mappings exist before any rows load. The list uses 8 grid spans.
 */
package com.velvono.creationmagic.fragment.tab_parse;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.creationmagic.R;
import com.velvono.data.Umeng;
import com.velvono.data.info.QueryReader;
import com.velvono.data.info.Reader;
import com.velvono.data.info.base.IRole;
import com.velvono.mvp.BasePresenter;
import com.velvono.ui.base.RoleFragment;
import com.velvono.ui.base.RoleFragmentHost;

@Metadata
public final class ParseFragment extends RoleFragment implements RoleFragmentHost.ListLoadListener {

    /**
     * Set once in the static initializer and shared by every instance. The same holds for the two
     * readers below.
     */
    private static Reader mapReader;

    public static final Reader getMapReader() {
        return mapReader;
    }

    private static Reader weaponStrategyReader;

    public static final Reader getWeaponStrategyReader() {
        return weaponStrategyReader;
    }

    private static Reader zhoubianReader;

    public static final Reader getZhoubianReader() {
        return zhoubianReader;
    }

    static {

        {
            // Each block below follows the same steps: build the reader, mark it encoded, register
            // it, then store it. Registration happens once per class load, not once per fragment.
            Reader reader = new Reader("map", "",
                    "json/");
            reader.setMEncoded(true);
            QueryReader.INSTANCE.register(reader);
            mapReader = reader;
        }
        {
            Reader reader = new Reader("weapon_strategy", "",
                    "json/");
            reader.setMEncoded(true);
            QueryReader.INSTANCE.register(reader);
            weaponStrategyReader = reader;
        }
        {
            Reader reader = new Reader("zhoubian", "",
                    "json/");
            reader.setMEncoded(true);
            QueryReader.INSTANCE.register(reader);
            zhoubianReader = reader;
        }
    }

    /**
     * Holds the factory method and static-style accessors for the readers.
     */
    public static final ParseFragmentCompanion Companion = new ParseFragmentCompanion(null);

    /**
     * Always returns the 8 from mSpanCount, because nothing in the shown code changes that field.
     */
    @Override
    public final int getSpanCount() {
        return this.mSpanCount;
    }

    /**
     * Created with the fragment and handed to the base class through createPresenter.
     */
    private ParseFragmentPresenter presenter = new ParseFragmentPresenter();

    public final ParseFragmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public final BasePresenter createPresenter() {
        return getPresenter();
    }

    private int mSpanCount = 8;

    // 检查更新
    @Override
    public final void checkAppUpdate() {
        // The base check runs first, then Umeng checks for an update against the host activity
        // with false as its second argument.
        super.checkAppUpdate();

        Umeng umeng = Umeng.INSTANCE;
        FragmentActivity activity = getActivity();
        // A fragment with no attached activity throws NullPointerException here instead of passing
        // null to Umeng.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity,"activity!!");
        umeng.checkUpdate(activity, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the activity exists, after onCreate has registered every row type.
        startRefresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each type is registered with a layout, a holder factory and a click handler. Rows of a
        // type the factory has no entry for depend on its defaults.
        getMFactory().registLayout(IRole.TYPE.GAME_ITEM, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.GAME_ITEM, GameItemHolderFactory.INSTANCE);
        getMFactory().registClick(IRole.TYPE.GAME_ITEM, GameItemClickHandler.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.TOPIC, R.layout.item_topic);
        getMFactory().registHolder(IRole.TYPE.TOPIC, TopicHolderFactory.INSTANCE);
        getMFactory().registClick(IRole.TYPE.TOPIC, TopicClickHandler.INSTANCE);

        // BUTTON gets only a click handler here, with no layout or holder registered in this
        // class.
        getMFactory().registClick(IRole.TYPE.BUTTON, ButtonClickHandler.INSTANCE);

        // SELF_1 reuses the game-item layout and holder but opens a parsed article on click.
        getMFactory().registLayout(IRole.TYPE.SELF_1, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SELF_1, SelfHolderFactory.INSTANCE);
        getMFactory().registClick(IRole.TYPE.SELF_1, SelfClickHandler.INSTANCE);

        // SETTING_STAR gets a layout and holder but no click handler.
        getMFactory().registLayout(IRole.TYPE.SETTING_STAR, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SETTING_STAR, SettingStarHolderFactory.INSTANCE);
    }

    @Metadata
    public static final class ParseFragmentCompanion {
        private ParseFragmentCompanion() {
        }

        public ParseFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes an empty Bundle as the arguments, so the fragment always has an arguments object.
         */
        public final ParseFragment newInstance() {
            ParseFragment fragment = new ParseFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public final Reader getMapReader() {
            return ParseFragment.getMapReader();
        }

        public final Reader getWeaponStrategyReader() {
            return ParseFragment.getWeaponStrategyReader();
        }

        public final Reader getZhoubianReader() {
            return ParseFragment.getZhoubianReader();
        }
    }
}
