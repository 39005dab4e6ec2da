/*
 * Lets the user drag sheet tabs in a strip to reorder the sheets of an NUIDocViewXls. Each
 * location event finds the tab under the pointer and highlights it unless it is the dragged sheet.
 * A drop on a different tab calls movePage on the document, then f0, c0 with the new index, and
 * setSearchStart. A drop and the end of a drag both reset draggedSheet to -1. Every handled event
 * except the drag start recomputes dropIndex and the highlights.
 */
package app.editor.ui;

import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.artifex.sonui.editor.NUIDocViewXls;
import com.artifex.sonui.editor.SheetTab2;

public final class SheetTabDragListener implements View.OnDragListener {
    public SheetTabDragListener(NUIDocViewXls xls,
                         LinearLayout strip) {
        xlsView = xls;
        tabStrip = strip;
        dropIndex = -1;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        // newDropIndex starts at -1, so every event other than a location hit on a tab clears the
        // target and its highlight.
        int newDropIndex = -1;

        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                // The strip's last child is never treated as a tab. The test is strict: for a tab
                // spanning 100 to 200, x of 150 hits it but x of 200 hits nothing.
                for (int i = 0; i < tabStrip.getChildCount() - 1; i++) {
                    SheetTab2 tab = (SheetTab2) tabStrip.getChildAt(i);
                    if (event.getX() > tab.getLeft() && event.getX() < tab.getRight()) {
                        newDropIndex = i;
                        break;
                    }
                }
                break;

            case DragEvent.ACTION_DROP:
                // Uses the index from the last location event. Dropping onto the tab equal to
                // xlsView.draggedSheet moves nothing.
                if (dropIndex != -1 && dropIndex != xlsView.draggedSheet) {
                    xlsView.getDoc().movePage(xlsView.draggedSheet, dropIndex);
                    xlsView.f0();
                    NUIDocViewXls.c0(xlsView, dropIndex);
                    xlsView.setSearchStart();
                }
                // draggedSheet is cleared after every drop, whether or not a move happened.
                xlsView.draggedSheet = -1;
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                xlsView.draggedSheet = -1;
                break;

            default:
                // Unknown actions return before dropIndex or the highlights are touched.
                return true;
        }

        // This event's hit is stored for the next drop, and the highlights are redrawn. The tab at
        // draggedSheet's index is never highlighted.
        dropIndex = newDropIndex;
        for (int i = 0; i < tabStrip.getChildCount() - 1; i++) {
            ((SheetTab2) tabStrip.getChildAt(i)).setHighlight((i == dropIndex && i != xlsView.draggedSheet));
        }

        return true;
    }

    public final NUIDocViewXls xlsView;
    public final LinearLayout tabStrip;
    public int dropIndex;
}
