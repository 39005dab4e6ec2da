// Stand-in for the Google Mobile Ads SDK interface MediationNativeAdCallback (native-ad events of an adapter).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
