/*
 * Two small helper objects: AppUtils forwards analytics events and hides the loading view, and
 * ContextUtils forwards storage-permission checks and native-ad reloads.
 */
package utils

import android.app.Activity
import android.content.Context
import android.view.View
import ads.AdsManager
import com.elnetra.featuremain.R
import permission.PermissionUtils

object AppUtils {
    fun logEvent(analytics: Context, event: String) = extensions.logEvent(analytics, event)

    /** Hides the screen's loading indicator. */
    fun dismissLoading(activity: Activity) {
        // A layout without loading_view makes this a no-op.
        activity.findViewById<View>(R.id.loading_view)?.visibility = View.GONE
    }
}

object ContextUtils {
    fun hasFilePermission(context: Context) = PermissionUtils.hasStoragePermission(context)

    /**
     * Asks for the placement's native ad again. [mask] is the shrunk build's mask of defaulted
     * arguments; every argument is given here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun reloadNativeAd(adsManager: AdsManager, activity: Activity, placement: String, mask: Int) =
        adsManager.loadNativeAd(activity, placement)
}
