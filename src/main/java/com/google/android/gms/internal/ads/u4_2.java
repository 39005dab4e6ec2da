package com.google.android.gms.internal.ads;

/**
 * A holder merged by the shrinker into this package; a print job holds its activity (b), the path
 * of the file to print (c) and the document (d).
 */
public final class u4_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public u4_2(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}
