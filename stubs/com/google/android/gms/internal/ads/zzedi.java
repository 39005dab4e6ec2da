// Stand-in for the Google Mobile Ads SDK internal class zzedi (an ad source; a is its name).
package com.google.android.gms.internal.ads;

public class zzedi {
    public String a;
}
