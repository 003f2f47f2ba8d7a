// Stand-in for the outside ad SDK: every load reports an error through its listener; no ad is made.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class TTAdNative {
    private static final String NO_AD = "ad SDK stand-in: no ad";

    TTAdNative() {
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * The slot is ignored and onError runs on the calling thread before this returns; the SDK
     * instead answers after its network request.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(TTAdSdk.NOT_AVAILABLE, NO_AD);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(TTAdSdk.NOT_AVAILABLE, NO_AD);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onError(TTAdSdk.NOT_AVAILABLE, NO_AD);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        listener.onError(TTAdSdk.NOT_AVAILABLE, NO_AD);
    }

    /**
     * The splash timeout is ignored too.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        listener.onError(TTAdSdk.NOT_AVAILABLE, NO_AD);
    }
}
