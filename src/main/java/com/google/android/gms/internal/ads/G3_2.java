package com.google.android.gms.internal.ads;

/**
 * A callback merged by the shrinker into this package that captures nothing. Kind 2 follows the
 * final accounts-permission notice, after which nothing is left to do.
 */
public final class G3_2 {
    public final int kind;

    public G3_2(int kind) {
        this.kind = kind;
    }
}
