/*
 * Visibility, network and keyboard helpers for views; the Kotlin extension functions below forward
 * to ViewUtils or to the framework.
 */
package views

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Hides the view, taking its room away when [gone] is set. */
    @JvmStatic
    fun hide(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.INVISIBLE
    }

    @JvmStatic
    fun showIf(view: View, show: Boolean) {
        // Unlike visibleIf, false here removes the view from layout.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the view or makes it invisible, keeping its room. */
    @JvmStatic
    fun visibleIf(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // No active network or no capabilities gives false, as does a network without internet
        // capability.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}

fun View.show() = ViewUtils.show(this)

/**
 * Always gone, never merely invisible.
 */
fun View.hide() = ViewUtils.hide(this, true)

/**
 * False makes the view gone, not invisible.
 */
fun View.setVisible(visible: Boolean) = ViewUtils.showIf(this, visible)

fun View.showKeyboard() {
    // Focus is requested first because the input method shows for a focused view.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

/** The window has a bottom system inset (a navigation bar). */
fun Activity.hasBottomInset(): Boolean =
    (ViewCompat.getRootWindowInsets(window.decorView)?.systemWindowInsetBottom ?: 0) > 0

/** Sets the paddings given, keeping the others. */
fun View.updatePaddingValues(left: Int?, top: Int?, bottom: Int?, right: Int?) =
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
