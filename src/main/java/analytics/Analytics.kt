/*
 * Forwards analytics events to the shared logEvent extension with the caller's context.
 */
package analytics

import android.content.Context

/** The app's analytics events, logged by the app's event logger. */
object Analytics {
    fun logEvent(context: Context, event: String) = extensions.logEvent(context, event)
}
