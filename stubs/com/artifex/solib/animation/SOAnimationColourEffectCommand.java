// Stand-in for the document library's slide animation command that changes the layer's colours by effect a (0 desaturate, 1 darken, 2 lighten).
package com.artifex.solib.animation;

public class SOAnimationColourEffectCommand extends SOAnimationRunningCommand {
    public final int a;

    public SOAnimationColourEffectCommand(int layer, int a) {
        super(layer);
        this.a = a;
    }
}
