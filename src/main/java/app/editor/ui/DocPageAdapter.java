/*
 * Supplies page views for a list of document pages. getView builds a DocPageView when pageMode is
 * 1, or a DocMuPdfPageView with its own display metrics and fill paints when pageMode is 2. It
 * then sets each view up for its position at a width read once from the NUIDocView. The doc and
 * pageCount fields are read directly, so the caller sets them before the list asks for views, and
 * the list reports no items until pageCount is set.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.artifex.solib.SODoc;
import com.artifex.sonui.editor.DocMuPdfPageView;
import com.artifex.sonui.editor.DocPageView;
import com.artifex.sonui.editor.NUIDocView;

public final class DocPageAdapter extends BaseAdapter
{
    public final Context context;
    /**
     * 1 for plain document pages, which the two-argument constructor picks, and 2 for MuPDF pages;
     * getView only builds views for these two values.
     */
    public final int pageMode;
    public final NUIDocView docView;
    public SODoc doc;
    public int pageCount;
    /**
     * -1 means not yet measured; the first getView call replaces it with the doc view's width, and
     * that value is kept afterward.
     */
    public int pageWidth = -1;

    public DocPageAdapter(Context context, NUIDocView docView) {
        this.docView = docView;
        this.context = context;
        this.pageMode = 1;
    }

    /** Pages of a PDF (pageMode 2) are DocMuPdfPageViews, which show form fields. */
    public DocPageAdapter(Context context, NUIDocView docView, int pageMode) {
        this.docView = docView;
        this.context = context;
        this.pageMode = pageMode;
    }

    public int getCount() {
        return this.pageCount;
    }
    
    public Object getItem(final int n) {
        // Items are not looked up by object or id; views are built from the position alone.
        return null;
    }
    
    public long getItemId(final int n) {
        return 0L;
    }
    
    public View getView(int position, View view, ViewGroup parent) {
        final Activity activity = (Activity)this.context;
        // A recycled view is reused as is and only set up again for the new position below.
        if (view == null) {
            int pageMode = this.pageMode;
            if (pageMode == 1) {
                view = new DocPageView(activity, this.doc);
            }
            else {
                view = null;
                if (pageMode == 2) {
                    DocMuPdfPageView muPdfView = new DocMuPdfPageView(activity, this.doc);
                    view = muPdfView;
                    // display metrics and the highlight / form field paints of the MuPDF page
                    DisplayMetrics metrics = muPdfView.metrics = new DisplayMetrics();
                    ((Activity) muPdfView.getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    muPdfView.pageArea = new Rect();
                    muPdfView.highlightPaint = null;
                    muPdfView.formFieldPaint = null;
                    muPdfView.highlightAreas = null;
                    muPdfView.formFieldAreas = null;
                    muPdfView.editingField = -1;
                    // The highlight and form-field paints take their color and alpha from
                    // resources and fill shapes rather than stroking them.
                    Paint highlightPaint = new Paint();
                    muPdfView.highlightPaint = highlightPaint;
                    highlightPaint.setColor(activity.getColor(ColorIds.sodk_editor_text_highlight_color));
                    highlightPaint.setStyle(Paint.Style.FILL);
                    highlightPaint.setAlpha(muPdfView.getContext().getResources().getInteger(DimenIds2.sodk_editor_text_highlight_alpha));
                    Paint formFieldPaint = new Paint();
                    muPdfView.formFieldPaint = formFieldPaint;
                    formFieldPaint.setColor(activity.getColor(ColorIds.sodk_editor_form_field_color));
                    formFieldPaint.setStyle(Paint.Style.FILL);
                    formFieldPaint.setAlpha(muPdfView.getContext().getResources().getInteger(DimenIds2.sodk_editor_form_field_alpha));
                }
            }
        }
        if (this.pageWidth == -1) {
            // Every later page reuses this first reading, so width changes after the first getView
            // call do not reach new pages.
            this.pageWidth = this.docView.getDocView().getWidth();
        }
        ((DocPageView)view).setupPage(position, this.pageWidth, 1);
        return view;
    }
}
