// Stand-in for the Google Mobile Ads SDK internal interface zzace (video renderer notifications).
package com.google.android.gms.internal.ads;

public interface zzace {
    void zza();

    void zzc();
}
