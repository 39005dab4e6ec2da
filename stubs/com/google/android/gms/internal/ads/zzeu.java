// Stand-in for the Google Mobile Ads SDK internal class zzeu (the bundled player's device utilities).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public final class zzeu {
    /** Whether the device is a car head unit. */
    public static boolean e(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }
}
