/*
 * Shows a storage-permission notice whose icon and button colour come from an optional
 * PermissionStyle. Its only button closes the dialog, and onDismiss then runs dismissCallback, so
 * every way of closing reaches the caller. The nested binder requires the button and the image
 * view and throws with the first missing resource name.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import callback.ViewBinder
import click.ClickEvents
import com.google.android.material.button.MaterialButton
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.DialogRequestStoragePermissionAndroid10GoDownBinding
import delegate.ViewBindingDelegate
import listener.DismissCallback
import filelist.PermissionStyle
import viewfinder.ViewFinder

class StoragePermissionDialog : BaseDialogFragment(R.layout.dialog_request_storage_permission_android_10_go_down) {

    private val bindingDelegate = ViewBindingDelegate(StoragePermissionBinder())
    private val binding: DialogRequestStoragePermissionAndroid10GoDownBinding by bindingDelegate
    /**
     * Runs on any dismissal, including the button press, because the button only calls dismiss.
     */
    var dismissCallback: DismissCallback? = null
    var confirmCallback: DismissCallback? = null
    var permissionStyle: PermissionStyle? = null

    override fun bindViews() {
        // Despite its ID, this button opens nothing here; its click only dismisses, and the caller
        // reacts through dismissCallback.
        ClickEvents.of(binding.btnOpenSetting).subscribe { dismiss() }
        // With no style set, the layout's own icon and tint stay. Otherwise the style supplies an
        // icon resource and a colour resource, resolved through the context.
        permissionStyle?.let { style ->
            binding.ivPermisstionBelow10.setImageResource(style.iconRes())
            val color = requireContext().getColor(style.colorRes())
            binding.btnOpenSetting.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    class StoragePermissionBinder : ViewBinder {
        override fun bind(target: Any): DialogRequestStoragePermissionAndroid10GoDownBinding {
            val rootView = (target as Fragment).requireView()
            // Yields the ID of the first required view that is missing
            val id = run {
                val btnOpenSetting = ViewFinder.find<MaterialButton>(R.id.btn_open_setting, rootView) ?: return@run R.id.btn_open_setting
                val ivPermisstionBelow10 = ViewFinder.find<AppCompatImageView>(R.id.iv_permisstion_below_10, rootView) ?: return@run R.id.iv_permisstion_below_10
                // The return leaves bind directly, so the exception below only fires when run
                // yields a missing ID.
                return DialogRequestStoragePermissionAndroid10GoDownBinding(
                    rootView as LinearLayoutCompat,
                    btnOpenSetting,
                    ivPermisstionBelow10,
                )
            }
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        }
    }
}
