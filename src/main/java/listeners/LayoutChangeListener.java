/*
 * A global layout listener with two roles picked by kind. For kinds 10 and 11 it runs once: it
 * unregisters itself from the observed view and asks the slide-show target to render. For a form
 * editor it stays registered. It compares a snapshot of the document view's scroll, the page's
 * position and factor, and the scaling and flinging flags with the last snapshot before placing
 * the editor again.
 */
package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.AnimationLayerView;
import com.artifex.sonui.editor.PDFFormEditor;
import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.SlideShowPageLayout;

import app.explorer.DocCallbackAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps a PDF form editor over its field whenever the document view lays out again (kind 8).
 * Once a slide show's page layout (kind 10) or layer (kind 11) is laid out at a new size, its
 * layers render again.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Null when the target constructor is used.
     */
    public final PDFFormEditor editor;
    public final int kind;

    public LayoutChangeListener(PDFFormEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    /** The slide show's page layout or layer. */
    public Object target;

    public LayoutChangeListener(Object target, int kind) {
        // Casting null picks the editor constructor, so this constructor leaves editor null.
        this((PDFFormEditor) null, kind);
        this.target = target;
    }

    /** Where the field's page was in the document view at the last placing. */
    private List<Object> placed;

    /**
     * The editor's own placing lays the view out again, so it is placed again only when the page
     * moved, or its text changed and its character bounds are still to come.
     */
    @Override
    public void onGlobalLayout() {
        if (kind == 10 || kind == 11) {
            // Kind 10 listens on the page layout's frame, kind 11 on the layer view itself.
            View view = kind == 10 ? ((SlideShowPageLayout) target).frame : (View) target;
            // Removed before rendering, so each of these listeners fires once.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (kind == 10) {
                ((SlideShowPageLayout) target).c();
            } else {
                ((AnimationLayerView) target).e(new DocCallbackAdapter(target, 1));
            }
            return;
        }
        // The values are boxed into a list, and equals compares them in order. placed is null at
        // first, so the first layout always places the editor.
        List<Object> now = Arrays.asList(editor.docView.getScrollX(), editor.docView.getScrollY(), editor.pageView.getLeft(),
                editor.pageView.getTop(), editor.pageView.getFactor(), editor.docView.scaling, editor.docView.flinging);
        if (now.equals(placed) && !(editor instanceof PDFFormTextEditor && ((PDFFormTextEditor) editor).textChanged)) {
            return;
        }
        placed = now;
        editor.refreshEditable();
        editor.relayout();
    }
}
