// Stand-in for the document library's render-done callback.
package com.artifex.solib;

public interface RenderListener {
    void a(int result);
}
