// Stand-in for the Google Mobile Ads SDK internal class zzdxu (holds an ad load-result listener).
package com.google.android.gms.internal.ads;

public class zzdxu {
    public Listener k;

    public interface Listener {
        void I(zzfcg result);
    }
}
