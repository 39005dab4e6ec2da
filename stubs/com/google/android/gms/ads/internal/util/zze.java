// Stand-in for the Google Mobile Ads SDK internal class zze (the SDK's debug logger).
package com.google.android.gms.ads.internal.util;

public final class zze extends com.google.android.gms.ads.internal.util.client.zzo {
    public static final int zza = 0;
}
