// Stand-in for the Google Mobile Ads SDK internal flag type (shrinker name b2_2): a flag with its default value.
package com.google.android.gms.internal.ads;

public final class b2_2 {
    private final Object defaultValue;

    public b2_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object defaultValue() {
        return defaultValue;
    }
}
