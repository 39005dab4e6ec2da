// Stand-in for the document library's slide animation command that holds the layer's next steps until layer a is done (mode c 1) or reached (other modes).
package com.artifex.solib.animation;

public class SOAnimationWaitForLayerCommand extends SOAnimationCommand {
    public final int a;
    public final int c;

    public SOAnimationWaitForLayerCommand(int layer, int a, int c) {
        super(layer);
        this.a = a;
        this.c = c;
    }
}
