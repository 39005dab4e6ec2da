// Stand-in for the document library's slide animation command that moves the layer from a to c in points, eased by d.
package com.artifex.solib.animation;

import android.graphics.PointF;

public class SOAnimationMoveCommand extends SOAnimationRunningCommand {
    public final PointF a;
    public final PointF c;
    public final int d;

    public SOAnimationMoveCommand(int layer, PointF a, PointF c, int d) {
        super(layer);
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
