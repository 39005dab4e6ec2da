/*
 * A suspend function object run in the reader's coroutine scope; the save itself runs on the IO
 * dispatcher.
 */
package reader

import app.editor.ui.savePdfFile
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Records the file the reader showed among the user's documents, off the main thread. */
class SaveRecentTask(
    private val viewModel: OfficeReaderViewModel,
    private val pdfFile: PdfFile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends the caller until the block returns, so code after invoke runs after
        // savePdfFile has returned.
        withContext(Dispatchers.IO) { viewModel.savePdfFile(pdfFile) }
    }
}
