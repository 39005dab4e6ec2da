// Stand-in for the Google Mobile Ads SDK interface MediationRewardedAdCallback (rewarded-ad events of an adapter).
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onUserEarnedReward();
}
