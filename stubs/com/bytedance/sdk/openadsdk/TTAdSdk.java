// Stand-in for the outside ad SDK: it never initialises, so no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static final int NOT_AVAILABLE = -1;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Reports failure at once: there is no ad network behind this stand-in. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.fail(NOT_AVAILABLE, "ad SDK stand-in: not initialised");
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
