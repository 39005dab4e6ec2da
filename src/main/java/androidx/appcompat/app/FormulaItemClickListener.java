/*
 * Inserts the formula picked from the spreadsheet's formula popup into the cell edit text, then
 * dismisses the popup. The clicked item is read from the adapter as a String, and the sheet view
 * must be a DocExcelView.
 */
package androidx.appcompat.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.editor.ui.FormulaListAdapter;

import com.artifex.sonui.editor.DocExcelView;
import com.artifex.sonui.editor.NUIDocViewXls;

/**
 * A listener merged by the shrinker into this package. Kind 1 inserts the formula chosen in the
 * spreadsheet's formula list at the edit text's cursor and closes the list.
 */
public final class FormulaItemClickListener implements AdapterView.OnItemClickListener {
    public final NUIDocViewXls xls;
    public final ListPopupWindow popup;
    public final FormulaListAdapter adapter;
    public final int kind;

    public FormulaItemClickListener(NUIDocViewXls xls, ListPopupWindow popup, FormulaListAdapter adapter, int kind) {
        this.xls = xls;
        this.popup = popup;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DocExcelView sheet = (DocExcelView) xls.getDocView();
        String formula = (String) adapter.getItem(position);
        // getSelectionStart returns -1 when there is no cursor, and max turns that into 0, so the
        // formula lands at the start. Any selected text is kept, not replaced.
        sheet.editText.getText().insert(Math.max(0, sheet.editText.getSelectionStart()), formula);
        popup.dismiss();
    }
}
