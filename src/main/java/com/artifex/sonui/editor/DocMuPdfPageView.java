/*
 * Adds form fields to a PDF page view: the page's fields are read from the PdfFormDoc once and
 * kept until the next update, outlined after the page content while formFieldPaint is set, and a
 * tap inside one starts editing it. Choice fields go to a wheel dialog, other fields to one of two
 * PDFFormEditor views found in the activity, after any editor still open on a page is detached.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.solib.SODoc;
import com.artifex.solib.PdfFormDoc;
import com.artifex.solib.PdfFormField;

import java.util.List;

import app.editor.ui.PageRefreshTask;
import app.editor.ui.ResourceIds;
import app.editor.ui.WheelChooserDialog;

/**
 * A page of a PDF document, which can have form fields and highlighted text over it.
 */
public class DocMuPdfPageView extends DocPageView {
    public DisplayMetrics metrics;
    /** The page's area on the screen. */
    public Rect pageArea;
    /** The paints of highlighted text and of form fields. */
    public Paint highlightPaint;
    public Paint formFieldPaint;
    /** Areas of the page drawn over: the highlighted text and the form fields. */
    public Rect[] highlightAreas;
    public Rect[] formFieldAreas;
    /** The form field being edited, or -1. */
    public int editingField = -1;

    public DocMuPdfPageView(Activity activity, SODoc doc) {
        super(activity, doc);
    }

    public SODoc getDoc() {
        return doc;
    }

    /** A rect of the page in the view. */
    public void pageToView(Rect page, Rect view) {
        // With factor 1.5, (10, 20, 110, 60) becomes (15, 30, 165, 90); fractions are truncated.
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
        // update drops the cached fields too, so the next draw or tap reads them again.
        pageView.update(null);
    }

    /** The page's form fields, read when first needed. */
    private List<PdfFormField> fields;

    private List<PdfFormField> getFields() {
        if (fields == null) {
            // The cast requires the document to be a PdfFormDoc.
            fields = ((PdfFormDoc) doc).fields(getPageNumber());
        }
        return fields;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (formFieldPaint != null && page != null && !finished) {
            for (PdfFormField field : getFields()) {
                Rect area = new Rect();
                pageToView(field.rect, area);
                canvas.drawRect(area, formFieldPaint);
            }
        }
    }

    @Override
    public void update(RectF area) {
        fields = null;
        super.update(area);
    }

    /**
     * A tap at the point of the page, in points: a text or checkbox field under it is edited in its
     * editor over the page, a choice field offers its options on a wheel. The field edited before
     * is committed first, and stays when it rejects its value.
     */
    public void onTap(float x, float y) {
        for (int n = 0; n < getFields().size(); n++) {
            PdfFormField field = getFields().get(n);
            // Field rects are in page points, as onDraw converts them with pageToView; the tap is
            // truncated to whole points, and the first field containing it is the only one
            // handled, since each branch returns.
            if (!field.rect.contains((int) x, (int) y)) {
                continue;
            }
            Activity activity = (Activity) getContext();
            for (int id : new int[]{ResourceIds.pdf_form_text_editor, ResourceIds.pdf_form_checkbox_editor}) {
                PDFFormEditor open = activity.findViewById(id);
                // Both editors are checked whatever the tapped field's type, since either may
                // still be attached.
                if (open.pageView != null && !open.closed && !open.detach()) {
                    return;
                }
            }
            // The page view's parent must be a DocView, or this cast throws.
            DocView docView = (DocView) getParent();
            // Choice fields leave editingField unchanged; the holder carries the field and this
            // page.
            if (field.type == PdfFormField.CHOICE) {
                j_2 holder = new j_2();
                holder.b = field;
                holder.c = this;
                WheelChooserDialog.showWheelChooser(activity, field.options, field.b(), holder);
                return;
            }
            editingField = n;
            // Every type other than CHECKBOX, including ones neither text nor CHOICE, gets the
            // text editor.
            PDFFormEditor editor = activity.findViewById(field.type == PdfFormField.CHECKBOX ? ResourceIds.pdf_form_checkbox_editor : ResourceIds.pdf_form_text_editor);
            editor.listener = () -> {
                editingField = -1;
                editor.formContext.run();
            };
            editor.attach(this, getPageNumber(), (PdfFormDoc) doc, docView, field, field.rect, new PageRefreshTask(this, docView, 0));
            return;
        }
    }
}
