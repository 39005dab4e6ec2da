// Stand-in for the document library's slide animation command that sets the layer's transform c d e f g h at a seconds.
package com.artifex.solib.animation;

public class SOAnimationSetTransformCommand extends SOAnimationCommand {
    public final float a;
    public final float c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;

    public SOAnimationSetTransformCommand(int layer, float a, float c, float d, float e, float f, float g, float h) {
        super(layer);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
