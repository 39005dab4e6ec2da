// Stand-in for the document library's render job; the stand-in renders at once, so there is nothing to stop.
package com.artifex.solib;

public class SORender {
    public void abort() {
    }

    public void destroy() {
    }
}
