/*
 * Saves the current PDF's record on the IO dispatcher unless the view model marks the file
 * handled. The callback runs in the caller's context only after that save returns.
 */
package app.pdfview.actions

import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the open file's record (unless the file was deleted), then runs [callback]. */
class BackPressTask(
    private val activity: BasePdfViewerActivity,
    private val callback: () -> Any?,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        if (!viewModel.isFileHandled) {
            withContext(Dispatchers.IO) { PdfFileSaveTask(viewModel, viewModel.currentPdf).invoke() }
        }
        callback()
    }
}
