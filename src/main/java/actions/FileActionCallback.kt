package actions

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.elnetra.featuremain.filemanager.domain.PdfFile

/**
 * The office reader's confirmed file action (kind 17, delete): the file is deleted through the
 * app's file events, which tell the lists, and the reader, whose file is gone, closes without
 * recording it.
 */
class FileActionCallback(
    private val kind: Int,
    private val activity: BaseOfficeReaderActivity,
    private val file: PdfFile,
) : () -> Any {
    override fun invoke(): Any {
        if (kind == 17) {
            activity.pdfEventManager.handle(file)
            activity.viewModel.pdfFile = null
            BaseOfficeReaderActivity.finishReader(activity)
        }
        return Unit
    }
}
