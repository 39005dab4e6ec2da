// Stand-in for the document library's slide animation command that holds the layer's next steps for a seconds.
package com.artifex.solib.animation;

public class SOAnimationWaitForTimeCommand extends SOAnimationCommand {
    public final float a;

    public SOAnimationWaitForTimeCommand(int layer, float a) {
        super(layer);
        this.a = a;
    }
}
