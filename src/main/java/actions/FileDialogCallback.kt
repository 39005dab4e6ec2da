/*
 * Runs once the page-number dialog is answered. Only kind 9 acts, and only when the document has
 * pages.
 */
package actions

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import dialogs.PdfFileDialog

/** The office reader's go-to-page answer (kind 9): the document shows the page typed, kept within its pages. */
class FileDialogCallback(
    private val kind: Int,
    private val dialog: PdfFileDialog,
    private val activity: BaseOfficeReaderActivity,
) : () -> Unit {
    override fun invoke() {
        val docView = activity.getDocView() ?: return
        if (kind == 9 && docView.pageCount > 0) {
            // The typed number is 1-based, so typing 1 shows index 0. A typed 0, or a number past
            // the last page, is clamped into range.
            docView.showPage((dialog.pageNumber - 1).coerceIn(0, docView.pageCount - 1))
        }
    }
}
