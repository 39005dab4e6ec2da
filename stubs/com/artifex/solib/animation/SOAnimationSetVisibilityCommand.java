// Stand-in for the document library's slide animation command that shows (c) or hides the layer at a seconds.
package com.artifex.solib.animation;

public class SOAnimationSetVisibilityCommand extends SOAnimationCommand {
    public final float a;
    public final boolean c;

    public SOAnimationSetVisibilityCommand(int layer, float a, boolean c) {
        super(layer);
        this.a = a;
        this.c = c;
    }
}
