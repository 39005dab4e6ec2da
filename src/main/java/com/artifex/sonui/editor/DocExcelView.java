/*
 * Spreadsheet view that shows one sheet at a time through a single shared page view and drives a
 * formula bar (edit text plus fx button) from the current cell selection. Scroll and zoom are
 * remembered per sheet, keyed by sheet title: switching sheets saves the old sheet's state, stops
 * its render, picks a restored or computed zoom, rebuilds the layout, then posts a runnable that
 * restores the scroll position after layout. A tap first commits any changed edit text; if that
 * wrote to the document, the tap is stored and later run by runPendingAction, otherwise the
 * selection happens at once. Each layout pass syncs both rulers with the page zoom and scroll
 * offset.
 */
package com.artifex.sonui.editor;

import util.FieldMapBuilder;

import tasks.SheetRestoreRunnable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.lifecycle.D_2;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SORender;
import com.artifex.solib.SOSelectionLimits;
import com.artifex.solib.SOSelectionTableRange;

import java.util.HashMap;

import app.editor.ui.DeferredSelectionTap;
import app.editor.ui.DialogUtils;
import app.editor.ui.ResourceIds;
import ui.SelectionTapDeferrer;
import app.editor.ui.StringIds;

/**
 * Implements SelectionTapDeferrer so that a tap deferred by tapSelect can be replayed later
 * through runPendingAction.
 */
public class DocExcelView extends DocView implements SelectionTapDeferrer
{
    public static final int DEFAULT_FLAGS = 0;

    // sheet properties
    public Context activityContext;
    public SOTextView fxButton;
    public SOEditText editText;
    public HorizontalRuler horizontalRuler = null;
    public VerticalRuler verticalRuler = null;
    public boolean requestFocusOnSelect = false;

    /**
     * Zero-based index of the sheet being shown, unlike the one-based start page handled in
     * handleStartPage.
     */
    public int currentSheet = 0;
    /**
     * The three maps share title keys, and a zoomBySheet entry marks a sheet as already visited:
     * setCurrentSheet saves scroll only for sheets that have a zoom entry.
     */
    public final HashMap<String, Integer> scrollXBySheet = new HashMap<>();
    public final HashMap<String, Integer> scrollYBySheet = new HashMap<>();
    public final HashMap<String, Float> zoomBySheet = new HashMap<>();
    /**
     * This class only ever sets this to true, so once a switch has happened, a request for the
     * sheet already shown returns early in setCurrentSheet.
     */
    public boolean sheetSwitching = false;
    /**
     * Passed to SheetRestoreRunnable; goToPageBox clears it briefly so a restore posted during
     * that switch does not animate.
     */
    public boolean animateScroll = true;
    // the Excel DocPageView is a singleton: only one page view for the whole doc
    public DocPageView pageView = null;
    /**
     * Holds at most one deferred tap; a newer tapSelect that commits text replaces it.
     */
    public DeferredSelectionTap pendingSelectionTap = null;

    @Override
    public void onLongPress(MotionEvent e) {
        // long press is ignored in a spreadsheet
    }

    /**
     * Runs the base selection and then copies the new selection's text into the formula bar, with
     * the cursor placed at the end.
     */
    public void handleTapSelect(float x, float y) {
        super.tapSelect(x, y);
        String text = getDoc().getSelectionAsText();
        setEditText(text);
    }

    @Override
    public boolean isSheetView() { return true; }

    @Override
    public float getMaxScale() {
        return 50.0f;
    }

    @Override
    public void runPendingAction() {
        // Taken into a local so the field can be cleared after the run, making each deferred tap
        // fire once.
        DeferredSelectionTap pending = pendingSelectionTap;
        if (pending != null) {
            pending.run();
            pendingSelectionTap = null;
        }
    }

    public DocExcelView(Context context)
    {
        super(context);
    }

    public DocExcelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocExcelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The start page is one-based: a start page of 3 selects sheet index 2, and resetting it to 0
     * stops later layout passes from switching sheets again.
     */
    @Override
    public void handleStartPage() {

        // Allow startPage to set the active sheet
        if (getStartPage() > 0) {
            setCurrentSheet(getStartPage()-1);
            setStartPage(0);
        }
    }

