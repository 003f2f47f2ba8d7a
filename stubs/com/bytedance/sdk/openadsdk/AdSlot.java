// Stand-in for the outside ad SDK: an ad request's settings.
package com.bytedance.sdk.openadsdk;

/**
 * Settings stay in private fields that nothing reads: TTAdNative's loads here ignore the slot,
 * while the SDK builds its ad request from it.
 */
public final class AdSlot {
    private String codeId;
    private int adCount;
    private int orientation;
    private String mediaExtra;
    private String userId;
    private int imageWidth;
    private int imageHeight;
    private float expressWidth;
    private float expressHeight;

    private AdSlot() {
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
