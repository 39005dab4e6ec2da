// Stand-in for a Google Mobile Ads SDK internal interface (shrinker name gb_2; implemented by the callers, no member is known).
package com.google.android.gms.internal.ads;

public interface gb_2 {
}
