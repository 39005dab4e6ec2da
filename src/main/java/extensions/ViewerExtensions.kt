/*
 * Two activity-level helpers: an analytics log line and keyboard dismissal.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager

/** Logs an analytics event; the analytics service is not part of this build, so it goes to the log. */
fun logEvent(@Suppress("UNUSED_PARAMETER") logger: Any?, name: String) {
    Log.i("Analytics", name)
}

fun hideKeyboard(activity: Activity) {
    // With no focused view the decor view's token is used, so the call still reaches the window's
    // keyboard.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
