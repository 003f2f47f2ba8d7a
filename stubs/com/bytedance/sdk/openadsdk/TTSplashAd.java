// Stand-in for the outside ad SDK (no instance is ever made: the SDK loads no ads).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    MediationBaseManager getMediationManager();

    void setSplashInteractionListener(AdInteractionListener listener);

    View getSplashView();
}
