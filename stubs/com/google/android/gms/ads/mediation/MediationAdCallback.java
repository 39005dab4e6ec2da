// Stand-in for the Google Mobile Ads SDK interface MediationAdCallback (events a mediation adapter reports).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
