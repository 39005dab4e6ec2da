// Stand-in for the document library's slide animation command that turns the layer from c to d degrees, eased by e.
package com.artifex.solib.animation;

public class SOAnimationRotateCommand extends SOAnimationRunningCommand {
    public final float c;
    public final float d;
    public final int e;

    public SOAnimationRotateCommand(int layer, float c, float d, int e) {
        super(layer);
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
