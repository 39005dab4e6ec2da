// Stand-in for the document library's slide animation command that lets the layer's view go.
package com.artifex.solib.animation;

public class SOAnimationDisposeCommand extends SOAnimationCommand {
    public SOAnimationDisposeCommand(int layer) {
        super(layer);
    }
}
