// Stand-in for the document library's slide animation command that holds the layer's next steps, and the commands after it, until event a (a tap).
package com.artifex.solib.animation;

public class SOAnimationWaitForEventCommand extends SOAnimationCommand {
    public final int a;

    public SOAnimationWaitForEventCommand(int layer, int a) {
        super(layer);
        this.a = a;
    }
}
