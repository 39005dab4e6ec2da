// Stand-in for the document library's slide animation command that sets the layer's opacity to c at a seconds.
package com.artifex.solib.animation;

public class SOAnimationSetOpacityCommand extends SOAnimationCommand {
    public final float a;
    public final float c;

    public SOAnimationSetOpacityCommand(int layer, float a, float c) {
        super(layer);
        this.a = a;
        this.c = c;
    }
}
