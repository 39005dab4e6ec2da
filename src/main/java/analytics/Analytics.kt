package analytics

import android.content.Context
import android.util.Log

/** The app's analytics events; the analytics service can't be had here, so they go to the local log. */
object Analytics {
    fun logEvent(context: Context, event: String) {
        Log.i("Analytics", "${context.javaClass.simpleName}: $event")
    }
}
