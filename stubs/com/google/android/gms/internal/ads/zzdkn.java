// Stand-in for the Google Mobile Ads SDK internal class zzdkn (starts OMID tracking of a native ad's web view).
package com.google.android.gms.internal.ads;

public final class zzdkn implements Runnable {
    public zzdkn(zzcfb webView) {
    }

    /** No ad is displayed here, so there is no display to track. */
    @Override
    public void run() {
    }
}
