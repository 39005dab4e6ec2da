/*
 * Spreadsheet variant of the document view: it keeps a bar of sheet tabs, a formula popup and a
 * cell edit text in step with the document. f0() rebuilds the tab bar, with one SheetTab2 per
 * sheet plus a trailing add tab. It runs when pages load, when the document completes, and on the
 * next onLayoutDone() after n() or o() set tabsOutdated. setCurrentSheet() switches sheets: it
 * commits pending cell text, clears the selection, scrolls the bar, marks the selected tab,
 * informs DocExcelView and then relayouts. Selection callbacks copy cell text into the edit text,
 * and commitEdit() writes it back and marks the document source modified.
 */
package com.artifex.sonui.editor;

import resources.EditorDrawables;

import listeners.PopupDismissListener;

import actions.SheetTabClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.appcompat.app.FormulaItemClickListener;

import com.artifex.solib.SOSelectionLimits;
import com.artifex.solib.SOSelectionTableRange;

import locale.LocaleUtils;

import app.editor.ui.DocumentSource;
import app.editor.ui.ColorIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.NoteClickListener;
import app.editor.ui.ResourceIds;
import app.editor.ui.StringIds;
import app.editor.ui.LayoutListener2;
import app.editor.ui.XlsLayoutListener;
import app.editor.ui.SheetTabDragListener;
import app.editor.ui.FormulaListAdapter;
import app.editor.ui.DialogUtils;

