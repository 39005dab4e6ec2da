/*
 * Inflates a fixed layout through the DialogFragment constructor and leaves view binding to
 * subclasses through one hook.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is [layoutRes]. Subclasses bind their views in [bindViews], which runs
 * once the view exists and the dialog has been created.
 */
abstract class BaseDialogFragment(@LayoutRes layoutRes: Int) : DialogFragment(layoutRes) {

    abstract fun bindViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the platform's own setup, so the inflated view exists before subclasses look
        // up their children.
        bindViews()
    }
}
