/*
 * Draws one sheet's tab: a name and a delete button. A click on the tab goes straight to its
 * listener, while the delete button's listener is wrapped with this tab. A long press stores the
 * tab's sheet number on the enclosing spreadsheet view and starts a drag, and setHighlight and
 * setSelected restyle the tab while another tab is dragged or while its sheet is current.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.ui.LongClickWrapper;
import app.editor.ui.SheetTab2ClickWrapper;

/**
 * The tab of one sheet in a spreadsheet's sheet bar: the sheet's name and, while tabs can be
 * edited, a button that deletes the sheet.
 */
public class SheetTab2 extends LinearLayout {
    /**
     * Static, so all tabs share it, but only the constructor reads it: tabs already built keep
     * their delete button as it was.
     */
    private static boolean editingEnabled = false;

    private final TextView name;
    private final TextView delete;
    private int sheetNumber;

    public SheetTab2(Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        name = new TextView(activity);
        delete = new TextView(activity);
        delete.setText(" \u2715");
        delete.setVisibility(editingEnabled ? VISIBLE : GONE);
        addView(name);
        addView(delete);
        // New tabs start with a transparent background.
        setHighlight(false);
        setOnLongClickListener(new LongClickWrapper(this, this::startDrag));
    }

    /**
     * A long press starts dragging the tab onto another to move its sheet (the sheet bar's drag
     * listener does the move) and shows the delete button when there are other sheets.
     */
    private boolean startDrag(View tab) {
        // Walks every ancestor, so each NUIDocViewXls above the tab gets the dragged sheet number.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof NUIDocViewXls) {
                NUIDocViewXls xls = (NUIDocViewXls) parent;
                xls.draggedSheet = sheetNumber;
                // The button shows only when a delete listener is set and the document's r() is
                // above 1; otherwise it is hidden, even if it was showing.
                a(delete.hasOnClickListeners() && xls.getDoc().r() > 1);
            }
        }
        // The drag carries no data or local state, which is why the sheet number was stored on the
        // spreadsheet view first.
        startDragAndDrop(null, new DragShadowBuilder(this), null, 0);
        // Consumes the long press.
        return true;
    }

    /** Whether new tabs show their delete button. */
    public static void setEditingEnabled(boolean enabled) {
        editingEnabled = enabled;
    }

    public void setText(String text) {
        name.setText(text);
    }

    public String getText() {
        return name.getText().toString();
    }

    public void setSheetNumber(int number) {
        sheetNumber = number;
    }

    public int getSheetNumber() {
        return sheetNumber;
    }

    public void setOnClickTab(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** The delete button hands the tab to the listener. */
    public void setOnClickDelete(View.OnClickListener listener) {
        // The wrapper is handed this tab and 1 along with the listener.
        delete.setOnClickListener(new SheetTab2ClickWrapper(this, listener, 1));
    }

    /** Shows or hides the delete button. */
    public void a(boolean show) {
        delete.setVisibility(show ? VISIBLE : GONE);
    }

    /** Marks the tab as the drop place of a dragged tab. */
    public void setHighlight(boolean on) {
        setBackgroundColor(on ? Color.LTGRAY : Color.TRANSPARENT);
    }

    @Override
    public void setSelected(boolean selected) {
        // The base call comes first so the view's selected state is set before the name is
        // restyled.
        super.setSelected(selected);
        name.setTextColor(selected ? Color.BLACK : Color.DKGRAY);
        // A null typeface with a style gives the default font in bold or normal.
        name.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }
}
