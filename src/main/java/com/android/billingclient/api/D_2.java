/*
 * Two public mutable fields and no behaviour of its own.
 */
package com.android.billingclient.api;

/**
 * A holder merged by the shrinker into this package: a page of a page list (a, the page number;
 * b, the list).
 */
public final class D_2 {
    public int a;
    public Object b;
}
