// Stand-in for the document library's load listener.
package com.artifex.solib;

public interface DocLoadListener {
    /**
     * Pages loaded so far. Its name is the render-done callback's (RenderListener.a), so one method of a
     * class that is both serves them.
     */
    void a(int pageCount);

    /** The whole document is loaded. */
    void onSearchEvent();

    /** Loading failed with the given error code. */
    void onCompletion(int status, int operation);

    void onLayoutChanged(int method, int pageCount);

    void onLayoutDone();
}
