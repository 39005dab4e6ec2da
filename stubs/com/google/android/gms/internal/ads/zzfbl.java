// Stand-in for the Google Mobile Ads SDK internal class zzfbl (an ad loader holding its current controller).
package com.google.android.gms.internal.ads;

public class zzfbl {
    public zzdoh i;
    public Object d;
}
