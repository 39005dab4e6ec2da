// Stand-in for the document library's slide animation command that scales the layer from a, c to d, e, eased by l.
package com.artifex.solib.animation;

public class SOAnimationScaleCommand extends SOAnimationRunningCommand {
    public final float a;
    public final float c;
    public final float d;
    public final float e;
    public final int l;

    public SOAnimationScaleCommand(int layer, float a, float c, float d, float e, int l) {
        super(layer);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.l = l;
    }
}
