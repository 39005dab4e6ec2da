// Stand-in for a document page: its size comes from the file; PDF pages, and Word, text and image pages laid out as
// one, render through PDFBox, spreadsheet sheets as a grid of their cells' texts, slides with their text.
package com.artifex.solib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.artifex.solib.animation.SOAnimationCommand;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class SOPage {
    public final SODoc doc;
    public final int index;
    /** Page size in points. */
    public final float width;
    public final float height;

    SOPage(SODoc doc, int index, float width, float height) {
        this.doc = doc;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    public Point sizeAtZoom(double zoom) {
        return new Point((int) Math.round(width * zoom), (int) Math.round(height * zoom));
    }

    /** The zooms at which the page's width, and its height, fill the given size. */
    public PointF zoomToFitRect(int w, int h) {
        return new PointF(w / width, h / height);
    }

    /**
     * Renders the page at zoom into the bitmap, whose top left shows the point origin of the
     * zoomed page; done hears 0, or 1 when the page can't be rendered.
     */
    public SORender a(double zoom, PointF origin, SOBitmap bitmap, RenderListener done) {
        Bitmap target = bitmap.a();
        target.eraseColor(Color.WHITE);
        if (doc.book != null) {
            doc.book.draw(index, width, height, target, zoom, origin);
        }
        int result = 0;
        if (doc.pdf != null) {
            try {
                BufferedImage image = new PDFRenderer(doc.pdf).renderImage(index, (float) zoom, ImageType.RGB);
                int x = Math.max(0, (int) origin.x);
                int y = Math.max(0, (int) origin.y);
                int w = Math.min(target.getWidth(), image.getWidth() - x);
                int h = Math.min(target.getHeight(), image.getHeight() - y);
                if (w > 0 && h > 0) {
                    int[] pixels = image.getRGB(x, y, w, h, null, 0, w);
                    target.setPixels(pixels, 0, w, 0, 0, w, h);
                }
            } catch (IOException | RuntimeException e) {
                result = 1;
            }
        }
        if (doc.slides != null) {
            result = doc.slides.draw(index, -1, zoom, origin, target);
        }
        doc.comments.draw(index, target, zoom, origin);
        int code = result;
        new Handler(Looper.getMainLooper()).post(() -> done.a(code));
        return new SORender();
    }

    /** A slide's animation: its layers, and the steps its timing names; none for other pages. */
    public SOAnimationCommand[] getAnimations() {
        return doc.slides == null ? new SOAnimationCommand[0] : doc.slides.slides.get(index).commands.toArray(new SOAnimationCommand[0]);
    }

    /** A slide's transition: its name ("" for none), its direction and its duration in ms. */
    public String[] getSlideTransition() {
        return doc.slides == null ? new String[]{"", "", "0"} : doc.slides.slides.get(index).transition;
    }

    /** Renders a layer of the slide, as a(...) renders the page, on a clear background; done hears 0. */
    public SORender renderLayer(int layer, double zoom, PointF origin, SOBitmap bitmap, RenderListener done) {
        int code = doc.slides == null ? 1 : doc.slides.draw(index, layer, zoom, origin, bitmap.a());
        new Handler(Looper.getMainLooper()).post(() -> done.a(code));
        return new SORender();
    }

    /** The selection on the page: a spreadsheet's cell or a comment's marker; the stand-in keeps no selection in the text. */
    public SOSelectionLimits selectionLimits() {
        RectF box = doc.book == null ? null : doc.book.selectedBox(index);
        if (box == null && doc.comments.selected != null && doc.comments.selected.page == index) {
            box = doc.comments.selected.box;
        }
        return box == null ? null : new SOSelectionLimits(box, false);
    }

    /** Selects what is at the point (in points): a spreadsheet's cell or a comment's marker. */
    public void select(double x, double y) {
        if (doc.book != null) {
            doc.book.select(index, x, y);
        }
        doc.comments.select(index, new PointF((float) x, (float) y));
    }

    /** The page's title: a spreadsheet sheet's name, or "". */
    public String getPageTitle() {
        return index < doc.pageTitles.size() ? doc.pageTitles.get(index) : "";
    }

    /** Releases the page. */
    public void m() {
    }
}
