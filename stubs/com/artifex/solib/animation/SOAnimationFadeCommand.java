// Stand-in for the document library's slide animation command that fades the layer from opacity d to e in effect a (0 a plain fade), variant c, eased by f.
package com.artifex.solib.animation;

public class SOAnimationFadeCommand extends SOAnimationRunningCommand {
    public final int a;
    public final int c;
    public final float d;
    public final float e;
    public final int f;

    public SOAnimationFadeCommand(int layer, int a, int c, float d, float e, int f) {
        super(layer);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
