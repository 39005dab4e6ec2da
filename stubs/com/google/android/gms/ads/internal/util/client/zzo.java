// Stand-in for the Google Mobile Ads SDK internal class zzo (the SDK's client logger).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class zzo {
    public static void zzg(String message) {
        Log.e("Ads", message);
    }
}
