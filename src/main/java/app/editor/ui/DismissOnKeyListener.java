package app.editor.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissOnKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 1 is ACTION_UP, 61 TAB, 66 ENTER; returning true swallows every key.
        if (keyEvent.getAction() == 1 && (keyCode == 61 || keyCode == 66)) {
            dialogInterface.dismiss();
        }
        return true;
    }
}
