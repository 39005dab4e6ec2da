package listeners;

import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.PDFFormEditor;
import com.artifex.sonui.editor.PDFFormTextEditor;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps a PDF form editor over its field whenever the document view lays out again (kind 8).
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PDFFormEditor editor;
    public final int kind;

    public LayoutChangeListener(PDFFormEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    /** Where the field's page was in the document view at the last placing. */
    private List<Object> placed;

    /**
     * The editor's own placing lays the view out again, so it is placed again only when the page
     * moved, or its text changed and its character bounds are still to come.
     */
    @Override
    public void onGlobalLayout() {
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
