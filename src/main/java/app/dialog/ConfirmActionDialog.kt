/*
 * Builds a two-button confirmation dialog whose title, body and button labels are string resource
 * IDs supplied through newInstance. bindViews turns each ID into text and wires the buttons. Each
 * button runs its optional callback first and then dismisses. The nested binder looks up four
 * views in a fixed order and reports the first one missing.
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
import com.elnetra.featuremain.databinding.DialogConfirmActionBinding
import delegate.ViewBindingDelegate
import viewfinder.ViewFinder

class ConfirmActionDialog : BaseDialogFragment(R.layout.dialog_confirm_action) {

    private val bindingDelegate = ViewBindingDelegate(ConfirmActionBinder())
    private val binding: DialogConfirmActionBinding by bindingDelegate
    private var titleResId: Int by ArgumentProperty()
    private var contentResId: Int by ArgumentProperty()
    private var negativeResId: Int by ArgumentProperty()
    private var positiveResId: Int by ArgumentProperty()
    private var positiveColor: Int by ArgumentProperty()
    /**
     * newInstance does not set either callback; the caller assigns them afterwards, and if one
     * stays null its button only closes the dialog.
     */
    var confirmCallback: Callback? = null
    var cancelCallback: Callback? = null

    companion object {
        /**
         * Only contentResId is required. Called with just that, the dialog shows the delete_file
         * title with all_cancel and all_delete labels. Every value is written through the property
         * delegates on the new instance before it is returned.
         */
        fun newInstance(
            titleResId: Int = R.string.delete_file,
            contentResId: Int,
            negativeResId: Int = R.string.all_cancel,
            positiveResId: Int = R.string.all_delete,
        ): ConfirmActionDialog {
            return ConfirmActionDialog().apply {
                this.titleResId = titleResId
                this.contentResId = contentResId
                this.negativeResId = negativeResId
                this.positiveResId = positiveResId
                this.positiveColor = R.color.colorPrimary
            }
        }
    }

    /**
     * Each field goes through getString, so an ID that is not a string resource fails here when
     * the dialog binds.
     */
    override fun bindViews() {
        binding.tvTitle.text = getString(titleResId)
        binding.tvContent.text = getString(contentResId)
        binding.tvNegative.text = getString(negativeResId)
        binding.tvPositive.text = getString(positiveResId)
        ClickEvents.of(binding.tvNegative).subscribe {
            cancelCallback?.invoke()
            // dismissAllowingStateLoss closes the dialog even if the host's state has already been
            // saved, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        ClickEvents.of(binding.tvPositive).subscribe {
            confirmCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    class ConfirmActionBinder : ViewBinder {

        override fun bind(target: Any): DialogConfirmActionBinding {
            val rootView = (target as Fragment).requireView()
            // Yields the ID of the first required view that is missing
            val id = run {
                val tvContent = ViewFinder.find<MaterialTextView>(R.id.tv_content, rootView) ?: return@run R.id.tv_content
                val tvNegative = ViewFinder.find<MaterialButton>(R.id.tv_negative, rootView) ?: return@run R.id.tv_negative
                val tvPositive = ViewFinder.find<MaterialButton>(R.id.tv_positive, rootView) ?: return@run R.id.tv_positive
                val tvTitle = ViewFinder.find<MaterialTextView>(R.id.tv_title, rootView) ?: return@run R.id.tv_title
                // Lookup order decides which ID is reported: if both tv_negative and tv_title are
                // missing, tv_negative is named.
                return DialogConfirmActionBinding(
                    rootView as LinearLayoutCompat,
                    tvContent,
                    tvNegative,
                    tvPositive,
                    tvTitle,
                )
            }
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
    }
}
