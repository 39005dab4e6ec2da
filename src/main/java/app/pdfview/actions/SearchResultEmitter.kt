package app.pdfview.actions

import com.artifex.mupdfdemo.task.SearchTaskResult

/**
 * Emits search results on the main dispatcher.
 */
class SearchResultEmitter(
    private val viewModel: PdfViewerViewModel,
    private val result: SearchTaskResult,
) {
    /**
     * searchFlow has no buffer: this suspends until collectors receive it, and is dropped without
     * them.
     */
    suspend operator fun invoke() {
        viewModel.searchFlow.emit(result)
    }
}
