// Stand-in for the Google Mobile Ads SDK internal interface zzgcu (a future callback: success or failure).
package com.google.android.gms.internal.ads;

public interface zzgcu<V> {
    void zzb(V result);

    void zza(Throwable t);
}
