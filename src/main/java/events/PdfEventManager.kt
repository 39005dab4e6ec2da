package events

import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells the app's screens which documents the user opened. */
class PdfEventManager {
    private val opened = MutableSharedFlow<PdfFile>(extraBufferCapacity = 16)

    /** The documents opened, as they are opened. */
    val openedFiles: SharedFlow<PdfFile> = opened

    fun onPdfOpened(pdfFile: PdfFile) {
        opened.tryEmit(pdfFile)
    }
}
