/*
 * Gives Java callers a static onExit hook, which receives the activity being left and a label
 * saying where from.
 */
package navigation

import android.app.Activity

/** The app's hook on leaving a document screen; the app adds nothing there yet. */
object ExitHandler {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun onExit(activity: Activity, from: String) {
    }
}
