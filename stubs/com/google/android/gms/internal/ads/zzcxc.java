// Stand-in for the Google Mobile Ads SDK internal interface zzcxc (implemented by the callers; no member is known).
package com.google.android.gms.internal.ads;

public interface zzcxc {
}
