// Stand-in for the Google Mobile Ads SDK internal class zzcqx (an ad object the callers only pass on).
package com.google.android.gms.internal.ads;

public class zzcqx {
}
