/*
 * Shows a camera-permission prompt as a full-screen, transparent-backed dialog anchored at the
 * bottom. bindViews sets the title to the app name and wires two buttons: one opens this app's
 * system details screen and closes the dialog, the other only closes it. The views come from the
 * nested binder through ViewBindingDelegate. The binder resolves each required view from the
 * fragment's root view and throws with the missing view's resource name if one is absent, so
 * binding can only be used once the fragment view exists.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import callback.ViewBinder
import click.ClickEvents
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.DialogRequestCameraPermissionBinding
import delegate.ViewBindingDelegate
import viewfinder.ViewFinder

class CameraPermissionDialog : BaseDialogFragment(R.layout.dialog_request_camera_permission) {

    private val bindingDelegate = ViewBindingDelegate(CameraPermissionBinder())
    private val binding: DialogRequestCameraPermissionBinding by bindingDelegate

    override fun bindViews() {
        // window is null when the dialog has no window yet, and let then skips sizing. A
        // full-screen window with a transparent background leaves only the layout's own content
        // visible, pinned to the bottom.
        requireDialog().window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.tvTitle.text = requireContext().getString(R.string.app_name)
        ClickEvents.of(binding.btnOpenSetting).subscribe {
            // The package: URI points the details screen at this app, where the user can change
            // its permissions.
            requireActivity().startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${requireContext().packageName}")
                )
            )
            dismiss()
        }
        ClickEvents.of(binding.btnLater).subscribe {
            dismiss()
        }
    }

    class CameraPermissionBinder : ViewBinder {
        override fun bind(target: Any): DialogRequestCameraPermissionBinding {
            // The cast and requireView both throw unless target is a Fragment whose view has been
            // created.
            val rootView = (target as Fragment).requireView()
            // Yields the ID of the first required view that is missing
            val id = run {
                val btnLater = ViewFinder.find<MaterialButton>(R.id.btn_later, rootView) ?: return@run R.id.btn_later
                val btnOpenSetting = ViewFinder.find<MaterialButton>(R.id.btn_open_setting, rootView) ?: return@run R.id.btn_open_setting
                // This image view must be present, but it is not passed into the binding.
                ViewFinder.find<AppCompatImageView>(R.id.iv_permisstion_below_10, rootView) ?: return@run R.id.iv_permisstion_below_10
                val tvTitle = ViewFinder.find<MaterialTextView>(R.id.tv_title, rootView) ?: return@run R.id.tv_title
                // This return exits bind itself, not just run. The throw below is therefore
                // reached only when a lookup fails: if btn_open_setting is absent, run yields that
                // ID and the exception names it.
                return DialogRequestCameraPermissionBinding(
                    rootView as FrameLayout,
                    btnLater,
                    btnOpenSetting,
                    tvTitle,
                )
            }
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
    }
}
