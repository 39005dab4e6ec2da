package com.artifex.sonui.editor;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.artifex.solib.SODoc;

/**
 * A page of a PDF document, which can have form fields and highlighted text over it.
 */
public class DocMuPdfPageView extends DocPageView {
    /** The kind of a page refresh after its form fields changed. */
    public static int e0 = 0;

    public DisplayMetrics R;
    /** The page's area on the screen. */
    public Rect T;
    /** The paints of highlighted text and of form fields. */
    public Paint U;
    public Paint V;
    /** Areas of the page drawn over: the highlighted text and the form fields. */
    public Rect[] b0;
    public Rect[] c0;
    /** The form field being edited, or -1. */
    public int d0 = -1;

    public DocMuPdfPageView(Activity activity, SODoc doc) {
        super(activity, doc);
    }

    public SODoc getDoc() {
        return doc;
    }

    /** A rect of the page in the view. */
    public void pageToView(Rect page, Rect view) {
        double factor = getFactor();
        view.set((int) (page.left * factor), (int) (page.top * factor), (int) (page.right * factor),
                (int) (page.bottom * factor));
    }

    /** Whether the page is on the screen, where a change must show. */
    public boolean u() {
        return isAttachedToWindow() && !finished;
    }

    /** Renders the page again. */
    public static void w(DocMuPdfPageView pageView) {
        pageView.update(null);
    }
}
