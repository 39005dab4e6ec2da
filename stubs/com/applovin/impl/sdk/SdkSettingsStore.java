// Stand-in for the AppLovin SDK's internal settings store (renamed here com.applovin.impl.sdk.SdkSettingsStore).
package com.applovin.impl.sdk;

public final class SdkSettingsStore {
    /** The SDK keeps the advertising id for its ad requests; no ad requests are made here, so nothing is kept. */
    public static void update(String advertisingId) {
    }
}
