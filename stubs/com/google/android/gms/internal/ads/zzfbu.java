// Stand-in for the Google Mobile Ads SDK internal class zzfbu (a type the callers only return).
package com.google.android.gms.internal.ads;

public class zzfbu {
}
