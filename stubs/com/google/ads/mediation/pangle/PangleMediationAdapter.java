// Stand-in for the Google Mobile Ads Pangle mediation adapter class PangleMediationAdapter (its log tag).
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = PangleMediationAdapter.class.getSimpleName();
}
