// Stand-in for the Google Mobile Ads SDK internal class zzbcv (the SDK's flag constants).
package com.google.android.gms.internal.ads;

public final class zzbcv {
    // Experiment flags; all off by default.
    public static final b2_2 P3 = new b2_2(Boolean.FALSE);
    public static final b2_2 E5 = new b2_2(Boolean.FALSE);
    public static final b2_2 v2 = new b2_2(Boolean.FALSE);
    public static final b2_2 L5 = new b2_2(Boolean.FALSE);
}
