/*
 * Asks the user to confirm deleting a PdfFile, showing its name and formatted size. The class is
 * abstract, so its factory creates the concrete DeleteFileDialog and stores the file on it. Cancel
 * only closes the dialog. Delete runs the optional callback and then closes it. The binder
 * requires four views but keeps three.
 */
package app.dialog

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import argument.ArgumentProperty
import callback.Callback
import callback.ViewBinder
import click.ClickEvents
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.DialogConfirmDeleteBinding
import com.elnetra.featuremain.filemanager.domain.PdfFile
import delegate.ViewBindingDelegate
import format.FileSizeFormatter
import viewfinder.ViewFinder

abstract class ConfirmDeleteDialog : BaseDialogFragment(R.layout.dialog_confirm_delete) {

    private val bindingDelegate = ViewBindingDelegate(ConfirmDeleteBinder())
    private val binding: DialogConfirmDeleteBinding by bindingDelegate
    var callback: Callback? = null
    /**
     * Non-null and read in bindViews, so it must be assigned, as newInstance does, before the
     * views are bound.
     */
    internal var pdfFile: PdfFile by ArgumentProperty()


    companion object {
        // Declared to return the subclass, so callers get a DeleteFileDialog without naming the
        // abstract type.
        fun newInstance(pdfFile: PdfFile): DeleteFileDialog {
            val dialog = DeleteFileDialog()
            dialog.pdfFile = pdfFile
            return dialog
        }
    }

    override fun bindViews() {
        // The format string receives the file name and FileSizeFormatter's text for the size as
        // its two arguments.
        binding.tvContent.text = getString(
            R.string.delete_file_confirm_format,
            pdfFile.name,
            FileSizeFormatter.format(pdfFile.size)
        )
        ClickEvents.of(binding.tvNegative).subscribe { dismissAllowingStateLoss() }
        ClickEvents.of(binding.tvPositive).subscribe {
            callback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    class ConfirmDeleteBinder : ViewBinder {
        override fun bind(target: Any): DialogConfirmDeleteBinding {
            val rootView = (target as Fragment).requireView()
            // Yields the ID of the first required view that is missing
            val id = run {
                val tvContent = ViewFinder.find<MaterialTextView>(R.id.tv_content, rootView) ?: return@run R.id.tv_content
                val tvNegative = ViewFinder.find<MaterialButton>(R.id.tv_negative, rootView) ?: return@run R.id.tv_negative
                val tvPositive = ViewFinder.find<MaterialButton>(R.id.tv_positive, rootView) ?: return@run R.id.tv_positive
                // The title must exist in the layout, but it is not kept in the binding.
                ViewFinder.find<MaterialTextView>(R.id.tv_title, rootView) ?: return@run R.id.tv_title
                return DialogConfirmDeleteBinding(
                    rootView as LinearLayoutCompat,
                    tvContent,
                    tvNegative,
                    tvPositive,
                )
            }
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
    }
}
