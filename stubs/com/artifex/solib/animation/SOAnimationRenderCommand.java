// Stand-in for the document library's slide animation command that renders layer a of the slide: its area e, f to g, h in points, turned and scaled about d in it.
package com.artifex.solib.animation;

import android.graphics.PointF;

public class SOAnimationRenderCommand extends SOAnimationCommand {
    public final int a;
    public final PointF d;
    public final float e;
    public final float f;
    public final float g;
    public final float h;

    public SOAnimationRenderCommand(int layer, int a, PointF d, float e, float f, float g, float h) {
        super(layer);
        this.a = a;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
