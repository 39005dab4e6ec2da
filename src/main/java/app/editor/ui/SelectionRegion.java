/*
 * Holds a page view, a page index and a scale with a list of points, and computes the integer
 * bounding box of those points.
 */
package app.editor.ui;

import android.graphics.PointF;
import android.graphics.Rect;

import com.artifex.sonui.editor.DocMuPdfPageView;

import java.util.ArrayList;

public final class SelectionRegion {

    public int pageIndex;
    public float scale;
    /**
     * Raw list that getBounds casts to PointF element by element, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList points;
    public final DocMuPdfPageView pageView;

    public SelectionRegion(DocMuPdfPageView pageView, int pageIndex, float scale) {
        this.pageIndex = pageIndex;
        this.pageView = pageView;
        this.scale = scale;
        this.points = new ArrayList();
    }

    // Bounding rectangle of all points, or null when there are none
    public final Rect getBounds() {
        Rect res = null;
        int index = 0;
        for (Object obj : this.points) {
            float x = ((PointF) obj).x;
            float y = ((PointF) obj).y;
            index ++;
            if (index == 1) {
                // The first point seeds a zero-size rectangle, and later points widen it through
                // Rect.union. For example, (1.7, 2.2) and then (5.9, 0.5) give (1,2,1,2) and then
                // left 1, top 0, right 5, bottom 2.
                res = new Rect((int) x, (int) y, (int) x, (int) y);
            } else {
                res.union((int) x, (int) y);
            }
        }
        return res;
    }
}
