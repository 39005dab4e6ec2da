/*
 * Refreshes stored SDK settings from the context and then asks Google Play services for the app
 * set ID, delivering it asynchronously; prewarm instead starts a warm-up task on a new thread.
 */
package com.applovin.impl;

import android.content.Context;

import com.google.android.gms.appset.AppSet;

public abstract class AppSetIdHelper {
    public static void prewarm(Context context) {
        new Thread(new tasks.WarmupRunnable(context, 3)).start();
    }

    private static void fetchAppSetId(Context context) {
        com.applovin.impl.sdk.SdkSettingsStore.update(ContextSettingsProvider.get(context));
        // The request is skipped when the AppSet class is not available, so builds without that
        // library do nothing.
        if (ClassAvailabilityChecker.isClassAvailable("com.google.android.gms.appset.AppSet")) {
            try {
                // Only a successful result reaches the listener, and any thrown error is
                // swallowed.
                AppSet.getClient(context).getAppSetIdInfo().addOnSuccessListener(new AppSetIdListener());
            } catch (Throwable e) {
                // Ignore
            }
        }
    }

    public static void initAppSetId(Context context) {
        fetchAppSetId(context);
    }
}
