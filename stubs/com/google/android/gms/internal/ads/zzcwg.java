// Stand-in for the Google Mobile Ads SDK internal class zzcwg (a parameter type the callers do not read).
package com.google.android.gms.internal.ads;

public class zzcwg {
}
