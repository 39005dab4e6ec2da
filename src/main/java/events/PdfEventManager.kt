/*
 * Two hot event streams, one for opened and one for deleted documents; handle also removes the
 * file from disk before announcing it.
 */
package events

import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import java.io.File

/** Tells the app's screens which documents the user opened. */
class PdfEventManager {
    private val opened = MutableSharedFlow<PdfFile>(extraBufferCapacity = 16)

    /** The documents opened, as they are opened. */
    val openedFiles: SharedFlow<PdfFile> = opened

    fun onPdfOpened(pdfFile: PdfFile) {
        // Buffers up to 16 events for slow collectors; with no one collecting the event is lost,
        // and past the buffer tryEmit drops it.
        opened.tryEmit(pdfFile)
    }

    private val deleted = MutableSharedFlow<PdfFile>(extraBufferCapacity = 16)

    /** The documents deleted from a viewer, for the lists to drop them. */
    val deletedFiles: SharedFlow<PdfFile> = deleted

    /** Deletes the document the user confirmed deleting, and tells the lists. */
    fun handle(pdfFile: PdfFile) {
        File(pdfFile.path).delete()
        deleted.tryEmit(pdfFile)
    }
}
