// Stand-in for the Google Mobile Ads SDK internal class zzdc (the bundled player's state assertions).
package com.google.android.gms.internal.ads;

public final class zzdc {
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
