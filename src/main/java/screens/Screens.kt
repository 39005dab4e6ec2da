/*
 * Two screen contracts: BindingScreen hands out its ViewBinding, and InsetsScreen takes a view
 * with an E0_2 and returns an E0_2.
 */
package screens

import android.view.View
import androidx.core.view.E0_2
import androidx.viewbinding.ViewBinding

/** A screen with a view binding, whose root takes the side insets. */
interface BindingScreen {
    fun binding(): ViewBinding
}

/** A screen that applies the window insets itself. */
interface InsetsScreen {
    fun onApplyInsets(view: View, insets: E0_2): E0_2
}
