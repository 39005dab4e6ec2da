// Stand-in for the Google Mobile Ads SDK internal class zzaau (the bundled player's video renderer).
package com.google.android.gms.internal.ads;

import android.view.Surface;

public abstract class zzaau {
    public Surface O0;
    public zzacb B0;
    public boolean R0;

    public abstract void r0(int width, int height);
}
