/*
 * Lays out page views from an adapter in one vertical column and scrolls over them. onLayout asks
 * for each page view through getOrCreateChild, which caches them in childViews, stacks them GAP
 * apart and records the content size that scrollTo clamps against. Touches go to a
 * GestureDetector: drags scroll directly, flings and animated scrolls run through the Scroller and
 * computeScroll, and taps are mapped to a page and into page points. A zoom changes the shared
 * scale, pushes it to every page view and hands the scroll to an anchor for the next layout;
 * finish drops the adapter and every page view.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOSelectionLimits;

import app.editor.ui.BooleanListener;
import app.editor.ui.ResourceIds;
import app.editor.ui.ScrollAnchorListener;
import app.explorer.DocCallbackAdapter;
import app.editor.ui.NoteEditorPanel;
import app.editor.ui.PageHost;
import app.editor.ui.PageVisibility;

/**
 * The pages of a document, one below the other, each as wide as the view times the scale. The
 * page views come from the adapter and are made when the view is laid out; the view scrolls and
 * flings over them.
 */
public class DocView extends AdapterView<Adapter> implements GestureDetector.OnGestureListener, PageVisibility {
    /** Space around the pages, in pixels. */
    public static final int GAP = 20;

    public PageHost host;
    /**
     * Applied on top of each page's fit-to-width zoom; page views made later pick it up in
     * getOrCreateChild.
     */
    public float scale = 1.0f;
    public boolean finished = false;
    public boolean scaling = false;
    /**
     * Set by onFling; onDown and the end of any scroller animation clear it.
     */
    public boolean flinging = false;
    /** The page views made so far, by page number. */
    public final SparseArray<View> childViews = new SparseArray<>();
    public final Scroller scroller;
    /** The note editor of a document with notes. */
    public NoteEditorPanel annotationEditor;

    private Adapter adapter;
    private SODoc doc;
    private int startPage = 0;
    /**
     * Extent of the stacked pages with their gaps, from the last onLayout; scrollTo clamps against
     * it.
     */
    private int contentWidth = 0;
    private int contentHeight = 0;
    private BooleanListener showKeyboardListener;
    /** The last search match: its page and its box in page points, marked in translucent yellow. */
    private int searchPage;
    private RectF searchBox;
    private final Paint searchPaint = new Paint();
    private final GestureDetector gestures;
    /**
     * A data change in the adapter, such as a new page count, lays the pages out again.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };

    public DocView(Context context) {
        this(context, null);
    }

    public DocView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, this);
        setWillNotDraw(false);
        searchPaint.setColor(0x66FFD600);
    }

    /** Called once the activity's layout that holds the view is in place. */
    public void setup(Context context) {
    }

    public void setDoc(SODoc doc) {
        this.doc = doc;
    }

