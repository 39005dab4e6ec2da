/*
 * Keeps at most one blocking progress dialog per activity in a weak map, so a destroyed activity's
 * entry can be collected; the analytics call forwards to the extension logger.
 */
package helpers

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.util.WeakHashMap

/** The app's analytics call and its loading dialog, one per screen. */
object AppHelper {
    private val loadings = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    fun logEvent(analytics: Any?, name: String) = extensions.logEvent(analytics, name)

    /** Shows a loading dialog that can't be cancelled; [style] is the caller's kind of loading. */
    @JvmStatic
    fun showLoading(activity: Activity, @Suppress("UNUSED_PARAMETER") style: Int) {
        // Dismisses any earlier dialog first, so repeated calls never stack dialogs.
        hideLoading(activity)
        loadings[activity] = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun hideLoading(activity: Activity) {
        loadings.remove(activity)?.dismiss()
    }

    /**
     * False when no dialog was shown or it was dismissed elsewhere.
     */
    @JvmStatic
    fun isLoadingShown(activity: Activity): Boolean = loadings[activity]?.isShowing == true
}
