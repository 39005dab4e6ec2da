// Stand-in for the Google Mobile Ads SDK internal interface zzelg (a provider of a zzfbu).
package com.google.android.gms.internal.ads;

public interface zzelg {
    zzfbu zza_5();
}