    public SODoc getDoc() {
        return doc;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed first, so it no longer lays this view out.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(pagesObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(pagesObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        scrollToPage(position, false);
    }

    public int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** A new page view for the page. */
    public View createPageView(int pageNumber) {
        return adapter == null ? null : adapter.getView(pageNumber, null, this);
    }

    /** The page's view, made and added the first time it is asked for. */
    public View getOrCreateChild(int pageNumber) {
        // Views are keyed by page number, so the adapter is asked for each page once and is never
        // given a view to reuse.
        View view = childViews.get(pageNumber);
        if (view == null) {
            view = createPageView(pageNumber);
            if (view == null) {
                return null;
            }
            // A new page view takes the current scale before its first measure, so it matches the
            // pages already made.
            if (view instanceof DocPageView) {
                ((DocPageView) view).setNewScale(scale);
            }
            childViews.put(pageNumber, view);
            // A view that already has a parent is cached but not added, since adding it would
            // throw; addViewInLayout adds without requesting another layout while onLayout runs.
            if (view.getParent() == null) {
                addViewInLayout(view, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            }
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before the adapter has pages, or once finished, the previous layout and content size
        // stay as they were.
        if (finished || getPageCount() == 0) {
            return;
        }
        int width = right - left;
        int y = GAP;
        int widest = 0;
        for (int i = 0; i < getPageCount(); i++) {
            View page = getOrCreateChild(i);
            if (page == null) {
                continue;
            }
            // Passing UNSPECIFIED lets each page report its own size from its zoom and scale.
            page.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int w = page.getMeasuredWidth();
            int h = page.getMeasuredHeight();
            // Pages narrower than the view are centred; wider ones start GAP from the left.
            // Worked: width 1080 and a page 1040 wide give x = 20; a page 2080 wide gives (1080 -
            // 2080) / 2 = -500, raised to 20.
            int x = Math.max(GAP, (width - w) / 2);
            page.layout(x, y, x + w, y + h);
            y += h + GAP;
            // widest ends as the right edge of the widest page plus a gap, and y as the gap below
            // the last page. Worked: pages 1000 and 1200 high give y = 20 + 1000 + 20 + 1200 + 20
            // = 2260.
            widest = Math.max(widest, x + w + GAP);
        }
        contentWidth = widest;
        contentHeight = y;
        // Clamps the current scroll to the new content size, which shrinks after a zoom out or
        // when pages go.
        scrollTo(getScrollX(), getScrollY());
    }

    /** How far the view can scroll down. */
    public int getScrollRange() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth - getWidth());
        // Both axes are kept between 0 and their range, so drags, flings and jumps never leave the
        // content; content smaller than the view gives a range of 0.
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, getScrollRange())));
    }

    /** Moves the pages by the offset: a negative y brings lower parts up into view. */
    public void scrollByOffset(int x, int y) {
        // Worked: a drag 30 pixels up arrives as y = -30 and scrolls 30 pixels further down.
        scrollTo(getScrollX() - x, getScrollY() - y);
    }

    public void smoothScrollTo(int x, int y) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position through the clamping scrollTo and asks for
        // another frame until the scroller is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            // Reached after smoothScrollTo animations too, so flinging is false once any animation
            // ends.
            flinging = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        flinging = false;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Adding the scroll turns view coordinates into the content coordinates pageAt works in.
        tapSelect(e.getX() + getScrollX(), e.getY() + getScrollY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrollByOffset(-(int) distanceX, -(int) distanceY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        flinging = true;
        // Velocity is negated because the content moves against the finger; the bounds are the
        // same ranges scrollTo allows.
        scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY,
                0, Math.max(0, contentWidth - getWidth()), 0, getScrollRange());
        postInvalidateOnAnimation();
        return true;
    }

    /** The page view at the point of the view's content, or null. */
    public DocPageView pageAt(float docPtX, float docPtY) {
        // Uses layout bounds, so it finds only page views laid out already, and a point in the
        // gaps between pages finds none; right and bottom edges are exclusive.
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.valueAt(i);
            if (view instanceof DocPageView && docPtX >= view.getLeft() && docPtX < view.getRight()
                    && docPtY >= view.getTop() && docPtY < view.getBottom()) {
                return (DocPageView) view;
            }
        }
        return null;
    }

    /**
     * A tap at the point of the view's content: a PDF page edits the form field there; other pages
     * select what they have there, and a selected comment opens in the note editor, after any note
     * being edited is committed.
     */
    public void tapSelect(float docPtX, float docPtY) {
        DocPageView page = pageAt(docPtX, docPtY);
        if (page == null) {
            return;
        }
        // Removes the page's origin and divides by its factor to get page points. Worked: factor
        // 2, page at left 20 and top 20, a tap at (220, 420) gives (100, 200).
        PointF point = new PointF((float) ((docPtX - page.getLeft()) / page.getFactor()),
                (float) ((docPtY - page.getTop()) / page.getFactor()));
        // PDF pages take the tap themselves and skip selection and the note editor.
        if (page instanceof DocMuPdfPageView) {
            ((DocMuPdfPageView) page).onTap(point.x, point.y);
            return;
        }
        Activity activity = (Activity) getContext();
        // Whether the activity's layout has the note editor decides if taps feed the note editor
        // at all.
        boolean notes = activity.findViewById(ResourceIds.doc_note_editor) != null;
        // The edit in progress is committed before the selection moves.
        if (notes && host instanceof NUIDocView) {
            ((NUIDocView) host).commitEdit();
        }
        page.getPage().select(point.x, point.y);
        if (!notes) {
            return;
        }
        if (annotationEditor == null) {
            annotationEditor = new NoteEditorPanel(activity, this, new DocCallbackAdapter(this, 0));
        }
        SOSelectionLimits limits = page.getPage().selectionLimits();
        // With nothing selected after the tap, the editor is hidden rather than left on the old
        // selection.
        if (limits != null) {
            annotationEditor.show(limits, page);
            annotationEditor.reposition();
        } else {
            annotationEditor.editorView.setVisibility(View.GONE);
        }
    }

    /** The selection's limits on the first page that has a selection, or null. */
    public SOSelectionLimits getSelectionLimits() {
        // SparseArray keeps its keys in ascending order, so the first page with a selection is the
        // lowest-numbered one.
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.valueAt(i);
            SOPage page = view instanceof DocPageView ? ((DocPageView) view).getPage() : null;
            SOSelectionLimits limits = page == null ? null : page.selectionLimits();
            if (limits != null) {
                return limits;
            }
        }
        return null;
    }

    public void onSelectionChanged() {
        invalidate();
    }

    public void onLayoutLockChanged(boolean lockLayout) {
    }

    /** Handles the keyboard's action key of a text field of the view; true when it is handled. */
    public boolean handleEditorAction(int actionId) {
        return false;
    }

    @Override
    public boolean isVisible(int actionId) {
        return handleEditorAction(actionId);
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int page) {
        startPage = page;
    }

    /** Shows the start page (one-based) once. */
    public void handleStartPage() {
        // The start page is one-based and 0 means none; it is reset so the jump happens once.
        // Worked: 3 scrolls to page index 2.
        if (startPage > 0) {
            scrollToPage(startPage - 1, false);
            startPage = 0;
        }
    }

    /** Scrolls the page's top into view. */
    public void scrollToPage(int pageNumber, boolean animate) {
        scrollToBox(pageNumber, new RectF(0, 0, 0, 0), animate);
    }

    public void resetPageLayout() {
        requestLayout();
    }

    /** Sizes the pages at the view's scale. */
    public void applyScale() {
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.valueAt(i);
            if (view instanceof DocPageView) {
                ((DocPageView) view).setNewScale(scale);
            }
        }
        requestLayout();
    }

    /** The scale of the last layout, which the scroll follows after a zoom. */
    public float lastScale = 1.0f;

    /** Zooms to the scale; after the new layout the point at the view's top left stays there. */
    public void setScale(float scale) {
        // Capped at getMaxScale, which is 5 here: 1.5 stays 1.5, 8 becomes 5.
        this.scale = Math.min(scale, getMaxScale());
        ViewTreeObserver observer = getViewTreeObserver();
        // The anchor values come from the current scroll scaled by new over last scale, taken now
        // before applyScale's layout clamps the scroll. Worked: scroll (100, 1000) at last scale
        // 1, zooming to 2, passes -2000 and 100 - 200 = -100.
        observer.addOnGlobalLayoutListener(new ScrollAnchorListener(this, observer, this.scale,
                (int) (-getScrollY() * this.scale / lastScale), (int) (getScrollX() - getScrollX() * this.scale / lastScale)));
        applyScale();
    }

    public float getMaxScale() {
        return 5.0f;
    }

    public boolean isSheetView() {
        return false;
    }

    public boolean canReflow() {
        return false;
    }

    public boolean getReflowMode() {
        return false;
    }

    public boolean isEditable() {
        return ConfigOptions.a().c();
    }

    /** Runs a tap that was held back; the plain view holds none. */
    public void runPendingAction() {
    }

    public void resetPinch() {
    }

    public void handleDoubleTap(MotionEvent e) {
    }

    public void updateReflow() {
    }

    public void refreshOverlays() {
    }

    public void hideSelectionHandles() {
    }

    public void updateHandles() {
    }

    public void setShowKeyboardListener(BooleanListener listener) {
        showKeyboardListener = listener;
    }

    /** Lays the pages out again after the room for them changed. */
    public void L(boolean restore) {
        requestLayout();
    }

    /** The first layout is done: the start page is shown. */
    public void I() {
        handleStartPage();
    }

    /** Lays reflowed text out again. */
    public void J() {
        requestLayout();
    }

    /** Lays the pages out again. */
    public void T() {
        requestLayout();
    }

    /** Where the box of the page is in the view's content. */
    private RectF contentBox(int pageNumber, RectF box) {
        // A page view made here has not been laid out yet, so its origin reads as 0, 0 until the
        // next layout.
        View view = getOrCreateChild(pageNumber);
        if (!(view instanceof DocPageView)) {
            return null;
        }
        DocPageView page = (DocPageView) view;
        // Page points are cut to whole numbers before scaling. Worked: factor 2 and box (10, 20,
        // 30, 40) on a page at (20, 1060) give (40, 1100, 80, 1140).
        Point topLeft = page.pageToView((int) box.left, (int) box.top);
        Point bottomRight = page.pageToView((int) box.right, (int) box.bottom);
        return new RectF(page.getLeft() + topLeft.x, page.getTop() + topLeft.y,
                page.getLeft() + bottomRight.x, page.getTop() + bottomRight.y);
    }

    /** Scrolls the box's top to offset pixels below the view's top. */
    public void scrollToBoxWithOffset(int pageNumber, RectF box, boolean animate, int offset) {
        RectF area = contentBox(pageNumber, box);
        if (area == null) {
            return;
        }
        // Leaves the gap above the box in view; scrollTo clamps y into range.
        int y = (int) area.top - GAP - offset;
        if (animate) {
            smoothScrollTo(getScrollX(), y);
        } else {
            scrollTo(getScrollX(), y);
        }
    }

    public void scrollToBox(int pageNumber, RectF box, boolean animate) {
        scrollToBoxWithOffset(pageNumber, box, animate, 0);
    }

    public void goToPageBox(int pageNumber, RectF box) {
        scrollToBox(pageNumber, box, true);
    }

    public void scrollBoxVisible(int pageNumber, RectF box) {
        scrollBoxIntoView(pageNumber, box, false);
    }

    public void scrollPointIntoView(Point p) {
        // p is in content coordinates; a point outside the visible band is centred vertically, one
        // inside leaves the scroll alone.
        if (p.y < getScrollY() || p.y > getScrollY() + getHeight()) {
            scrollTo(getScrollX(), p.y - getHeight() / 2);
        }
    }

    public void scrollBoxIntoView(int pageNumber, RectF box, boolean animate) {
        scrollBoxIntoViewWithMargin(pageNumber, box, animate, 0);
    }

    /** Scrolls as little as brings the box into view, margin pixels clear of the view's edges. */
    public void scrollBoxIntoViewWithMargin(int pageNumber, RectF box, boolean animate, int margin) {
        RectF area = contentBox(pageNumber, box);
        if (area == null) {
            return;
        }
        int y = getScrollY();
        // A box above the view wins over one below it, so a box taller than the view shows its
        // top. Worked: scroll 0, height 1000, box from 1100 to 1200, margin 0 gives y = 200.
        if (area.top - margin < y) {
            y = (int) area.top - margin;
        } else if (area.bottom + margin > y + getHeight()) {
            y = (int) area.bottom + margin - getHeight();
        }
        if (animate) {
            smoothScrollTo(getScrollX(), y);
        } else {
            scrollTo(getScrollX(), y);
        }
    }

    /** Shows a search match: the box of the page is scrolled into view and marked by the search overlay. */
    public void showSearchResult(int pageNumber, RectF box) {
        // Kept in page points, so drawSearchResult can place the mark again after a zoom or
        // relayout.
        searchPage = pageNumber;
        searchBox = box;
        scrollBoxIntoView(pageNumber, box, true);
    }

    /** Marks the last search match on the canvas of a view laid over this one. */
    public void drawSearchResult(Canvas canvas) {
        RectF area = searchBox == null ? null : contentBox(searchPage, searchBox);
        if (area != null) {
            // contentBox gives content coordinates, and the overlay's canvas doesn't scroll with
            // this view, so the scroll is subtracted.
            area.offset(-getScrollX(), -getScrollY());
            canvas.drawRect(area, searchPaint);
        }
    }

    /** The view is done with: its pages are dropped. */
    public void finish() {
        finished = true;
        // Dropping the adapter unregisters the observer, so no data change lays pages out during
        // teardown.
        setAdapter(null);
        for (int i = 0; i < childViews.size(); i++) {
            View view = childViews.valueAt(i);
            if (view instanceof DocPageView) {
                ((DocPageView) view).finish();
            }
        }
        childViews.clear();
        removeAllViewsInLayout();
    }
}
