// Stand-in for the AppLovin SDK's advertising-info collector (renamed here com.applovin.impl.ContextSettingsProvider).
package com.applovin.impl;

import android.content.Context;
import android.provider.Settings;

public final class ContextSettingsProvider {
    /**
     * The device's advertising id. The Play services advertising-id service is not here, so only an id
     * the device keeps in its secure settings can be read; null when there is none.
     */
    public static String get(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }
}
