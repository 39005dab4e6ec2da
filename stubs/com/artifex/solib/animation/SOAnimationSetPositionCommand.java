// Stand-in for the document library's slide animation command that places the layer at c in points at a seconds.
package com.artifex.solib.animation;

import android.graphics.PointF;

public class SOAnimationSetPositionCommand extends SOAnimationCommand {
    public final float a;
    public final PointF c;

    public SOAnimationSetPositionCommand(int layer, float a, PointF c) {
        super(layer);
        this.a = a;
        this.c = c;
    }
}
