// Stand-in for the Google Mobile Ads SDK internal class zzfmu (the OMID logger).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzfmu {
    public static void a(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}
