/*
 * Clears the popup field of its owner when a popup is dismissed, casting the owner to the type
 * that kind needs.
 */
package listeners;

import android.widget.PopupWindow;

import com.artifex.sonui.editor.NUIDocViewXls;
import com.artifex.sonui.editor.PDFFormTextEditor;

/**
 * Forgets a popup once it is dismissed: kind 2 the spreadsheet's formula list, kind 3 a PDF form
 * text editor's edit menu.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Object owner;
    public final int kind;

    public PopupDismissListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        // Any kind other than 2, not only 3, takes the else branch and casts owner to
        // PDFFormTextEditor.
        if (kind == 2) {
            ((NUIDocViewXls) owner).formulaPopup = null;
        } else {
            ((PDFFormTextEditor) owner).popup = null;
        }
    }
}
