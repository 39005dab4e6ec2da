// Stand-in for the Google Mobile Ads SDK internal class zzbvl (a result type the callers cast and do not read).
package com.google.android.gms.internal.ads;

public class zzbvl {
}
