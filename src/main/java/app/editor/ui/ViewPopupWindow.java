/*
 * A PopupWindow built from a content view, a width and a height, with nothing added.
 */
package app.editor.ui;

import android.view.View;
import android.widget.PopupWindow;

public final class ViewPopupWindow extends PopupWindow {
    public ViewPopupWindow(View view, int w, int h) {
        super(view, w, h);
    }
}
