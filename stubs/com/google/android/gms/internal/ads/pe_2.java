// Stand-in for the Google Mobile Ads SDK bundled player's spatializer listener (shrinker name pe_2).
package com.google.android.gms.internal.ads;

import android.media.Spatializer;

public final class pe_2 implements Spatializer.OnSpatializerStateChangedListener {
    public pe_2(zzyo trackSelector) {
    }

    // The stand-in track selector has no tracks to re-select when the spatializer changes.
    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
