/*
 * Feeds a GestureDetector's single taps to the form editor's onTap, in the coordinates of the
 * touched view.
 */
package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.artifex.sonui.editor.PDFFormEditor;

/**
 * Hands taps on a PDF form editor's text to the editor (kind 3).
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PDFFormEditor editor;
    public final int kind;

    public TapGestureListener(PDFFormEditor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The down event must be claimed, or GestureDetector never reports the single tap that
        // follows.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        editor.onTap(e.getX(), e.getY());
        return true;
    }
}
