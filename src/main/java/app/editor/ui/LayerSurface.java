/*
 * Lists what a layer surface must offer: its measured size, two invalidate calls and setting a
 * clip Path.
 */
package app.editor.ui;

import android.graphics.Path;

public interface LayerSurface {
    int getMeasuredHeight();

    int getMeasuredWidth();

    void invalidate();

    void postInvalidate();

    void setClipPath(Path path);
}