    public int getCurrentSheet() {
        return currentSheet;
    }

    @Override
    public void setup(Context context) {
        super.setup(context);

        activityContext = context;

        // The context must be an Activity whose layout holds the text input and fx button views,
        // because the casts and lookups here depend on it.
        editText = ((Activity)context).findViewById(ResourceIds.text_input);
        editText.setImeActionLabel(activityContext.getString(StringIds.sodk_editor_ime_action_label_done),
                KeyEvent.KEYCODE_ENTER);
        editText.setOnEditorActionListener(this);
        fxButton = ((Activity)activityContext).findViewById(ResourceIds.fx_button);
        // The fx button forwards to the host, which must be an NUIDocViewXls for this cast to
        // succeed.
        fxButton.setOnClickListener(v -> ((NUIDocViewXls) host).g0());
        editText.setCustomSelectionActionModeCallback(DialogUtils.editTextActionModeCallback);
    }

    @Override
    public View createPageView(int pageNumber) {
        // Created once and then reused for every sheet; only its page setup changes.
        if (pageView == null) {
            pageView = new DocPageView((Activity)activityContext, getDoc());
        }

        // set up the page for the current sheet
        int w = getWidth();
        int h = 1;
        // Sets the page up for currentSheet, which is why setCurrentSheet assigns currentSheet
        // before asking for a child view.
        pageView.setupPage(currentSheet, w, h);
        return pageView;
    }

    @Override
    public boolean canReflow() {
        return false;
    }

    @Override
    public void resetPinch() {
    }

    @Override
    public void scrollToBox(int pageNumber, RectF box, boolean animate) {
        // Every scroll to a box uses a zero offset in this view.
        scrollToBoxWithOffset(pageNumber, box, animate, 0);
    }

    @Override
    public void goToPageBox(int pageNumber, RectF box) {

        // ensure sheet active
        animateScroll = false;
        host.setCurrentPage(pageNumber);
        animateScroll = true;

        scrollToBoxWithOffset(pageNumber, box, true, 0);
    }

    @Override
    public void scrollBoxVisible(int pageNumber, RectF box) {

        // Note that currently we only consider the vertical dimension,
        // not horizontal.

        Rect bestTargetHeightBox = new Rect();
        getGlobalVisibleRect(bestTargetHeightBox);
        // Shifting the rectangle so its top is 0 leaves a band measured in this view's own
        // coordinates, which is what startInBox is compared against.
        bestTargetHeightBox.offset(0,-bestTargetHeightBox.top);

        // determine visible start location of target in page
        DocPageView pageView = (DocPageView) getOrCreateChild(pageNumber);
        Point boxStart = pageView.pageToView((int) box.left, (int) box.bottom);
        int startInBox = boxStart.y - getScrollY();

        // For a band from 0 to 800 and startInBox of 1000, c0Scroll asks scrollByOffset for 400 -
        // 1000 = -600, bringing the point to the band's centre.
        if ((startInBox < bestTargetHeightBox.top) || (startInBox > bestTargetHeightBox.bottom)) {

            // move the target to the centre of the visible area
            c0Scroll(bestTargetHeightBox, startInBox);
        }
    }

    private void c0Scroll(Rect visibleBox, int startInBox) {
        scrollByOffset(0, (visibleBox.top + visibleBox.bottom) / 2 - startInBox);
    }

    @Override
    public void handleDoubleTap(MotionEvent e)
    {
    }

    @Override
    public void scrollPointIntoView(Point p0)
    {
    }

    @Override
    public void updateReflow()
    {
    }

    @Override
    public void refreshOverlays()
    {
    }

    @Override
    public void hideSelectionHandles()
    {
    }

    @Override
    public void updateHandles()
    {
    }

    @Override
    public void onLayoutLockChanged(boolean lockLayout) {

        // Only the unlock transition commits text, and only when exactly one cell is selected;
        // this runs before the base class handles the change.
        if (!lockLayout) {
            SODoc doc = getDoc();
            if (doc != null)
            {
                // if this was a single cell table then commit any editText change
                SOSelectionTableRange tableRange = doc.selectionTableRange();
                if (tableRange != null)
                {
                    if ((tableRange.rowCount() == 1) && (tableRange.columnCount() == 1)) {
                        commitEditText();
                    }
                }
            }
        }

        super.onLayoutLockChanged(lockLayout);
    }

