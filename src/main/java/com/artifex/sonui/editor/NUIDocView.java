/*
 * Hosts one open document on screen. start inflates the subclass's layout, adds the toolbar,
 * builds the DocView with its page adapter and a search overlay, and registers layout listeners
 * that go on to open the file. Session callbacks arrive as onPagesLoaded, onDocComplete and
 * onDocError; setPageCount pushes the count into the adapter so DocView lays the pages out again.
 * Scrolling keeps topPage current and posts PageUpdateTasks, and tearDown aborts the session,
 * finishes the pages and deletes local copies.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.SODoc;
import com.artifex.solib.SODocFactory;
import com.artifex.solib.DocLibrary;

import java.io.File;

import export.ExportHelper;
import java.util.ArrayList;

import app.R;
import app.editor.ui.ActivityHolder;
import app.editor.ui.DialogUtils;
import app.editor.ui.DocLayoutListener;
import app.editor.ui.DocPageAdapter;
import app.editor.ui.DocViewTask;
import app.editor.ui.DocumentSource;
import app.editor.ui.NuiDocViewAction;
import app.editor.ui.PageUpdateTask;
import app.editor.ui.PageHost;
import app.editor.ui.PoolOwner;
import app.editor.ui.ResourceIds;
import app.editor.ui.StringIds;
import app.explorer.DocCallbackAdapter;

/**
 * A document on the screen: a title bar, the pages in a DocView and the page number. start()
 * lays the view out; its first layout pass (app.docview.DocLayoutListener) finds the file and
 * opens it in a session, whose load listener (callbacks.SessionCallback) hands the pages to the
 * view. Subclasses show one type of document each.
 */
public class NUIDocView extends FrameLayout implements PageHost {
    /** The document view shown last. */
    public static NUIDocView current;

    /** The session that loads the open document, and the document's state. */
    public SODocSession session;
    public DocumentSource docSource;
    /** The URI shown and the path of its file. */
    public Uri docUri;
    public String filePath;
    /** Local copies of content URIs, deleted when the view is torn down. */
    public final ArrayList<String> tempPaths = new ArrayList<>();
    /** The file is a local copy. */
    public boolean localCopy;
    /** The view is resumed. */
    public boolean resumed;
    /** The toolbar is shown. */
    public boolean P;
    /** The view is torn down. */
    public boolean tornDown;
    /** The first layout pass is done. */
    public boolean laidOut;
    /** The next layout pass lays the pages out again, whatever the orientation. */
    public boolean relayoutPending;
    /** The orientation of the last layout pass: 0 none yet, 1 portrait, 2 landscape. */
    public int lastOrientation;
    /** The search box, which has the keyboard focus, and the view's title bar. */
    public EditText searchBox;
    public View titleView;
    public ConfigOptions config;
    /** The pages, the page list beside them, and the adapter of the pages. */
    public DocView docView;
    public DocListPagesView pageList;
    public DocPageAdapter pageAdapter;
    /** The app's document pool, the library that opens the file, and the office reader holding the view. */
    public PoolOwner pool;
    public DocLibrary library;
    public ActivityHolder activityHolder;
    /** Prints the document. */
    public ExportHelper exportHelper;
    public AlertDialog searchDialog;
    public View searchOverlay;
    /** The search box's clear button and its previous and next buttons. */
    public View searchClear;
    public View searchPrevious;
    public View searchNext;
    public View mSaveButton;
    public View mSaveAsButton;
    public View mOpenPdfInButton;
    public View mSavePdfButton;
    public View mPrintButton;
    public View mOpenInButton;
    /** The page label, the search bar, the toolbar's buttons and the search's close button. */
    public TextView pageLabel;
    public View searchBar, toolbarView, searchClose;
    /** The page at the top of the view. */
    public int topPage;
    /** The view settles after opening; the pages aren't ready yet. */
    public boolean a0, G;
    /** Runs the view's tasks; settleTask finishes the opening once the view has settled. */
    public final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * One task object, posted again each time a document completes.
     */
    public final DocViewTask settleTask = new DocViewTask(this, 0);

