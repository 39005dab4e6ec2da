// Stand-in for the document library's 2-D transform: x' = a x + c y + e, y' = b x + d y + f, in points.
package com.artifex.solib;

import java.util.Arrays;

public class SOTransform {
    public float a = 1, b, c, d = 1, e, f;

    @Override
    public boolean equals(Object o) {
        return o instanceof SOTransform && Arrays.equals(values(), ((SOTransform) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    private float[] values() {
        return new float[]{a, b, c, d, e, f};
    }
}