public class NUIDocViewXls extends NUIDocView {
    public NUIDocViewXls(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewXls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewXls(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.sodk_editor_excel_document;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(ColorIds.sodk_editor_header_xls_color);
    }

    @Override
    public String getPageNumberText() {
        // Sheets are shown one-based: with the current sheet at 0 and 3 pages, the text is built
        // from 1 and 3.
        return String.format(getContext().getString(StringIds.sodk_editor_sheet_d_of_d),
                getCurrentSheet() + 1, getPageCount());
    }

    public static final int j0 = 0;
    public int draggedSheet = -1;
    /**
     * Read and cleared by onDocComplete(): when true, the view steps back one sheet, or stays on
     * sheet 0 if it is already first.
     */
    public boolean pendingSheetStep = false;
    /**
     * Holds the popup last shown by g0(); d0() acts only while this is non-null.
     */
    public ListPopupWindow formulaPopup = null;
    /**
     * Set by n() and o(); onLayoutDone() rebuilds the tabs once and clears it, so several marks
     * before one layout cause a single rebuild.
     */
    public boolean tabsOutdated = false;

    private int getCurrentSheet() {
        DocExcelView xv = (DocExcelView) getDocView();
        // Before a DocExcelView exists, sheet 0 is reported.
        if (xv == null)
            return 0;

        return xv.getCurrentSheet();
    }

    private void setCurrentSheet(int i) {
        LinearLayout sheets = (LinearLayout) findViewById(ResourceIds.excel_sheets_bar);

        // Before leaving a sheet, the edit text is committed through commitEdit(), which marks the document
        // changed, then the selection and the edit text are cleared. This happens only on an actual change.
        if (i != getCurrentSheet()) {
            DocExcelView xv = (DocExcelView) getDocView();
            commitEdit();
            getDoc().clearSelection();
            xv.setEditText("");

            // An index outside the bar's children only skips the scroll; the steps below still run
            // with that index.
            if (i >= 0 && i < sheets.getChildCount()) {
                View theChild = sheets.getChildAt(i);
                HorizontalScrollView scroller = (HorizontalScrollView) findViewById(ResourceIds.horizontal_sheet);
                scroller.smoothScrollTo(theChild.getLeft(), 0);
            }
        }

        int numSheets = getDoc().r();

        // The loop bound comes from getDoc().r(), and positions without a child view are skipped,
        // for example when the bar holds fewer tabs than that count.
        for (int n = 0; n < numSheets; n++) {
            View child = sheets.getChildAt(n);
            if (child != null) {
                child.setSelected(n == i);
                if (numSheets == 1)
                    ((SheetTab2) child).a(false);
            }
        }

        DocExcelView xv1 = (DocExcelView) getDocView();
        xv1.setCurrentSheet(i);

        // Calling onLayoutDone() here also updates the page count and rebuilds the tabs if they
        // were marked outdated, before the pages are relaid out.
        onLayoutDone();
        relayoutPages();
    }

    /**
     * b0() and c0() are identical static wrappers around the private setCurrentSheet().
     */
    public static void b0(NUIDocViewXls xls, int i) {
        xls.setCurrentSheet(i);
    }

    public static void c0(NUIDocViewXls xls, int i) {
        xls.setCurrentSheet(i);
    }

    /**
     * Clears resumed and drops focus from the search box without calling the base onPause().
     */
    @Override
    public final void onPause() {
        resumed = false;
        View f = this.searchBox;
        if (f != null)
            f.clearFocus();
    }

    @Override
    public final void onLayoutDone() {
        super.onLayoutDone();
        setPageCount(getPageCount());
        if (tabsOutdated) {
            f0();
            tabsOutdated = false;
        }
    }

    // set the current sheet by clicking on it
    @Override
    public final void showPage(final int i) {
        LinearLayout sheets = (LinearLayout) findViewById(ResourceIds.excel_sheets_bar);
        if (sheets != null) {
            // An index past the last tab gives null and nothing happens; the switch is left to the
            // tab's own click handling rather than calling setCurrentSheet() directly.
            SheetTab2 child = (SheetTab2) sheets.getChildAt(i);
            if (child != null)
                child.performClick();
        }
    }

    @Override
    public final DocView createDocView(Activity activity) {
        DocView dv = new DocExcelView(activity);
        // larger scale on some devices
        if (DialogUtils.needsLargerScale(activity)) {
            dv.setScale(1.5f);
        }
        return dv;
    }

    @Override
    public final void k() {
        super.k();
        ((DocExcelView) getDocView()).setEditText("");
    }

    public final void e0() {
        SOSelectionTableRange tRange = getDoc().selectionTableRange();
        // Only a single-cell range (1 row by 1 column) fills the edit text; a missing or larger
        // range leaves the current text as it is.
        if (tRange != null && tRange.rowCount() == 1 && tRange.columnCount() == 1) {
            String selection = getDoc().getSelectionAsText();
            ((DocExcelView) getDocView()).setEditText(selection);
        }
    }

    @Override
    public final void m() {
        super.m();
        // also set the value of the editText to this cell
        String selection = getDoc().getSelectionAsText();
        ((DocExcelView) getDocView()).setEditText(selection);
    }

    @Override
    public final void n() {
        super.n();
        // make the edit text reflect the selection
        e0();
        tabsOutdated = true;
    }

    @Override
    public final void o() {
        super.o();
        // make the edit text reflect the selection
        e0();
        tabsOutdated = true;
    }

    @Override
    public final void q() {
    }

    // commit the changes in the edit text to the current selected cell
    @Override
    public final void commitEdit() {
        DocView dv = getDocView();
        if (dv == null)
            return;

        if (dv.getDoc() == null)
            return;

        if (!((DocExcelView) dv).commitEditText())    // no changes were committed
            return;

        // mark the session as changed
        SODocSession s = getSession();
        // The document source is marked modified only when commitEditText() reported a commit. A missing
        // session or source is skipped silently.
        if (s != null) {
            DocumentSource dr = s.request;
            if (dr != null) {
                dr.modified = true;
            }
        }
    }

    public final void f0() {
        int i;

        int sheetCount = getDoc().r();

        LinearLayout sheets1 = (LinearLayout) findViewById(ResourceIds.excel_sheets_bar);
        // Emptying the bar first means that repeated calls rebuild the tabs instead of appending
        // duplicates.
        sheets1.removeAllViews();

        // Tab editing is turned off through the static setter before any new tab is made.
        SheetTab2.setEditingEnabled(false);

        Activity handler = (Activity) getContext();

        // repopulate
        for (i = 1; i <= sheetCount; i++) {
            DocExcelView dv = (DocExcelView) getDocView();
            // The loop counter is one-based and each tab gets the zero-based index i - 1, so 3
            // sheets give tabs for sheets 0, 1 and 2.
            String sTitle = dv.getSheetTitle(i - 1);

            SheetTab2 ip = new SheetTab2(handler);
            ip.setText(sTitle);
            ip.setSheetNumber(i - 1);

            ip.setOnClickTab(new SheetTabClickListener(this, 8));


            // The same drag listener is set again on every pass and the last one replaces the
            // rest; with zero sheets, the bar gets no new drag listener.
            sheets1.setOnDragListener(new SheetTabDragListener(this, sheets1));

            // Tabs get a delete handler only when config.c() is true.
            if (config.c()) {
                ip.setOnClickDelete(new NoteClickListener(1, this, handler));
            }

            sheets1.addView(ip);
            // Selection is set after addView() and follows the sheet that DocExcelView reports.
            ip.setSelected(getCurrentSheet() == (i - 1));
        }

        // the "+" tab after the sheets adds one
        SheetTab add = new SheetTab(handler);
        add.setOnClickTab(v -> addSheet());
        sheets1.addView(add);
    }

    /** Adds a sheet after the others and shows it. */
    private void addSheet() {
        getDoc().addSheet();
        // Page count and tabs are refreshed before switching, so the new last index, r() - 1,
        // already has a tab to scroll to and select.
        setPageCount(getDoc().r());
        f0();
        setCurrentSheet(getDoc().r() - 1);
    }

    @Override
    public final void showStartPage() {
        // The start page counts from 1: a value of 2 with at least 2 pages selects index 1 and is
        // then reset to 0, so it applies once; 0 or a value above the page count does nothing.
        if (getStartPage() > 0 && getPageCount() >= getStartPage()) {
            setCurrentSheet(getStartPage()-1);
            setStartPage(0);
        }
    }

    @Override
    public void setSearchStart() {
        // start search at the top of the current sheet
        int idx = getCurrentSheet();
        if (idx >= 0) {
            getDoc().a(idx, 0, 0);
        }
    }

    @Override
    public final boolean a0() {
        return false;
    }

    @Override
    public final void onDocComplete() {
        super.onDocComplete();

        // get page and sheet info
        setPageCount(getPageCount());
        f0();

        // if we had a pending sheet step, do it now, else decide which page to show
        if (pendingSheetStep) {
            if (getCurrentSheet() == 0)
                setCurrentSheet(0);
            else
                setCurrentSheet(getCurrentSheet() - 1);
        } else
            setCurrentSheet((getPageCount() > 0 && getCurrentSheet() >= getPageCount()) ? getPageCount() - 1 : getCurrentSheet());
        pendingSheetStep = false;
    }

    @Override
    public final void V(boolean first) {
        super.V(first);
        if (config.A() && first) {
            config.c();
        }
    }

    @Override
    public final void onPagesLoaded(int page) {
        // Tabs are rebuilt before the base handling runs.
        f0();
        super.onPagesLoaded(page);
    }

    @Override
    public final void K(boolean toolbar) {
        // Does nothing while paused or before any page exists.
        if (!resumed || getPageCount() <= 0)
            return;

        P = toolbar;

        int wnFlags = ((Activity) getContext()).getWindow().getAttributes().flags;
        DocView dv = getDocView();
        if (dv != null) {
            dv.L(toolbar);
        }

        NUIDocViewXls docViewXl = this;

        if (docViewXl.w()) {
            V(!toolbar);
            if (toolbar) {
                requestLayout();
                final ViewTreeObserver vto = getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new XlsLayoutListener(this, vto, 1));
            }
        } else if (toolbar) {
            if (getDocView() != null && getDocView() instanceof DocExcelView)
                ((DocExcelView) getDocView()).scrollSelectionIntoView();
        }

        // d0() rebuilds the formula popup, if one is open, after the toolbar change.
        d0();

        final ViewTreeObserver vto1 = getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new LayoutListener2(this, vto1, toolbar, 1));
    }

    @Override
    public final void onOrientationChange() {
        super.onOrientationChange();
        // Same popup rebuild after a rotation.
        d0();
    }

    public final void d0() {
        if (formulaPopup != null) {
            formulaPopup.dismiss();
            if (formulaPopup != null)
                formulaPopup.dismiss();

            int kbHeight = getKeyboardHeight();

            // With the keyboard up, it is hidden first and the next step is left to a global
            // layout listener; with no keyboard height, g0() rebuilds the popup at once.
            if (kbHeight > 0) {
                // hide the keyboard first
                DialogUtils.hideKeyboard(getContext());
                final ViewTreeObserver vto = getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new XlsLayoutListener(this, vto, 0));
            } else
                g0();
        }
    }

    public final void g0() {
        ListPopupWindow popup = new ListPopupWindow((Activity) getContext());
        popup.setBackgroundDrawable(((Activity) getContext()).getDrawable(EditorDrawables.sodk_editor_formula_popup));
        popup.setModal(true);
        popup.setAnchorView(findViewById(ResourceIds.fx_button));

        // ListPopupWindow takes these offsets in pixels.
        popup.setHorizontalOffset(30);
        popup.setVerticalOffset(30);


        FormulaListAdapter fla = new FormulaListAdapter((Activity) getContext());
        popup.setAdapter(fla);

        Point size = DialogUtils.getScreenSize(getContext());
        // The popup is half the screen width, for example 540 px on a 1080 px wide screen.
        popup.setContentWidth(size.x / 2);

        int[] location = new int[2];
        DialogUtils.getLocation(getContext(), location);

        popup.setOnItemClickListener(new FormulaItemClickListener(this, popup, fla, 1));
        popup.setOnDismissListener(new PopupDismissListener(this, 2));

        // show() comes before getListView(), which returns null until the popup is showing.
        popup.show();

        // The popup is kept in formulaPopup so that d0() can dismiss and rebuild it later.
        formulaPopup = popup;

        ListView popupListView = popup.getListView();
        popupListView.setDivider(null);
        popupListView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public final void P() {
    }

    @Override
    public final void W() {
    }

    @Override
    public final void onDocOpened() {
    }

    @Override
    public final void Y() {
        super.Y();
        SOSelectionLimits selectionLimits = getDocView().getSelectionLimits();
        if (selectionLimits != null) {
            boolean isActive = selectionLimits.getIsActive();
            if (isActive) {
                selectionLimits.getIsCaret();
            }
            if (isActive) {
                selectionLimits.getIsCaret();
            }
        }
    }

    @Override
    public final void onFirstLayout() {
        super.onFirstLayout();
        // For right-to-left locales, the title view is switched to RTL after the base first-layout
        // handling.
        if (LocaleUtils.isRightToLeft(getContext())) {
            titleView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }
}
