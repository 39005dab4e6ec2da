// Stand-in for the document library's slide animation command that shows the layer at a seconds, at c in points, at depth d.
package com.artifex.solib.animation;

import android.graphics.PointF;

public class SOAnimationPlotCommand extends SOAnimationCommand {
    public final float a;
    public final PointF c;
    public final int d;

    public SOAnimationPlotCommand(int layer, float a, PointF c, int d) {
        super(layer);
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
