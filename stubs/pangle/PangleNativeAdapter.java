// Stand-in for the Pangle mediation adapter's native ad (renamed here pangle.PangleNativeAdapter).
package pangle;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class PangleNativeAdapter {
    /** Set by the mediation SDK once an ad has loaded; no ad loads here, so it stays null. */
    public MediationNativeAdCallback adCallback;
}
