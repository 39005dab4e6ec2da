package actions

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import dialogs.PdfFileDialog

/** Closing the office reader's document dialog (kind 9) gives the focus back to the document. */
class FileDialogCallback(
    private val kind: Int,
    private val dialog: PdfFileDialog,
    private val activity: BaseOfficeReaderActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.binding.nuiView.requestFocus()
    }
}
