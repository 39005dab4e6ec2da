package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.Formatter
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.filemanager.domain.PdfFile

/** The open document's details: its name, where it is and its size; closing it tells the callback. */
class PdfFileDialog : DialogFragment() {
    var pdfFile: PdfFile? = null
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = pdfFile
        val details = if (file == null) "" else file.path + "\n" + Formatter.formatShortFileSize(requireContext(), file.size)
        return AlertDialog.Builder(requireContext())
            .setTitle(file?.name)
            .setMessage(details)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke() }
            .create()
    }
}
