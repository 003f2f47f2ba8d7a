// Stand-in for the outside ad SDK.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
