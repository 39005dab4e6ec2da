package listeners;

import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.PDFFormEditor;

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

    @Override
    public void onGlobalLayout() {
        editor.refreshEditable();
        editor.relayout();
    }
}
