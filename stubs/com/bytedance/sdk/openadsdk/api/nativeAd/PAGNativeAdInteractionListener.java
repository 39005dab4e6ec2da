// Stand-in for the Pangle SDK interface PAGNativeAdInteractionListener (native-ad events).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
