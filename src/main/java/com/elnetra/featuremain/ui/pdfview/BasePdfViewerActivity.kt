/*
 * Runs the PDF viewer screen. onCreate inflates the layout, builds the view model with its
 * repository, binds the buttons and opens the document from the intent's URI. The opened core
 * feeds the page adapter and the fast scroller. Scrolling, jumps and the fast scroller all go
 * through updateCurrentPage, which keeps the page in currentPdf, the labels and the stored record
 * in step. Search results arrive from the view model's flow and are checked against the current
 * SearchTaskResult before they move the view. The bars hide on drag and come back through delayed
 * tasks, and closing sends the file to the event manager.
 */
package com.elnetra.featuremain.ui.pdfview

import ads.AdManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FileExceptionDialog
import app.filterlist.ActionDispatcher
import app.pdfview.actions.ActionPopupHandler
import app.pdfview.actions.DelayedBottomBarShowTask
import app.pdfview.actions.DelayedTopBarShowTask
import app.pdfview.actions.LoadPdfFileInfoTask
import app.pdfview.actions.PdfViewerCallbacks
import app.pdfview.actions.PdfViewerViewModel
import app.pdfview.actions.SearchBarAction
import app.pdfview.actions.ViewerActionRunner
import app.search.MultiTextWatcher
import bottomsheet.FileMenuBottomSheet
import com.artifex.mupdfdemo.Mode
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.layouts.DocumentReaderAdapter
import com.artifex.mupdfdemo.layouts.DocumentsReaderLayoutManager
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.artifex.sonui.Hilt_MainApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import config.RemoteConfigRepository
import databinding.PdfViewerBinding
import events.PdfEventManager
import extensions.hideKeyboard
import java.io.File
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.FileRepository
import views.ViewUtils

/**
 * The PDF viewer: shows the pages of the PDF its intent names, with a page indicator, a top bar
 * (title, search, menu) and a bottom bar (view mode, rotate, select). Its actions run through
 * the app.pdfview.actions classes.
 */
abstract class BasePdfViewerActivity : AppCompatActivity() {
    /**
     * These three are set in onCreate and must not be read before it runs.
     */
    lateinit var binding: PdfViewerBinding
    lateinit var viewModel: PdfViewerViewModel
    lateinit var layoutManager: DocumentsReaderLayoutManager
    private var adapter: DocumentReaderAdapter? = null
    /**
     * One helper for the activity's whole life; setViewMode attaches it only in page-by-page mode.
     */
    private val snapHelper = PagerSnapHelper()
    val analytics: Context get() = this
    val adManager: Any = AdManager()
    val pdfEventManager by lazy {
        (application as Hilt_MainApp).generatedComponent().pdfEventManagerProvider.get() as PdfEventManager
    }
    val fileActionHandler = FileActionHandler()
    val pdfController = PdfController()
    val editManager = EditManager()
    /**
     * Reads through viewModel, so it is usable only after onCreate has built the view model.
     */
    val core: MuPDFCore? get() = viewModel.core
    val searchListener: DocumentsReaderLayoutManager get() = layoutManager
    var actionSheet: FileMenuBottomSheet? = null
    /**
     * False after showControls and true after hideSearchBar, so it tells whether the controls are
     * on screen.
     */
    val isFullscreen = MutableStateFlow(false)
    var backLocked = false
    var tapLocked = false
    /**
     * Once this is true, every ad event collected in onCreate runs the close step of the action
     * runner.
     */
    var exitRequested = false
    var indicatorJob: Job? = null
    var indicatorActive = false
    /**
     * The pending delayed shows of the two bars. hideBars replaces them on each drag, and
     * showControls cancels them so an old timer cannot bring the bars back.
     */
    private var barJobs = emptyList<Job>()

