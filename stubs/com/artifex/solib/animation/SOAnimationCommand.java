// Stand-in for the document library's slide animation command: one step of a slide's animation, on layer b.
package com.artifex.solib.animation;

public class SOAnimationCommand {
    public final int b;

    public SOAnimationCommand(int layer) {
        b = layer;
    }
}
