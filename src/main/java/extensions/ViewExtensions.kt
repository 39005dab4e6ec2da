/*
 * Visibility helpers that all end in ViewUtils.showIf, repeated in the ViewExtensions object as
 * methods that take the view. hideKeyboard uses the view's window token, so a detached view has
 * none and the keyboard stays up.
 */
package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import views.ViewUtils
import viewext.setSingleClickListener

/** Shows the view when [condition] holds, else removes it from the layout. */
fun View.showIf(condition: Boolean) = ViewUtils.showIf(this, condition)

fun View.setVisible(visible: Boolean) = showIf(visible)

fun View.gone() = showIf(false)

/** Hides the soft keyboard of the view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** The view helpers above for callers that take the view as an argument. */
object ViewExtensions {
    /**
     * Each method forwards to the matching extension, so both call styles behave alike.
     */
    fun gone(view: View) = view.gone()

    fun showIf(view: View, condition: Boolean) = view.showIf(condition)

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /** Runs [action] on a click, taking one click per half second. */
    fun setSafeOnClickListener(view: View, action: () -> Any?) = view.setSingleClickListener(action)
}
