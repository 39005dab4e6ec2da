package app.pdfview.actions

import androidx.appcompat.app.AppCompatActivity
import helpers.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.io.File

class PrintPdfTask(
    private val scope: CoroutineScope,
    private val viewModel: PdfViewerViewModel,
    private val activity: AppCompatActivity
) {
    suspend operator fun invoke() {
        val tempFilePath = File(viewModel.pdfUri.path ?: "")
        // The temp file lives in the cache dir and is deleted once the print work is done, or
        // when the process exits.
        val tempFile = File.createTempFile("print_temp", ".pdf", activity.cacheDir)
        tempFile.deleteOnExit()
        
        AppHelper.showLoading(activity, 7)
        
        val deferredResults = listOf(
            scope.async(Dispatchers.IO) { PrintBackgroundTask().invoke() },
            scope.async { ShortDelayTask().invoke() }
        )
        
        // Waits for both the print work and the 250 ms delay. If either throws, awaitAll rethrows
        // and hideLoading is not reached.
        deferredResults.awaitAll()
        tempFile.delete()
        AppHelper.hideLoading(activity)
    }
}
