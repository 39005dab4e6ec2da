// Stand-in for the document library's bitmap: an Android bitmap that pages render into.
package com.artifex.solib;

import android.graphics.Bitmap;

public class SOBitmap implements Comparable<SOBitmap> {
    /** Pixel formats: 8-bit alpha, 16-bit colour, 32-bit colour and alpha. */
    public enum Type { A8, RGB565, RGBA8888 }

    private Bitmap bitmap;

    public SOBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public SOBitmap(int width, int height, Type type) {
        this(Bitmap.createBitmap(width, height, type == Type.A8 ? Bitmap.Config.ALPHA_8
                : type == Type.RGB565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888));
    }

    /** The part at x, y of another bitmap's pixels: it shares them, and its user keeps to its part. */
    public SOBitmap(SOBitmap whole, int x, int y, int width, int height) {
        this(whole.a());
    }

    /** Smaller bitmaps first; bitmaps of one size in a lasting order. */
    @Override
    public int compareTo(SOBitmap other) {
        int order = Integer.compare(pixels(), other.pixels());
        return order != 0 ? order : Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }

    private int pixels() {
        return bitmap == null ? 0 : bitmap.getWidth() * bitmap.getHeight();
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
