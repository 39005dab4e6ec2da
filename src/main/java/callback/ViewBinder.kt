/*
 * One method turns any target object into its ViewBinding.
 */
package callback

import androidx.viewbinding.ViewBinding

/** Builds the binding of [target]'s view, or throws naming the first required view that is missing. */
interface ViewBinder {
    fun bind(target: Any): ViewBinding
}
