package navigation

import android.app.Activity
import android.content.Intent

/** Leaving a document screen: a screen opened from another app hands the user back to the app's main screen. */
object ExitHandler {
    @JvmStatic
    fun onExit(activity: Activity, from: String) {
        if (activity.isTaskRoot) {
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
