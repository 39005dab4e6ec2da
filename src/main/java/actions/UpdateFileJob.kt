/*
 * A suspending block, run with a coroutine scope, that hands the given PDF file to the main view
 * model's updateFile and returns whatever that call returns.
 */
package actions

import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the record of [file]. */
class UpdateFileJob(
    private val viewModel: MainViewModel,
    private val file: PdfFile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateFile(file)
}
