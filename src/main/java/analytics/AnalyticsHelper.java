/*
 * Logs a screen view as an event named after the activity's simple class name, for example "screen
 * MainActivity".
 */
package analytics;

import android.app.Activity;

/**
 * The app's analytics: a screen shown is logged as an event by the app's event logger.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {}

    public static void track(Activity activity) {
        Analytics.INSTANCE.logEvent(activity, "screen " + activity.getClass().getSimpleName());
    }
}
