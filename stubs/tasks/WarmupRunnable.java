// Stand-in for the AppLovin SDK's merged warm-up Runnable (renamed here tasks.WarmupRunnable).
package tasks;

import android.content.Context;

public final class WarmupRunnable implements Runnable {
    public WarmupRunnable(Context context, int kind) {
    }

    /** Warms the SDK's identifiers for ad requests; no ad requests are made here, so there is nothing to warm. */
    @Override
    public void run() {
    }
}
