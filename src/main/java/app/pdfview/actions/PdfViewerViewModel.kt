/*
 * Holds the PDF viewer's mutable screen state as plain properties that the action classes read and
 * write directly. Covers paging, scrolling, zoom, layout mode, search and editing flags, the open
 * file and the MuPDF core. Search results reach the UI through `searchFlow`, and the scroller
 * thumb alpha through `isScrollerAlphaFlow`. Page changes write `currentPage` here before the file
 * record is persisted.
 */
package app.pdfview.actions

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.filemanager.domain.PdfFile
import config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import repository.FileRepository
import state.ScreenState

@HiltViewModel
class PdfViewerViewModel @Inject constructor(
    val fileRepository: FileRepository,
    remoteConfigRepository: RemoteConfigRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(remoteConfigRepository, savedStateHandle) {

    companion object {
        /**
         * Starting value of `pageLimit`.
         */
        private const val DEFAULT_PAGE_LIMIT = 1000
        const val DEFAULT_VALUE = 0
    }

    /**
     * Handle to the running search coroutine, or null when none has been stored.
     */
    var searchJob: Job? = null

    /** Total number of pages in the document. */
    var pageCount = 1

    /** Currently selected page index (0-based). */
    var currentPage: Int = DEFAULT_VALUE

    var pageLimit = DEFAULT_PAGE_LIMIT

    var pageLimitMax = 1000

    var isLoading: Boolean = false

    var isReady: Boolean = true

    var scrollerPageCount = DEFAULT_VALUE

    var zoomStart = DEFAULT_VALUE.toFloat()

    var zoomEnd = DEFAULT_VALUE.toFloat()

    var zoomScale = DEFAULT_VALUE.toFloat()

    var scrollMode = DEFAULT_VALUE

    var scrollStart = DEFAULT_VALUE.toFloat()

    var scrollEnd = DEFAULT_VALUE.toFloat()

    var scrollOffset = DEFAULT_VALUE.toFloat()

    var pageSpacing: Int = DEFAULT_VALUE

    /**
     * Created with no replay or buffer, so an emission made while nobody collects is lost, and
     * otherwise `emit` suspends until every collector has received it.
     */
    val searchFlow: MutableSharedFlow<SearchTaskResult?> = MutableSharedFlow()

    var isEditing = false

    var isSaving = false

    var isHorizontal: Boolean = false

    /** Page-by-page mode: one page fills the view. */
    var isPageByPage: Boolean = false

    /** The fast scroller's thumbs take this alpha. */
    val isScrollerAlphaFlow = MutableStateFlow(1f)

    /** 0 vertical, 1 horizontal, 2 page by page. */
    var viewMode = DEFAULT_VALUE

    var isRotating = false

    var searchMode = false

    /** The file was deleted from the viewer, so its record is not saved again. */
    var isFileHandled = false

    var searchState: SearchState? = null

    var isSearching: Boolean = false

    var selectedIndex = 0

    /**
     * Must be assigned before any handler reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentPdf: PdfFile

    var pdfUri: Uri = Uri.parse("")

    /**
     * When non-null, the print option goes through `PrintPdfTask` instead of printing `pdfUri`
     * directly.
     */
    var printPath: String? = null

    /**
     * Null until a MuPDF core is assigned.
     */
    var core: MuPDFCore? = null

    /**
     * Puts the screen state back to `ScreenState.Initial`.
     */
    public override fun initState() {
        setScreenState(ScreenState.Initial)
    }
}
