// Stand-in for the document library's animation easings: how far along its way a value is at a point of its time.
package com.artifex.solib.animation;

public final class SOAnimationEasings {
    private SOAnimationEasings() {}

    /** The value start + delta eased by easing (0 even, 1 speeding up, 2 slowing down, 3 both) at progress 0 to 1. */
    public static float a(int easing, float start, float delta, float progress) {
        float p = progress;
        switch (easing) {
            case 1: p = p * p; break;
            case 2: p = p * (2 - p); break;
            case 3: p = p * p * (3 - 2 * p); break;
            default: break;
        }
        return start + delta * p;
    }
}
