// Stand-in for the Meta Audience Network mediation adapter's native ad (renamed here audiencenetwork.FacebookNativeAdapter).
package audiencenetwork;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookNativeAdapter {
    /** Set by the mediation SDK once an ad has loaded; no ad loads here, so it stays null. */
    public MediationNativeAdCallback nativeAdCallback;
}