    @Override
    public void onSelectionChanged() {

        super.onSelectionChanged();

        // set the enabled state of the fx bar
        SODoc doc = getDoc();
        // The document must be set, as it is used here without a null check.
        boolean canAlterText = doc.getSelectionCanHaveTextAltered();
        editText.setEnabled(canAlterText);
        fxButton.setEnabled(canAlterText);

        if (canAlterText) {

            editText.setFocusableInTouchMode(true);

            if (!NUIDocView.current.isFullScreen()) {
                // requestFocusOnSelect is set by tapSelect, so focus and the forced keyboard
                // follow a tap, not other selection changes.
                if (requestFocusOnSelect) {
                    editText.requestFocus();
                    Context context = getContext();
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }

            String text = "";
            SOSelectionTableRange tableRange = doc.selectionTableRange();
            // A multi-cell selection clears the bar to an empty string, while a null table range
            // leaves its text unchanged.
            if (tableRange != null) {
                boolean isMultiCellSelection =
                        ((tableRange.rowCount() != 1) || (tableRange.columnCount() != 1));
                if (!isMultiCellSelection) {
                    text = doc.getSelectionAsText();
                }
                setEditText(text);
            }
        } else {
            editText.clearFocus();
            DialogUtils.hideKeyboard(getContext());
            editText.setText("");
        }

        // Reset so only the selection change following a tap can grab focus.
        requestFocusOnSelect = false;
    }

    public void setCurrentSheet(int sheet) {

        // save the scroll and zoom of the current sheet, if it is known
        if (currentSheet < super.getPageCount()) {
            String title = getSheetTitle(currentSheet);
            if (zoomBySheet.containsKey(title)) {
                scrollXBySheet.put(title, getScrollX());
                scrollYBySheet.put(title, getScrollY());
                zoomBySheet.put(title, scale);
            }
        }

        // check it's not some Kind of no-op request being spuriously issued repeatedly
        if ((sheet == this.currentSheet) && sheetSwitching) return;
        sheetSwitching = true;

        // ensure the render thread is not spewing bitmaps on us that we don't want
        DocPageView pageView = (DocPageView) getOrCreateChild(0);
        if (pageView != null) {
            SORender render = pageView.render;
            if (render != null) {
                render.abort();
                render.destroy();
                pageView.render = null;
            }
        }

        // load the new sheet
        currentSheet = sheet;
        String title = getSheetTitle(sheet);
        Integer x = scrollXBySheet.get(title);
        if (x == null) x = 0;
        Integer y = scrollYBySheet.get(title);
        if (y == null) y = 0;
        Float zoom = zoomBySheet.get(title);
        // With ruler entries [0, 15, 30, 45], max is 4 and the average row is 45 / 3 = 15 points;
        // if that maps to 20 pixels at 160 dpi, zoom is 0.15 / (20 / 160) = 1.2.
        if (zoom == null) {
            // get the size of the vertical ruler, if present
            DocPageView docPageView = (DocPageView) getOrCreateChild(sheet);
            float[] verticalRuler = docPageView.getVerticalRuler();
            if (verticalRuler != null && verticalRuler.length >= 2) {
                float sheetRowHeightPoints = 0;
                int max = Math.min(verticalRuler.length, 101); // never check more than the first 100 rows
                for (int j = 1; j < max; j++) {
                    sheetRowHeightPoints += verticalRuler[j] - verticalRuler[j - 1];
                }
                sheetRowHeightPoints = sheetRowHeightPoints / (max - 1);
                int averageRowHeight = docPageView.toScreenSize((int) sheetRowHeightPoints); // from points to pixels
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                // set the zoom such that an average row is 0.15 inch
                zoom = 0.15f / (((float)averageRowHeight / metrics.densityDpi));
            } else {
                // or if no ruler present, the sheet has only one cell of unknown size, so use some
                // heuristics
                Point p = docPageView.getPage().sizeAtZoom(1.0);
                // A page 1572 wide at zoom 1 gives 1572 / 786 = 2.0, narrower pages stay at 1.0,
                // and a tablet doubles the result.
                zoom = Math.max(p.x / 786f, 1.0f);
                // double the zoom on tablets
                if (DialogUtils.isTablet(getContext()))
                    zoom *= 2;
            }
        }
        // Storing the zoom marks this sheet as visited, so the next switch away from it saves its
        // scroll.
        zoomBySheet.put(title, zoom);
        // Clearing children forces getOrCreateChild to rebuild the page view for the newly set
        // currentSheet.
        childViews.clear();
        removeAllViewsInLayout();

        DocPageView pageView1 = (DocPageView) getOrCreateChild(0);
        if (pageView1 != null) {
            // if this file has no column ruler, then don't show it!
            LinearLayout horizontalRuler = ((Activity)getContext()).findViewById(ResourceIds.hruler_holder);
            float[] ruler = pageView1.getHorizontalRuler();
            // Each ruler holder is hidden when the page returns a null or empty graduation array.
            horizontalRuler.setVisibility(ruler != null && ruler.length > 0 ? VISIBLE : GONE);
            // and if this file has no row ruler, then don't show it!
            VerticalRuler verticalRuler = ((Activity)getContext()).findViewById(ResourceIds.vertical_ruler);
            float[] vruler = pageView1.getVerticalRuler();
            verticalRuler.setVisibility(vruler != null && vruler.length > 0 ? VISIBLE : GONE);
        }

        resetPageLayout();

        // The zoom is applied only after the page layout has been reset for the new sheet.
        scale = zoom;
        applyScale();

        // restore the scroll position once the view has been laid out
        post(new SheetRestoreRunnable(this, animateScroll, x, y));
    }

    public String getSheetTitle(int sheet)
    {
        // Uses the base class's page view so a title can be read for any sheet index without
        // changing the shared view; returns an empty string when there is no page.
        DocPageView pageView2 = (DocPageView) super.createPageView(sheet);  // the base class's page view, not the shared one
        if (pageView2 != null) {
            SOPage page = pageView2.getPage();
            if (page != null)
                return page.getPageTitle();
        }

        return "";
    }

    public boolean commitEditText() {

        boolean committed = false;

        // Writes only when the bar is enabled and its text differs from the cell, treating null on
        // either side as empty; the result tells tapSelect whether the document was written.
        if (editText.isEnabled()) {

            SODoc doc = getDoc();

            String cellContent = doc.getSelectionAsText();
            if (cellContent == null) cellContent = "";

            String editText = getEditText();
            if (editText == null) editText = "";

            if (!editText.equals(cellContent)) {
                getDoc().setSelectionText(editText, 0, true);
                committed = true;
            }
        }

        return committed;
    }

    @Override
    public boolean handleEditorAction(int actionId) {
        // Ignores actionId and always writes the bar's text to the selection, returning true to
        // mark the action consumed.
        DialogUtils.hideKeyboard(getContext());
        editText.clearFocus();

        String s = editText.getText().toString();
        getDoc().setSelectionText(s, 0, true);

        return true;
    }

    @Override
    public void onLayout (boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Once the view is finished, no start-page, fx bar or ruler work is done.
        if (finished) return;

        handleStartPage();

        // show the fx bar
        if (isEditable()) {
            NUIDocView.current.showUI();
            ((LinearLayout) ((Activity)activityContext).findViewById(ResourceIds.fx_bar)).setVisibility(View.VISIBLE);
        }

        // With no pages there is no page view to size the rulers from.
        if (getPageCount() == 0) return;

        // Rulers are looked up lazily on the first layout that has a page.
        if (horizontalRuler == null) {
            horizontalRuler = (HorizontalRuler) ((Activity)activityContext).findViewById(ResourceIds.horizontal_ruler);
        }
        if (verticalRuler == null) {
            verticalRuler = (VerticalRuler) ((Activity)activityContext).findViewById(ResourceIds.vertical_ruler);
        }
        DocPageView pageView = (DocPageView)getOrCreateChild(0);
        if (pageView != null) {
            horizontalRuler.setScale((float)pageView.getZoomScale());
            horizontalRuler.setOffsetX(getScrollX());
            horizontalRuler.setGraduations(pageView.getHorizontalRuler());

            Ruler hRuler = horizontalRuler;
            // The flag is cleared before posting, so one pending update produces one posted task.
            if (hRuler.pendingUpdate) {
                hRuler.pendingUpdate = false;
                new Handler().post(new D_2(hRuler, 26));
            }
            verticalRuler.setScale((float)pageView.getZoomScale());
            verticalRuler.setOffsetY(getScrollY());
            verticalRuler.setGraduations((pageView.getVerticalRuler()));

            Ruler vRuler = verticalRuler;
            if (vRuler.pendingUpdate) {
                vRuler.pendingUpdate = false;
                new Handler().post(new D_2(vRuler, 26));
            }
        }
    }

    @Override
    public void tapSelect(float docPtX, float docPtY)
    {
        // Setting this first lets the following onSelectionChanged focus the bar and show the
        // keyboard.
        requestFocusOnSelect = true;
        // If committing changed the cell, the tap is deferred rather than selecting now; otherwise
        // it is handled immediately.
        if (commitEditText()) {
            pendingSelectionTap = new DeferredSelectionTap(this, docPtX, docPtY);
        } else {
            handleTapSelect(docPtX, docPtY);
        }
    }

    public void scrollSelectionIntoView() {

        DocPageView pageView1 = (DocPageView) getOrCreateChild(getCurrentSheet());

        // Returns early for a finished page or when the sheet has no selection limits.
        SOSelectionLimits limits = pageView1.finished ? null : pageView1.page.selectionLimits();
        // A finished page, or a sheet with no cell selected, has no selection to bring into view.
        if (limits == null)
            return;
        RectF selectionLimitsRect = limits.getBox();

        // get the selected box on screen
        double factor = pageView1.getFactor();
        // Each edge of the selection box is scaled by the page factor to get view pixels, then
        // offset by the page's on-screen position.
        int r_left = (int) FieldMapBuilder.scaleCoordinate(selectionLimitsRect.left, selectionLimitsRect.left, selectionLimitsRect.left, factor);
        int r_top = (int) FieldMapBuilder.scaleCoordinate(selectionLimitsRect.top, selectionLimitsRect.top, selectionLimitsRect.top, factor);
        int r_right = (int) FieldMapBuilder.scaleCoordinate(selectionLimitsRect.right, selectionLimitsRect.right, selectionLimitsRect.right, factor);
        int r_bot = (int) FieldMapBuilder.scaleCoordinate(selectionLimitsRect.bottom, selectionLimitsRect.bottom, selectionLimitsRect.bottom, factor);
        int[] location = new int[2];
        pageView1.getLocationOnScreen(location);

        Rect screenRect = new Rect(location[0] + r_left, location[1] + r_top, location[0] + r_right, location[1] + r_bot);

        Rect visRect = new Rect();
        getGlobalVisibleRect(visRect);
        int keyBoardVisibleHeight = host.getKeyboardHeight();
        // visRect.bottom is limited by the keyboard
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The visible bottom is clamped to the screen height minus the keyboard height, so a cell
        // under the keyboard counts as hidden.
        int docH = dm.heightPixels - keyBoardVisibleHeight;
        visRect.bottom = docH;

        // With a visible band from 100 to 900 and a selection from 1000 to 1040, the centres are
        // 500 and 1020; 500 - 20 = 480, so it scrolls by 480 - 1020 = -540.
        if ((screenRect.top < visRect.top) ||
                (screenRect.bottom > visRect.bottom)) {
            int selectionOffsetBottom = screenRect.top + screenRect.bottom;
            selectionOffsetBottom /= 2; // get centre
            int newSelectionOffset = visRect.top + visRect.bottom;
            newSelectionOffset /= 2; // get centre
            newSelectionOffset = newSelectionOffset - (screenRect.height() / 2); // get center offset
            scrollByOffset(0, newSelectionOffset - selectionOffsetBottom);
        }
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditText(String s) {
        editText.setText(s);
        // The cursor is placed after the last character.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public int getPageCount() {
        // One shared page view shows the current sheet, so the count is 0 or 1; code needing the
        // real sheet count calls the base method.
        return super.getPageCount() == 0 ? 0 : 1;
    }
}
