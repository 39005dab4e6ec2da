/*
 * Pushes the given search result, which may be null, into the view model's searchFlow for its
 * collectors.
 */
package app.pdfview.actions

import com.artifex.mupdfdemo.task.SearchTaskResult

class SearchHighlightTask(private val viewModel: PdfViewerViewModel, private val result: SearchTaskResult?) {
    suspend operator fun invoke() {
        viewModel.searchFlow.emit(result)
    }
}
