// Stand-in for the library's timed animation command: it runs g times (reversed when h, back and forth when i), from j seconds for k seconds.
package com.artifex.solib.animation;

public class SOAnimationRunningCommand extends SOAnimationCommand {
    public int g = 1;
    public boolean h, i;
    public float j, k;

    public SOAnimationRunningCommand(int layer) {
        super(layer);
    }
}
