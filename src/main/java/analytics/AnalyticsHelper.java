package analytics;

import android.app.Activity;
import android.util.Log;

/**
 * The app's analytics: a screen shown is reported to the local log only (no analytics service
 * runs here).
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {}

    public static void track(Activity activity) {
        Log.i("AnalyticsHelper", "screen " + activity.getClass().getSimpleName());
    }
}
