/*
 * Forwards long clicks on a sheet tab to another listener, passing the stored tab rather than the
 * clicked view. kind is 0 for the SheetTab constructor and 1 for the SheetTab2 one, and the cast
 * in onLongClick follows it.
 */
package app.editor.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.artifex.sonui.editor.SheetTab;
import com.artifex.sonui.editor.SheetTab2;

public final class LongClickWrapper implements View.OnLongClickListener {
    public final int kind;
    public final View.OnLongClickListener listener;
    public final LinearLayout view;

    public LongClickWrapper(SheetTab2 sheetTab2, View.OnLongClickListener onLongClickListener) {
        this.kind = 1;
        this.view = sheetTab2;
        this.listener = onLongClickListener;
    }

    public LongClickWrapper(View.OnLongClickListener onLongClickListener, SheetTab sheetTab) {
        this.kind = 0;
        this.listener = onLongClickListener;
        this.view = sheetTab;
    }

    @Override
    public final boolean onLongClick(View clicked) {
        switch (this.kind) {
            case 0:
                this.listener.onLongClick((SheetTab) this.view);
                // The long click counts as consumed whatever the wrapped listener returns.
                return true;
            default:
                this.listener.onLongClick((SheetTab2) this.view);
                return true;
        }
    }
}
