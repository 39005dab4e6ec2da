// Stand-in for the document library's bitmap: an Android bitmap that pages render into.
package com.artifex.solib;

import android.graphics.Bitmap;

public class SOBitmap {
    private Bitmap bitmap;

    public SOBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }

    /** Releases the pixels. */
    public void e() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
