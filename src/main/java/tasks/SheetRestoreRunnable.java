/*
 * Holds a sheet view, target offsets and an animate choice, all applied in a single run.
 */
package tasks;

import com.artifex.sonui.editor.DocExcelView;

/**
 * Restores a sheet's scroll position once the sheet is laid out, and ends the sheet switch.
 */
public final class SheetRestoreRunnable implements Runnable {
    public final DocExcelView view;
    public final boolean animate;
    public final int x;
    public final int y;

    /**
     * x and y are unboxed here, so a null for either throws NullPointerException.
     */
    public SheetRestoreRunnable(DocExcelView view, boolean animate, Integer x, Integer y) {
        this.view = view;
        this.animate = animate;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (animate) {
            view.smoothScrollTo(x, y);
        } else {
            view.scrollTo(x, y);
        }
        // With animate set, the flag clears as the smooth scroll starts, not when it ends.
        view.sheetSwitching = false;
    }
}
