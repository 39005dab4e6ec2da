// Stand-in for the Google Mobile Ads SDK internal interface zzyo (a listener type the callers only pass on).
package com.google.android.gms.internal.ads;

public interface zzyo {
}
