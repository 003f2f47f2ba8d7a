// Stand-in for the outside ad SDK: its start-up settings.
package com.bytedance.sdk.openadsdk;

/**
 * Nothing reads these settings: TTAdSdk.init here ignores the config and fails, whereas the SDK
 * starts up with it.
 */
public final class TTAdConfig {
    private String appId;
    private String appName;
    private boolean useTextureView;
    private boolean supportMultiProcess;
    private boolean debug;
    private boolean useMediation;

    private TTAdConfig() {
    }

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
