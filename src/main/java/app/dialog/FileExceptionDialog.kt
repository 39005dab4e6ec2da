/*
 * Reports a file problem with one confirm button that closes the dialog. The dialog ignores
 * touches outside it. When a PdfFile was supplied, the button tint is derived from that file's
 * page count. onDismiss runs the optional dismissCallback on every dismissal, whether from the
 * button or otherwise, before the base class handles it.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import argument.NullableArgumentProperty
import callback.Callback
import callback.ViewBinder
import click.ClickEvents
import com.google.android.material.button.MaterialButton
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.DialogFileExceptionBinding
import com.elnetra.featuremain.filemanager.domain.PdfFile
import delegate.ViewBindingDelegate
import tint.TintColors
import viewfinder.ViewFinder

class FileExceptionDialog : BaseDialogFragment(R.layout.dialog_file_exception) {
    private var pdfFile: PdfFile? by NullableArgumentProperty()
    var dismissCallback: Callback? = null
    private val bindingDelegate = ViewBindingDelegate(FileExceptionBinder())
    private val binding: DialogFileExceptionBinding by bindingDelegate

    companion object {}

    override fun bindViews() {
        dialog?.setCanceledOnTouchOutside(false)
        ClickEvents.of(binding.tvConfirm).subscribe { dismiss() }
        // With no file, the button keeps its layout tint; otherwise TintColors maps pageCount and
        // the context to a ColorStateList.
        pdfFile?.let { file ->
            val colorTint = TintColors.colorStateList(
                file.pageCount, requireContext()
            )
            binding.tvConfirm.backgroundTintList = colorTint
        }
    }

    class FileExceptionBinder : ViewBinder {
        override fun bind(target: Any): DialogFileExceptionBinding {
            val rootView = (target as Fragment).requireView()
            val tvConfirm = ViewFinder.find<MaterialButton>(R.id.tv_confirm, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_confirm)}")
            return DialogFileExceptionBinding(
                rootView as LinearLayoutCompat,
                tvConfirm,
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Invoked before super, so the callback sees the dialog before the base class finishes its
        // dismissal.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }
}