    NUIView.OnDoneListener doneListener;
    /** The page count. */
    public int pageCount = 0;
    /**
     * One-based; 0 means none, and showStartPage resets it after handing it to DocView.
     */
    private int startPage = 0;

    public NUIDocView(Context context) {
        super(context);
    }

    public NUIDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLayoutId() {
        return 0;
    }

    public int getBorderColor() {
        return 0xFF808080;
    }

    /** Shows the document at the URI: lays the view out and opens the file after its first layout. */
    public void start(Uri uri) {
        // current is set first and cleared only by this view's tearDown.
        current = this;
        docUri = uri;
        config = ConfigOptions.a();
        pool = PoolOwner.instance;
        Activity activity = (Activity) getContext();
        library = SODocFactory.create(activity, String.valueOf(uri.getLastPathSegment()));
        // Every findViewById below depends on the layout inflated from getLayoutId, which
        // subclasses supply.
        LayoutInflater.from(activity).inflate(getLayoutId(), this, true);
        titleView = findViewById(ResourceIds.doc_title);
        titleView.setBackgroundColor(getBorderColor());
        View slideShow = findViewById(ResourceIds.ivSlideshow);
        if (slideShow != null) {
            slideShow.setOnClickListener(v -> startSlideShow());
        }
        exportHelper = new ExportHelper(activity);
        // toolbar runs after titleView is found, since it inserts the toolbar next to the title's
        // ancestor.
        toolbar(activity);
        docView = createDocView(activity);
        // host is set before setup and setAdapter, so taps in DocView can reach this view from the
        // first layout on.
        docView.host = this;
        docView.setup(activity);
        pageAdapter = createPageAdapter();
        // Setting the adapter registers DocView's observer, so setPageCount's notifyDataSetChanged
        // lays the pages out again.
        docView.setAdapter(pageAdapter);
        ViewGroup container = findViewById(ResourceIds.doc_inner_container);
        container.addView(docView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // the search overlay marks the last match over the pages
        searchOverlay = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                docView.drawSearchResult(canvas);
            }
        };
        // Hidden until a search shows it; closeSearch hides it again.
        searchOverlay.setVisibility(View.GONE);
        // Added after docView, so FrameLayout draws it on top of the pages.
        container.addView(searchOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new DocLayoutListener(this, 0));
        getViewTreeObserver().addOnGlobalLayoutListener(new DocLayoutListener(this, 1));
        docView.getViewTreeObserver().addOnGlobalLayoutListener(new app.docview.DocLayoutListener(this, 3, activity));
        docView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // Redrawn on every scroll, because drawSearchResult subtracts the current scroll.
            searchOverlay.invalidate();
            // A PageUpdateTask is posted only when the top page changes, not on every scroll step.
            if (getCurrentPage() != topPage) {
                topPage = getCurrentPage();
                taskHandler.post(new PageUpdateTask(this, 0));
            }
        });
    }

    /** The file's name is the title. */
    public static void d(NUIDocView view, String path) {
        ((TextView) view.titleView).setText(new File(path).getName());
    }

    /** A new file has no pages until its session reports them. */
    public static void c(NUIDocView view, String path) {
        // The path is ignored; a count of 0 empties the adapter and the page label.
        view.setPageCount(0);
    }

    /** The adapter of the pages. */
    public DocPageAdapter createPageAdapter() {
        return new DocPageAdapter((Activity) getContext(), this);
    }

    /** The view of the pages. */
    public DocView createDocView(Activity activity) {
        return new DocView(activity);
    }

    /** The file is opened in its session. */
    public void onDocOpened() {
    }

    public SODocSession getSession() {
        return session;
    }

    public SODoc getDoc() {
        // Null before a session exists; setSearchStart and searchText check for it.
        return session == null ? null : session.doc;
    }

    @Override
    public DocView getDocView() {
        return docView;
    }

    @Override
    public boolean isLoaded() {
        return session != null && session.isComplete;
    }

    @Override
    public void setZoom(int pctZoom) {
        // Worked: 150 percent becomes scale 1.5, which DocView caps at its maximum.
        docView.setScale(pctZoom / 100f);
    }

    @Override
    public void setCurrentPage(int pageNo) {
        docView.scrollToPage(pageNo, true);
    }

    @Override
    public int getKeyboardHeight() {
        return 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int count) {
        // The adapter's count is set before notifyDataSetChanged so the relayout it triggers sees
        // the new count.
        pageCount = count;
        if (pageAdapter != null) {
            pageAdapter.pageCount = count;
            pageAdapter.notifyDataSetChanged();
        }
        showPageNumber();
    }

    /**
     * The document's pages changed from page on: all page views are made again, for the new page
     * count, and the page is shown.
     */
    public void reloadPages(int page, boolean animate) {
        // Clears the page views of both the main view and the page list, finishing each one's
        // render and bitmap, so the next layout asks the adapter for every page again.
        for (DocView view : new DocView[]{docView, pageList}) {
            if (view != null) {
                for (int n = 0; n < view.childViews.size(); n++) {
                    ((DocPageView) view.childViews.valueAt(n)).finish();
                }
                view.childViews.clear();
                view.removeAllViewsInLayout();
            }
        }
        setPageCount(getDoc().r());
        // Clamped to the last page. Worked: page 12 of a 10-page document scrolls to index 9.
        docView.scrollToPage(Math.min(page, getPageCount() - 1), animate);
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int page) {
        startPage = page;
    }

    /** The page at the top of the view. */
    public int getCurrentPage() {
        // Page views are checked in page order, and the first whose bottom is below the scroll top
        // is the top page; 0 when none is made. Worked: pages 1000 high with gaps of 20 end at
        // 1020 and 2040, so scroll 1500 gives page 1.
        for (int n = 0; n < docView.childViews.size(); n++) {
            View page = docView.childViews.valueAt(n);
            if (page.getBottom() > docView.getScrollY()) {
                return docView.childViews.keyAt(n);
            }
        }
        return 0;
    }

    public String getPageNumberText() {
        // Shown one-based: index 0 of 10 pages reads as page 1 of 10 in the string's format.
        return getContext().getString(StringIds.sodk_editor_page_d_of_d, getCurrentPage() + 1, getPageCount());
    }

    /** Shows the page number. */
    public void showPageNumber() {
        TextView number = findViewById(ResourceIds.doc_page_number);
        if (number != null) {
            // Empty while there are no pages.
            number.setText(getPageCount() > 0 ? getPageNumberText() : "");
        }
    }

    /** Searches start at the top of the page shown. */
    public void setSearchStart() {
        SODoc doc = getDoc();
        if (doc != null) {
            doc.a(getCurrentPage(), 0, 0);
        }
    }

    /** The session loaded pageCount pages. */
    public void onPagesLoaded(int pageCount) {
        setPageCount(pageCount);
    }

    /** The whole document is loaded. */
    public void onDocComplete() {
        // Without a document source nothing starts and no thumbnail is made.
        if (docSource != null) {
            docSource.start();
            if (config.r()) {
                session.generateThumbnail(docSource);
            }
        }
        // The start page waits until here, when every page is known.
        showStartPage();
        showPageNumber();
        // The exporter gets the document only once it is fully loaded.
        exportHelper.target.document = getDoc();
        // Both tasks are posted to the main looper, so they run later on the main thread, in the
        // order posted.
        taskHandler.post(new PageUpdateTask(this, 1));
        taskHandler.post(settleTask);
    }

    /** The session could not load the document. */
    public void onDocError(int error) {
        // Only the unsupported error has its own message; every other code reads as unreadable.
        String message = getContext().getString(error == SODoc.ERROR_UNSUPPORTED
                ? StringIds.sodk_editor_doc_error_unsupported : StringIds.sodk_editor_doc_error_unreadable);
        DialogUtils.showMessage((Activity) getContext(), getContext().getString(StringIds.sodk_editor_doc_error_title),
                message);
    }

    /** The start page (one-based) is shown once the document is loaded. */
    public void showStartPage() {
        if (startPage > 0) {
            docView.setStartPage(startPage);
            docView.handleStartPage();
            // Cleared here as well as in DocView, so a second call doesn't jump again.
            startPage = 0;
        }
    }

    /** The document's layout is done: a tap held back until then runs. */
    public void onLayoutDone() {
        showPageNumber();
        docView.runPendingAction();
    }

    /** The pages are laid out again. */
    public void relayoutPages() {
        docView.T();
    }

    /** The screen turned: the pages are set up again for the new width. */
    public void onOrientationChange() {
        // With the cached page views gone, the next layout asks the adapter for every page again.
        pageAdapter.pageWidth = -1;
        docView.childViews.clear();
        docView.removeAllViewsInLayout();
        docView.resetPageLayout();
    }

    /** The first layout pass is done. */
    public void onFirstLayout() {
        showPageNumber();
    }

    public void onConfigurationChange(Configuration config) {
        // The flag waits for the layout pass this request starts.
        relayoutPending = true;
        requestLayout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Keys that move through the document; back is left to the activity. True when the key was handled. */
    public boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_PAGE_DOWN:
                // Worked: a view 1000 high scrolls 1000 pixels down; scrollTo stops it at the end
                // of the range.
                docView.scrollByOffset(0, -docView.getHeight());
                showPageNumber();
                return true;
            case KeyEvent.KEYCODE_PAGE_UP:
                docView.scrollByOffset(0, docView.getHeight());
                showPageNumber();
                return true;
            default:
                return false;
        }
    }

    /** Searches the document for the search box's text, showing the search's progress meanwhile. */
    public void searchText() {
        SODoc doc = getDoc();
        // Does nothing before a document is open or when the search box is empty.
        if (doc != null && searchBox.length() > 0) {
            // The progress task is posted and runs later, while the search starts at once with
            // DocCallbackAdapter 3 as its callback.
            taskHandler.post(new DocViewTask(this, 3));
            doc.search(searchBox.getText().toString(), new DocCallbackAdapter(this, 3));
        }
    }

    /** Shows the buttons the configuration allows; this view has none beyond the title bar. */
    public void setConfigurableButtons() {
    }

    public boolean isFullScreen() {
        return false;
    }

    public void showUI() {
        titleView.setVisibility(View.VISIBLE);
    }

    /** Delay in milliseconds before the view is left. */
    public int getDelayTimeBeforeGoBack() {
        return 0;
    }

    /** Back: the view is torn down and, after the delay, left. */
    public void goBack() {
        // The teardown happens at once; only the done listener waits for the delay, 0 here unless
        // a subclass overrides it.
        tearDown();
        postDelayed(() -> {
            if (doneListener != null) {
                doneListener.done();
            }
        }, getDelayTimeBeforeGoBack());
    }

    /** Tears the view down: the load stops, the pages go and local copies are deleted. */
    public void tearDown() {
        tornDown = true;
        if (session != null) {
            // The session is aborted before the pages are finished and the copies deleted.
            session.abort();
        }
        if (docView != null) {
            docView.finish();
        }
        for (String path : tempPaths) {
            new File(path).delete();
        }
        // Cleared so a second tearDown has nothing left to delete.
        tempPaths.clear();
        // Clears current only if no later view has taken its place.
        if (current == this) {
            current = null;
        }
    }

    /** The activity pauses. */
    public void onPause() {
        resumed = false;
        // P is the pause hook; the base does nothing in it.
        P();
    }

    /** Pauses what runs while the view is shown. */
    public void P() {
    }

    /** The activity resumes. */
    public void onResume() {
        resumed = true;
        I();
    }

    /** The view is shown again. */
    public void I() {
        showPageNumber();
    }

    /** The activity stops: the document's state is kept. */
    public void onStop() {
        if (docSource != null) {
            docSource.stop();
        }
    }

    /** Whether the document can be edited. */
    public boolean isEditable() {
        // False before start has read the configuration.
        return config != null && config.c();
    }

    /** Whether the page list is shown beside the pages. */
    public boolean a0() {
        return false;
    }

    /** Whether the toolbar hides while the keyboard is up. */
    public boolean w() {
        return false;
    }

    /** Whether the selection needs its own controls. */
    public boolean a() {
        return false;
    }

    /** The keyboard was shown (true) or hidden. */
    public void K(boolean toolbar) {
        // Only records the flag; nothing here reacts to it.
        P = toolbar;
    }

    /** The document or its selection changed. */
    public void onDocChanged() {
        showPageNumber();
    }

    public void V(boolean first) {
        showPageNumber();
    }

    public void n() {
        // Redraws the pages after a selection change.
        docView.onSelectionChanged();
    }

    public void m() {
    }

    public void o() {
    }

    public void k() {
    }

    public void q() {
    }

    /** Commits an edit in progress. */
    public void commitEdit() {
    }

    public void X() {
    }

    public void Y() {
    }

    public void Z() {
    }

    public void W() {
    }

    /** Starts a slide show. */
    public void startSlideShow() {
    }

    /** Shows page i. */
    public void showPage(int i) {
        // Scrolls to the page with animation.
        setCurrentPage(i);
    }

    /**
     * Adds the toolbar under the title's bar: its buttons run NuiDocViewAction (0 closes the search, 1
     * goes back, 2 shares, 4 opens the search, 5 rotates, 6 opens the menu), save and export run
     * DocViewTask 1 and 2, and the search box's search key searches.
     */
    private void toolbar(Activity activity) {
        // The layout's first child must be the root that holds the title; the loop climbs from the
        // title to its ancestor directly under that root, and the toolbar goes right after it.
        ViewGroup root = (ViewGroup) getChildAt(0);
        View header = titleView;
        while (header.getParent() != root) {
            header = (View) header.getParent();
        }
        root.addView(LayoutInflater.from(activity).inflate(R.layout.sodk_editor_toolbar, root, false),
                root.indexOfChild(header) + 1);
        // The index is the action number passed to NuiDocViewAction; the 0 at index 3 has no
        // button, so action 3 is never wired here.
        int[] buttons = {R.id.doc_search_close, R.id.doc_back, R.id.doc_share, 0, R.id.doc_search, R.id.doc_rotate, R.id.doc_more};
        for (int n = 0; n < buttons.length; n++) {
            // Copied into a local so each listener keeps its own index.
            int action = n;
            if (buttons[n] != 0) {
                findViewById(buttons[n]).setOnClickListener(v -> new NuiDocViewAction(this, action).invoke());
            }
        }
        mSaveButton = findViewById(R.id.doc_save);
        mSaveButton.setOnClickListener(v -> new DocViewTask(this, 1).run());
        mSaveAsButton = findViewById(R.id.doc_export);
        mSaveAsButton.setOnClickListener(v -> new DocViewTask(this, 2).run());
        pageLabel = findViewById(ResourceIds.doc_page_number);
        searchBox = findViewById(R.id.doc_search_text);
        // Any editor action, not only the search key, starts a search and is consumed.
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            searchText();
            return true;
        });
        searchBar = findViewById(R.id.doc_search_bar);
        toolbarView = findViewById(R.id.doc_toolbar);
        searchClose = findViewById(R.id.doc_search_close);
        // Both flags are set once the toolbar is built.
        a0 = true;
        G = true;
    }

    /** Closes the search: the toolbar's buttons come back and the keyboard goes. */
    public void closeSearch() {
        searchBar.setVisibility(View.GONE);
        searchOverlay.setVisibility(View.GONE);
        searchClose.setVisibility(View.GONE);
        toolbarView.setVisibility(View.VISIBLE);
        DialogUtils.hideKeyboard(getContext());
    }

    /** Hides the page label. */
    public void hidePageLabel() {
        showPageLabel(false);
    }

    /** Shows or hides the page label. */
    public void showPageLabel(boolean show) {
        pageLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        // Refreshes the text whether the label is shown or hidden.
        showPageNumber();
    }

    /** The pages show on a dark background in dark mode. */
    public void setDarkMode(boolean dark) {
        // Context.getColor resolves the color for the current theme.
        docView.setBackgroundColor(getContext().getColor(dark ? R.color.sodk_editor_dark_page_background_color
                : R.color.sodk_editor_page_background_color));
    }
}
