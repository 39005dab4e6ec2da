// Stand-in for the Google Mobile Ads SDK internal class zzflb (an OMID ad session).
package com.google.android.gms.internal.ads;

public class zzflb {
    /** Finishes the session. The stand-in session measures nothing, so there is nothing to close. */
    public void b() {
    }
}
