// Stand-in for the document library's render-done callback (shrinker name o_2).
package com.artifex.solib;

public interface o_2 {
    void a(int result);
}
