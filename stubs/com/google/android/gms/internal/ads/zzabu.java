// Stand-in for the Google Mobile Ads SDK internal class zzabu (posts "first frame rendered" to a dispatcher).
package com.google.android.gms.internal.ads;

import android.view.Surface;

public final class zzabu implements Runnable {
    public zzabu(zzacb dispatcher, Surface surface, long renderTimeMs) {
    }

    /** The stand-in dispatcher has no listener to tell, so there is nothing to deliver. */
    @Override
    public void run() {
    }
}
