/*
 * Pools released SOBitmap objects in three sorted sets, one each for alpha-only and RGB565 formats
 * and one for all others, under a shared byte budget of one sixth of the VM's maximum heap.
 * returnBitmap puts a bitmap into its set, charges its bytes against availableBytes, and evicts
 * entries from the front of the set through makeRoom when the budget is short. obtainBitmap hands
 * back the first pooled bitmap with enough pixels and credits its bytes, or else frees room and
 * lets slideShow.e decide whether to allocate. Both entry points lock on the pool; recycleAll and
 * makeRoom take no lock themselves.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import com.artifex.solib.SOBitmap;
import com.artifex.sonui.editor.SlideShowView;

import java.util.TreeSet;

public class BitmapPool {
    /**
     * When set, obtainBitmap asks it before allocating a new bitmap; when null, allocation always
     * goes ahead.
     */
    public SlideShowView slideShow = null;
    /**
     * A TreeSet with no comparator orders entries by SOBitmap's own ordering, and makeRoom,
     * recycleAll and the obtainBitmap search all start from first().
     */
    public TreeSet argbBitmaps = new TreeSet();
    public TreeSet rgb565Bitmaps = new TreeSet();
    public TreeSet alphaBitmaps = new TreeSet();
    /**
     * Pooling a bitmap debits its bytes, and taking it out or evicting it credits them back.
     * Example: a 256 MB max heap gives 268435456 / 6 = 44739242 bytes.
     */
    public long availableBytes = Runtime.getRuntime().maxMemory() / 6;

    /**
     * Empties the set from its first entry. Each entry whose Bitmap is not yet recycled has its
     * bytes credited and gets e called on it; already recycled entries are just dropped.
     */
    public final void recycleAll(TreeSet s) {
        SOBitmap el = null;
        if (!s.isEmpty())
            el = (SOBitmap) s.first();
        while (el != null) {
            s.remove(el);
            if (!el.a().isRecycled()) {
                this.availableBytes += el.a().getByteCount();
                el.e();
            }
            el = null;
            if (!s.isEmpty())
                el = (SOBitmap) s.first();
        }
    }

    /**
     * Evicts from the front until size fits in availableBytes or the set is empty, and reports
     * whether it fits. Unlike recycleAll, it credits bytes without checking isRecycled. Example:
     * with 1000000 available and size 1500000, evicting entries of 300000 and 400000 bytes leaves
     * 1700000 and returns true.
     */
    public final boolean makeRoom(int size, TreeSet s) {
        boolean recycled = false;
        while (!s.isEmpty() && size > this.availableBytes) {
            SOBitmap el = (SOBitmap) s.first();
            s.remove(el);
            this.availableBytes += el.a().getByteCount();
            el.e();
            recycled = true;
        }
        // A garbage collection is requested only when something was evicted.
        if (recycled)
            Runtime.getRuntime().gc();
        return size <= this.availableBytes;
    }

    /**
     * A null bitmap, or one whose Bitmap is null or already recycled, is ignored.
     */
    public final void returnBitmap(SOBitmap bitmap) {
        TreeSet s;
        synchronized (this) {
            if (bitmap != null) {
                Bitmap image = bitmap.a();
                if (image != null && !image.isRecycled()) {
                    // ALPHA_8 and RGB_565 each have their own set, and every other config shares
                    // the ARGB set.
                    switch (bitmap.a().getConfig()) {
                        case ALPHA_8:
                            s = this.alphaBitmaps;
                            break;
                        case RGB_565:
                            s = this.rgb565Bitmaps;
                            break;
                        default:
                            s = this.argbBitmaps;
                            break;
                    }
                    if (s == null)
                        return;
                    // If even an emptied set can't make room, the bitmap gets e called on it
                    // instead of being pooled.
                    if (!makeRoom(image.getByteCount(), s)) {
                        bitmap.e();
                        Runtime.getRuntime().gc();
                        return;
                    }
                    s.add(bitmap);
                    this.availableBytes -= image.getByteCount();
                    return;
                }
            }
        }
    }

    /**
     * size is a side length. The result is a size by size SOBitmap, reused from the pool when
     * possible, newly allocated when allowed, or else null.
     */
    public final SOBitmap obtainBitmap(int size, SOBitmap.Type bmpType) {
        TreeSet s;
        SOBitmap lookFor;
        boolean found;
        synchronized (this) {
            int size2 = size * size;
            switch (bmpType) {
                case A8:
                    s = this.alphaBitmaps;
                    break;
                case RGB565:
                    s = this.rgb565Bitmaps;
                    break;
                default:
                    s = this.argbBitmaps;
                    break;
            }
            if (s != null) {
                lookFor = null;
                if (!s.isEmpty())
                    lookFor = (SOBitmap) s.first();
                while (lookFor != null) {
                    Bitmap v = lookFor.a();
                    // The match compares total pixel count. Example: size 256 needs 65536 pixels,
                    // so a pooled 300 by 200 bitmap (60000) is skipped and a 256 by 256 one is
                    // taken.
                    if (size2 <= v.getWidth() * v.getHeight()) {
                        s.remove(lookFor);
                        this.availableBytes += v.getByteCount();
                        // The reused bitmap leaves the pool, so its bytes are credited back, and
                        // the caller gets a 0,0 to size,size region of it.
                        return new SOBitmap(lookFor, 0, 0, size, size);
                    }
                    lookFor = (SOBitmap) s.higher(lookFor);
                }
                // With no match, evicts until the byte size (1048576 for 512 RGBA8888) fits, then
                // slideShow.e, given the same size, decides whether to allocate.
                makeRoom(size2 * (bmpType == SOBitmap.Type.RGB565 ? 2 : bmpType == SOBitmap.Type.RGBA8888 ? 4 : 1), s);
                if (this.slideShow != null) {
                    // Bytes per pixel of the requested type.
                    int bytesPerPixel;
                    switch (bmpType) {
                        case RGB565:
                            bytesPerPixel = 2;
                            break;
                        case RGBA8888:
                            bytesPerPixel = 4;
                            break;
                        default:
                            bytesPerPixel = 1;
                            break;
                    }
                    found = this.slideShow.e(size2 * bytesPerPixel);
                } else {
                    found = true;
                }
                if (found)
                    return new SOBitmap(size, size, bmpType);
            }
        }
        return null;
    }
}
