/*
 * Shows a single message with one confirm button that closes the dialog. The caller sets message
 * before the views are bound, and the nested binder resolves the two views or throws, naming the
 * first missing ID.
 */
package app.dialog

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import callback.ViewBinder
import click.ClickEvents
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.DialogCommonMessageBinding
import delegate.ViewBindingDelegate
import viewfinder.ViewFinder

class CommonMessageDialog : BaseDialogFragment(R.layout.dialog_common_message) {
    private val bindingDelegate = ViewBindingDelegate(CommonMessageBinder())
    private val binding: DialogCommonMessageBinding by bindingDelegate
    /**
     * Read only once, in bindViews, so changing it after binding does not update the shown text.
     */
    var message: String = ""

    override fun bindViews() {
        binding.tvContent.text = message
        binding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        ClickEvents.of(binding.tvConfirm).subscribe { dismiss() }
    }

    class CommonMessageBinder : ViewBinder {
        override fun bind(target: Any): DialogCommonMessageBinding {
            val view = (target as Fragment).requireView()
            // Each lookup throws on the spot with the resource name, so tv_confirm is checked
            // before tv_content.
            val tvConfirm = ViewFinder.find<MaterialButton>(R.id.tv_confirm, view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_confirm)}")
            val tvContent = ViewFinder.find<MaterialTextView>(R.id.tv_content, view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_content)}")
            return DialogCommonMessageBinding(
                view as LinearLayoutCompat,
                tvConfirm,
                tvContent,
            )
        }
    }
}
