/*
 * Forwards a click to another listener, passing the stored SheetTab instead of the view actually
 * clicked. Both kind branches act identically, so kind does not change the result.
 */
package app.editor.ui;

import android.view.View;

import com.artifex.sonui.editor.SheetTab;

public final class SheetTabClickWrapper implements View.OnClickListener {
    public final int kind;
    public final View.OnClickListener listener;
    public final SheetTab tab;

    public SheetTabClickWrapper(View.OnClickListener onClickListener, SheetTab sheetTab, int i) {
        this.kind = i;
        this.listener = onClickListener;
        this.tab = sheetTab;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.listener.onClick(this.tab);
                return;
            default:
                this.listener.onClick(this.tab);
                return;
        }
    }
}
