/*
 * Closes the dialog when Tab or Enter is released; the key-down half and all other keys are
 * consumed without effect.
 */
package app.editor.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true swallows every key.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_ENTER)) {
            dialogInterface.dismiss();
        }
        return true;
    }
}
