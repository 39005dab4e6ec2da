// Stand-in for the Google Mobile Ads SDK internal class zzdij (a native ad loader).
package com.google.android.gms.internal.ads;

public class zzdij {
    public Holder k;

    /** The mediation adapter for a network. No ad network is reachable here, so there is none (no ad). */
    public Object q(String network, boolean rendering) {
        return null;
    }

    /** The ad web view and the future waiting for the adapter. */
    public static class Holder {
        public zzcfb k;
        public zzcaf n;
    }
}
