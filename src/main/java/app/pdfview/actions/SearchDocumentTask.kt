/*
 * Starts a whole-document search from inside a coroutine, using the trimmed field text, so a field
 * of only spaces counts as empty. With no query or no loaded core, it runs ViewerActionRunner with
 * 22 instead and returns.
 */
package app.pdfview.actions

import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Searches the document for the search field's text; the hits come back through the view model's
 * searchFlow. An empty field ends the search at once.
 */
class SearchDocumentTask(private val activity: BasePdfViewerActivity) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val query = activity.binding.searchInput.text.toString().trim()
        val core = viewModel.core
        if (query.isEmpty() || core == null) {
            ViewerActionRunner(activity, 22).invoke()
            return
        }
        // Cancel the previous search, then record this coroutine's Job, so that a newer search can
        // cancel this one the same way.
        viewModel.searchJob?.cancel(null)
        viewModel.searchJob = currentCoroutineContext()[Job]
        viewModel.searchMode = true
        SearchAllPagesTask(query, core, viewModel).invoke()
    }
}
