/*
 * A suspend function object that collects the app-wide activity event flow for as long as its
 * coroutine runs.
 */
package reader

import app.editor.ui.refreshPdfFileInfo
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.elnetra.featuremain.filemanager.domain.PdfFile
import events.ActivityEvents
import java.io.File
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the reader's document events; when its document view starts opening a file (event 7),
 * the file, opened now, becomes the reader's file, with what its stored record knows of it.
 */
class ReaderStateObserver(
    private val activity: BaseOfficeReaderActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActivityEvents.events.collect { (target, event) ->
            val path = activity.getDocView()?.filePath
            // An identity check, because events from other activities share the same flow.
            if (target === activity && event == ActivityEvents.OPENING && path != null) {
                val file = File(path)
                // The size is read from disk at this moment (File.length gives 0 for a missing
                // file), and lastOpened is set to now.
                activity.viewModel.pdfFile = PdfFile(file.path, file.name, file.length(), 0).apply { lastOpened = Date() }
                // Comes after the assignment, so it works on the file just set on the view model.
                refreshPdfFileInfo(activity.viewModel)
            }
        }
    }
}
