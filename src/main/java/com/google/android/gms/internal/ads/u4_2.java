package com.google.android.gms.internal.ads;

/** A shrinker-merged class of the app: the type of a file list's native ad. */
public final class u4_2 {
}
