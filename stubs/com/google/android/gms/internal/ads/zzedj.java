// Stand-in for the Google Mobile Ads SDK internal class zzedj (an ad load failure carrying an error parcel).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzedj extends Exception {
    public zzedj(int errorType, zze error) {
        super(String.valueOf(error));
    }
}
