// Stand-in for the AppLovin SDK's merged warm-up Runnable (renamed here tasks.WarmupRunnable); kind 3 fetches the app set id.
package tasks;

import android.content.Context;

import com.applovin.impl.AppSetIdHelper;

public final class WarmupRunnable implements Runnable {
    private final Context context;
    private final int kind;

    public WarmupRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Kind 3 is AppSetIdHelper.prewarm's work: its fetch, through the helper's public bridge. */
    @Override
    public void run() {
        if (kind == 3) {
            AppSetIdHelper.initAppSetId(context);
        }
    }
}
