// Stand-in for the outside analytics SDK (Umeng): no remote values, and no fetch ever completes.
package com.umeng.cconfig;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public final class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private RemoteConfigSettings settings;
    private OnConfigStatusChangedListener listener;

    private UMRemoteConfig() {
    }

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Kept, but never called: nothing is fetched. */
    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    /** There is no fetched config to make active. */
    public void activeFetchConfig() {
    }

    /** No remote values are kept, so every key is unset. */
    public String getConfigValue(String key) {
        return null;
    }
}
