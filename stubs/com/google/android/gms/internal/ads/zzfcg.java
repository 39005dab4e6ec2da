// Stand-in for the Google Mobile Ads SDK internal class zzfcg (an ad load result the callers only pass on).
package com.google.android.gms.internal.ads;

public class zzfcg {
}
