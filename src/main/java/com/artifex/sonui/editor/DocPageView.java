/*
 * Renders one document page as a view whose size is the page's size times a fit-to-width zoom and
 * a user scale. setupPage fixes the page and the zoom, and setNewScale sets the scale; both only
 * request layout, and onMeasure asks the page for its pixel size at their product. onDraw starts a
 * render into a fresh bitmap whenever the view's size differs from the bitmap's, and otherwise
 * draws the pixels it already has. update and finish drop the bitmap together with any render in
 * flight.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOPageListener;
import com.artifex.solib.SORender;
import com.artifex.solib.DocLibrary;

/**
 * One page of a document: as wide as it was set up for, times the scale. The page is rendered
 * into a bitmap the first time it is drawn at its size, and drawn from that bitmap.
 */
public class DocPageView extends View implements SOPageListener {
    public final SODoc doc;
    public SOPage page;
    public SORender render;
    public boolean finished = false;

    /**
     * Starts at -1 so the first setupPage call always fetches a page.
     */
    private int pageNumber = -1;
    /** Pixels a page point at scale 1: the page fits the width it was set up for. */
    private double zoom = 1;
    /**
     * Set by DocView; getFactor multiplies it with zoom.
     */
    private float scale = 1;
    private SOBitmap bitmap;
    private final Paint border = new Paint();

    public DocPageView(Activity activity, SODoc doc) {
        super(activity);
        this.doc = doc;
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.GRAY);
    }

    /** Shows the page, fitted to the width; the height argument is not used. */
    public void setupPage(int pageNumber, int width, int height) {
        if (finished) {
            return;
        }
        // A new page number swaps the page and drops the old pixels; the same number keeps both
        // and only refits the zoom.
        if (page == null || this.pageNumber != pageNumber) {
            this.pageNumber = pageNumber;
            page = doc.getPage(pageNumber, this);
            dropBitmap();
        }
        // Worked: width 1080 less two gaps of 20 leaves 1040, so a page 520 points wide gets zoom
        // 2. Math.max keeps the numerator at least 1, so a very narrow width still gives a
        // positive zoom.
        zoom = Math.max(1, width - 2 * DocView.GAP) / (double) page.width;
        requestLayout();
    }

    public void setNewScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public SOPage getPage() {
        return page;
    }

    /** Pixels a page point. */
    public double getFactor() {
        return zoom * scale;
    }

    public double getZoomScale() {
        return getFactor();
    }

    public int toScreenSize(int points) {
        return (int) (points * getFactor());
    }

    /** A point of the page in the view. */
    public Point pageToView(int x, int y) {
        return new Point((int) (x * getFactor()), (int) (y * getFactor()));
    }

    /** A spreadsheet's row edges in points; the stand-in's sheets have no grid. */
    public float[] getVerticalRuler() {
        return null;
    }

    /** A spreadsheet's column edges in points; the stand-in's sheets have no grid. */
    public float[] getHorizontalRuler() {
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (page == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        // Sizing at the combined factor makes a scale change show up at the next layout, which in
        // turn makes onDraw render again.
        Point size = page.sizeAtZoom(getFactor());
        setMeasuredDimension(size.x, size.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page == null || finished || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap pixels = bitmap == null ? null : bitmap.a();
        // A bitmap that no longer matches the view's size, for example after a zoom, is discarded
        // and a render starts at the current factor; its listener only invalidates, so each report
        // from it leads to a redraw from this same bitmap.
        if (pixels == null || pixels.getWidth() != getWidth() || pixels.getHeight() != getHeight()) {
            dropBitmap();
            bitmap = DocLibrary.a(Bitmap.Config.ARGB_8888, getWidth(), getHeight());
            render = page.a(getFactor(), new PointF(0, 0), bitmap, result -> invalidate());
            pixels = bitmap.a();
        }
        canvas.drawBitmap(pixels, 0, 0, null);
        // Inset by one pixel so the right and bottom edges of the border fall inside the view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
    }

    /** The page changed: it is rendered again. */
    @Override
    public void update(RectF area) {
        // The whole page is rendered again at the next draw, not only the changed area.
        dropBitmap();
        invalidate();
    }

    private void dropBitmap() {
        // The render is stopped and destroyed before its bitmap is released.
        if (render != null) {
            render.abort();
            render.destroy();
            render = null;
        }
        if (bitmap != null) {
            bitmap.e();
            bitmap = null;
        }
    }

    /** The page is done with. */
    public void finish() {
        // Setting finished first makes later setupPage and onDraw calls return at once.
        finished = true;
        dropBitmap();
        if (page != null) {
            page.m();
        }
    }
}
