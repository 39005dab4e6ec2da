/*
 * Forwards a click to another listener, passing the stored SheetTab2 instead of the view actually
 * clicked. Both kind branches do the same thing, so kind does not change the result.
 */
package app.editor.ui;

import android.view.View;

import com.artifex.sonui.editor.SheetTab2;

public final class SheetTab2ClickWrapper implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final int kind;
    public final SheetTab2 tab;

    public SheetTab2ClickWrapper(SheetTab2 sheetTab2, View.OnClickListener onClickListener, int i) {
        this.kind = i;
        this.tab = sheetTab2;
        this.listener = onClickListener;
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
