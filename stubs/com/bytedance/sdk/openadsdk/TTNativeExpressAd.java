// Stand-in for the outside ad SDK (no instance is ever made: the SDK loads no ads).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void destroy();
}