    companion object {
        @JvmStatic
        fun finishViewer(activity: BasePdfViewerActivity) = activity.finish()

        @JvmStatic
        fun handleMenuAction(activity: BasePdfViewerActivity) {
            ViewerActionRunner(activity, 2).invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the view model and layout manager are wired into its
        // views.
        binding = PdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory hands the view model a SavedStateHandle, so the values it saves there come
        // back after the process is recreated.
        viewModel = ViewModelProvider(this, ViewModelFactory())[PdfViewerViewModel::class.java]
        layoutManager = DocumentsReaderLayoutManager(this)
        binding.readerView.layoutManager = layoutManager
        bindControls()
        // Collects for the activity's whole life; onSearchResult checks each result against the
        // current search.
        lifecycleScope.launch { viewModel.searchFlow.collect { onSearchResult(it) } }
        // The ads stand-in reports an interstitial closed at once; after Back, that closes the viewer.
        lifecycleScope.launch {
            (adManager as AdManager).adEvents.collect { if (exitRequested) ViewerActionRunner(this@BasePdfViewerActivity, 12).invoke() }
        }
        // Runs last, once the controls, the collectors and the layout manager are in place.
        openDocument(intent.data)
    }

    /**
     * With null default arguments, create gets a handle restored from this activity's saved state.
     * The repository is fetched from the app component each time a view model is created.
     */
    private inner class ViewModelFactory : AbstractSavedStateViewModelFactory(this, null) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            val repository = (application as Hilt_MainApp).generatedComponent().repositoryProvider.get()
            return PdfViewerViewModel(repository as FileRepository, RemoteConfigRepository(), handle) as T
        }
    }

    private fun bindControls() {
        val b = binding
        b.btnBack.setOnClickListener { onBackPressed() }
        b.btnSearch.setOnClickListener {
            // The same button takes one path while the search layout is visible and another while
            // it is hidden; the keyboard's search key takes the first path too.
            if (b.searchLayout.visibility == View.VISIBLE) ViewerActionRunner(this, 16).invoke()
            else SearchBarAction(b, this, 0).invoke()
        }
        b.searchInput.addTextChangedListener(MultiTextWatcher(this, 12))
        // Only the search key is consumed; every other editor action keeps its default handling.
        b.searchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) ViewerActionRunner(this, 16).invoke() }
        }
        b.searchLayout.btnClear.setOnClickListener {
            SearchBarAction(b, this, 1).invoke()
            ViewerActionRunner(this, 14).invoke()
        }
        b.searchLayout.btnNext.setOnClickListener { ViewerActionRunner(this, 7).invoke() }
        b.searchLayout.btnPrevious.setOnClickListener { ViewerActionRunner(this, 8).invoke() }
        b.btnNextPage.setOnClickListener { ViewerActionRunner(this, 9).invoke() }
        b.btnPreviousPage.setOnClickListener { ViewerActionRunner(this, 10).invoke() }
        b.btnMenu.setOnClickListener { ViewerActionRunner(this, 23).invoke() }
        b.header.titleView.setOnClickListener { ViewerActionRunner(this, 6).invoke() }
        b.btnViewMode.setOnClickListener { ViewerActionRunner(this, 1).invoke() }
        b.btnRotate.setOnClickListener { ViewerActionRunner(this, 3).invoke() }
        b.selectModeButton.setOnClickListener {
            // The button's selected state is the only record of the mode, so the layout manager,
            // the controller and the selection bar are all set from it here.
            it.isSelected = !it.isSelected
            val mode = if (it.isSelected) Mode.Selecting else Mode.Viewing
            layoutManager.setMode(mode)
            pdfController.currentAcceptMode = mode
            ViewUtils.showIf(b.header.selectionBar, it.isSelected)
        }
    }

    /** Opens the file the URI names; a missing or damaged file shows the file error and closes. */
    private fun openDocument(uri: Uri?) {
        // A URI with no path finishes the activity and returns at once, before viewModel is given
        // anything.
        val file = File(uri?.path ?: return finish())
        viewModel.pdfUri = uri
        // Any exception while opening the core, such as one from a file that is not a readable
        // PDF, becomes a null core here.
        val core = try {
            MuPDFCore(file.path)
        } catch (e: Exception) {
            null
        }
        // currentPdf is set even when the core failed, with page count 0, so code that reads it
        // later still finds a record.
        viewModel.currentPdf = PdfFile(file.path, file.name, file.length(), core?.countPages() ?: 0).apply {
            fileSize = file.length()
            lastOpened = Date()
        }
        // On failure nothing below is wired, so the reader stays empty until the dialog's
        // dismissal closes the viewer.
        if (core == null) {
            val dialog = FileExceptionDialog()
            dialog.dismissCallback = { finishViewer(this) }
            dialog.show(supportFragmentManager, "FileExceptionDialog")
            return
        }
        viewModel.core = core
        viewModel.pageCount = core.countPages()
        // The fast scroller starts with the document's full page count.
        viewModel.scrollerPageCount = viewModel.pageCount
        binding.header.titleView.text = file.name
        val adapter = DocumentReaderAdapter(core, ViewerActionRunner(this, 18), ActionPopupHandler(this))
        this.adapter = adapter
        binding.readerView.adapter = adapter
        binding.fastScroller.setupFastScroller(lifecycleScope, viewModel, binding.readerView, adapter)
        // The fast scroller reports its page through updateCurrentPage, like every other page
        // change.
        binding.fastScroller.onShowPageIndex = { page -> updateCurrentPage(page) }
        binding.fastScroller.startCollecting()
        binding.readerView.addOnScrollListener(ScrollListener())
        // Shows page 1 of N at once, before the stored page is known.
        updateCurrentPage(0)
        lifecycleScope.launch {
            // The stored record brings the bookmark and the page the file was left at.
            LoadPdfFileInfoTask(viewModel).invoke()
            // goToPage ignores a stored page outside the document. For example, a stored page 12
            // on a 10-page file leaves the view on page 0.
            goToPage(viewModel.currentPdf.currentPage)
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a finger drag hides the bars; a fling after release or a scroll made in code
            // does not.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideBars()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            viewModel.zoomStart = recyclerView.computeVerticalScrollOffset().toFloat()
            viewModel.scrollStart = recyclerView.computeHorizontalScrollOffset().toFloat()
            binding.fastScroller.syncThumbPosition(dy, dx)
            // While the user moves the pages, the page in the middle of the view is the current one;
            // a jump sets its page itself.
            if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                // For example, if page 4 crosses the middle while the user scrolls, page becomes 4
                // and updateCurrentPage runs once. It runs again only when another page reaches
                // the middle.
                val middle = recyclerView.findChildViewUnder(recyclerView.width / 2f, recyclerView.height / 2f)
                // Gives -1 when the middle falls between two pages, which leaves the current page
                // unchanged.
                val page = middle?.let { recyclerView.getChildAdapterPosition(it) } ?: -1
                if (page >= 0 && page != viewModel.currentPdf.currentPage) updateCurrentPage(page)
            }
            ActionDispatcher(22, this@BasePdfViewerActivity, binding.readerView).invoke()
        }
    }

    /** The bars leave while the pages are dragged and come back 3 s later. */
    private fun hideBars() {
        ViewUtils.hide(binding.topBar, false)
        ViewUtils.hide(binding.bottomBar, false)
        // Cancelling the previous timers first makes each drag restart the delay, so the bars come
        // back only after the last drag.
        barJobs.forEach { it.cancel() }
        barJobs = listOf(
            lifecycleScope.launch { DelayedTopBarShowTask(this@BasePdfViewerActivity).invoke() },
            lifecycleScope.launch { DelayedBottomBarShowTask(this@BasePdfViewerActivity).invoke() },
        )
    }

    fun showControls() {
        // Cancelling first stops a pending delayed show from running after the bars are already
        // up.
        barJobs.forEach { it.cancel() }
        ViewUtils.show(binding.topBar)
        ViewUtils.show(binding.bottomBar)
        isFullscreen.value = false
    }

    /** Hides the controls (closing the search first, if it is open). */
    fun hideSearchBar() {
        // The search closes before its bar hides, so its hits, margins and keyboard are reset as
        // well.
        if (binding.searchLayout.visibility == View.VISIBLE) closeSearch()
        ViewUtils.hide(binding.searchBar, true)
        ViewUtils.hide(binding.bottomPanel, true)
        isFullscreen.value = true
    }

    private fun closeSearch() {
        ViewerActionRunner(this, 14).invoke()
        ViewUtils.hide(binding.searchLayout, true)
        ViewUtils.show(binding.titleLayout)
        ViewUtils.show(binding.bottomMenu)
        binding.headerLayout.setBackgroundColor(getColor(R.color.pdfview_header))
        (binding.toolbarLayout.titleContainer.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
        (binding.readerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        // The margins changed just above take effect with this layout pass.
        binding.rootLayout.requestLayout()
        hideKeyboard(this)
    }

    override fun onBackPressed() {
        // Back closes an open search first; only when no search is shown does it reach the
        // viewer's back step.
        if (binding.searchLayout.visibility == View.VISIBLE) closeSearch()
        else ViewerActionRunner(this, 24).invoke()
    }

    fun closeActionSheet() {
        // With no sheet open nothing happens, and clearing the field keeps a later call from
        // dismissing the same sheet again.
        actionSheet?.dismiss()
        actionSheet = null
    }

    /** Records the file as opened (unless it was deleted) and closes the viewer. */
    fun closeViewer() {
        // The event carries currentPdf with its bookmark, page and time of opening. The home list
        // keeps its own size and date for that path.
        if (!viewModel.isFileHandled) pdfEventManager.onPdfOpened(viewModel.currentPdf)
        finishViewer(this)
    }

    fun goToPage(page: Int) {
        // On a 10-page file, pages 0 to 9 move the view, while -1 or 10 are ignored and the
        // current page stays.
        if (page !in 0 until viewModel.pageCount) return
        // The layout manager moves first and the page state follows, so the label matches where
        // the view went.
        layoutManager.scrollToPositionWithOffset(page)
        updateCurrentPage(page)
    }

    /** Shows [page] as the current one and saves it in the file's record. */
    fun updateCurrentPage(page: Int) {
        // currentPdf holds the page, which closeViewer later sends along with the rest of the
        // record.
        viewModel.currentPdf.currentPage = page
        binding.pageLabel.text = indicatorText(page)
        refreshIndicator()
        PdfViewerCallbacks(this, 0).invoke(page)
    }

    /**
     * Pages are counted from 0 inside the code and from 1 on screen, so page 4 of 10 reads 5/10.
     */
    private fun indicatorText(page: Int) = "${page + 1}/${viewModel.pageCount}"

    fun refreshIndicator() {
        // Reads the page from currentPdf, so it shows what updateCurrentPage last set, and alpha 1
        // makes the indicator visible again.
        binding.pageIndicator.text = indicatorText(viewModel.currentPdf.currentPage)
        binding.pageIndicator.alpha = 1f
    }

    /**
     * If the coroutine is cancelled during the two-second wait, the indicator stays shown and
     * indicatorActive keeps its value.
     */
    suspend fun hideIndicatorAfterDelay() {
        delay(2000)
        indicatorActive = false
        binding.pageIndicator.alpha = 0f
    }

    /** 0 vertical, 1 horizontal, 2 page by page. */
    fun setViewMode(mode: Int) {
        viewModel.viewMode = mode
        // Mode 2 sets both horizontal and page by page, mode 1 only horizontal, and mode 0
        // neither.
        viewModel.isHorizontal = mode != 0
        viewModel.isPageByPage = mode == 2
        layoutManager.orientation = if (mode == 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        // Passing null detaches the helper, so only page-by-page mode snaps one page at a time.
        snapHelper.attachToRecyclerView(if (mode == 2) binding.readerView else null)
        // Both non-vertical modes fit each page to the view, and the whole adapter is rebound so
        // pages already shown take the new fit.
        adapter?.fitPage = mode != 0
        adapter?.notifyDataSetChanged()
        // Returning to the current page after the orientation switch keeps the reader where it
        // was.
        goToPage(viewModel.currentPdf.currentPage)
        ViewerActionRunner(this, 20).invoke()
    }

    private fun onSearchResult(result: SearchTaskResult?) {
        // A null result and a result with no hit pages are both treated as no match.
        val hits = result?.hitPages().orEmpty()
        if (result == null || hits.isEmpty()) {
            PdfViewerCallbacks(this, 1).invoke(false)
            ViewerActionRunner(this, 17).invoke()
            return
        }
        // A result the search field has since replaced is dropped.
        if (result !== SearchTaskResult.get()) {
            // The check compares identity, so even an equal but different result object is
            // dropped.
            ViewerActionRunner(this, 22).invoke()
            return
        }
        // A negative keyPositionSelect marks a result not yet placed. The first hit at or after
        // the current page is chosen, or else the first hit overall. For example, with hits 2, 7
        // and 9, page 8 picks 9 and page 10 wraps to 2.
        if (result.keyPositionSelect < 0) {
            result.keyPositionSelect = hits.firstOrNull { it >= viewModel.currentPdf.currentPage } ?: hits.first()
            result.indexSelect = 0
        }
        PdfViewerCallbacks(this, 1).invoke(true)
        ViewerActionRunner(this, 15).invoke()
    }

    fun selectSearchResult(page: Int) {
        goToPage(page)
        layoutManager.onUpdateSearch()
    }

    fun onSearchFailed() {
        Toast.makeText(this, R.string.pdfview_search_no_result, Toast.LENGTH_SHORT).show()
    }

    fun onPageSearchFailed(page: Int) {
        // The page in the message is shown counted from 1.
        Toast.makeText(this, getString(R.string.pdfview_search_no_result_from, page + 1), Toast.LENGTH_SHORT).show()
    }

    /** Drops the search's hits. */
    fun refreshSearch() {
        // Cancelling the job and clearing the shared result means a result arriving late no longer
        // matches in onSearchResult and is dropped.
        viewModel.searchJob?.cancel(null)
        viewModel.searchJob = null
        SearchTaskResult.set(null)
        showSearchNavigation(false)
        layoutManager.onUpdateSearch()
    }

    fun finishSearch(found: Boolean) {
        showSearchNavigation(found)
        layoutManager.onUpdateSearch()
    }

    /** The search's previous/next buttons: in the search bar in landscape, below the pages in portrait. */
    private fun showSearchNavigation(show: Boolean) {
        // The orientation is read on each call, so the buttons follow the current configuration.
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ViewUtils.visibleIf(binding.searchLayout.btnPrevious, show && landscape)
        ViewUtils.visibleIf(binding.searchLayout.btnNext, show && landscape)
        ViewUtils.showIf(binding.searchNavigation, show && !landscape)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.isRotating = false
        // Every page is rebound for the new configuration before the runner's two steps run.
        adapter?.notifyDataSetChanged()
        ViewerActionRunner(this, 4).invoke()
        ViewerActionRunner(this, 5).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        editManager.dismiss()
        // The core is released only when the activity is finishing; a destroy that is not
        // finishing leaves it with the view model, which outlives the recreation.
        if (isFinishing) core?.onDestroy()
    }
}
