// Stand-in for the Google Mobile Ads SDK internal class zzcsb (holds an ad's load-result listener).
package com.google.android.gms.internal.ads;

public class zzcsb {
    public Listener f;

    public interface Listener {
        void w(boolean success);
    }
}
