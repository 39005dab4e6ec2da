/*
 * Shows a number-only field in an alert; OK stores the parsed page in pageNumber first and only
 * then calls callback, so the callback can read it.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.filemanager.domain.PdfFile
import resources.R

/** Asks for a page of the open document to go to; its OK button tells the callback. */
class PdfFileDialog : DialogFragment() {
    var pdfFile: PdfFile? = null
    var callback: (() -> Unit)? = null
    /** The page number typed, or 0. */
    var pageNumber = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_NUMBER
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pdfview_go_to_page)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                pageNumber = input.text.toString().toIntOrNull() ?: 0
                // pageNumber is already set here; empty text, or digits past Int's range such as
                // 99999999999, left it at 0, and nothing checks it against the document.
                callback?.invoke()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
