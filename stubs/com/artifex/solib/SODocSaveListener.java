// Stand-in for the document library's save listener.
package com.artifex.solib;

public interface SODocSaveListener {
    /** The save ended: result 0 when the document was written, else 1. */
    void onComplete(int result, int error);
}
