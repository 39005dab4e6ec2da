/*
 * Carries only its kind number; with no methods of its own, making one runs nothing.
 */
package com.google.android.gms.internal.ads;

/**
 * A callback merged by the shrinker into this package that captures nothing. Kind 2 follows the
 * final accounts-permission notice, after which nothing is left to do.
 */
public final class NoOpAction {
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }
}
