// Stand-in for the document library's search listener.
package com.artifex.solib;

import android.graphics.RectF;

public interface SearchListener {
    /** A match on the page, at the box in page points. */
    void scrollToRect(int page, RectF box);

    /** No match. */
    void onSearchEvent();

    /** The search reached the end; true searches on from the start. */
    boolean searchForward();

    /** The search reached the start; true searches on from the end. */
    boolean searchBackward();

    /** The search was cancelled. */
    void dismissDialog();

    /** The search failed. */
    void closeDialog();
}
