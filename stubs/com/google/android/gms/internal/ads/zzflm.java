// Stand-in for the Google Mobile Ads SDK internal class zzflm (the OMID JavaScript session service).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class zzflm {
    public final Map<String, zzflb> d = new HashMap<>();

    /** Starts a session under the given id. */
    public static void a(zzflm service, String adSessionId) {
        service.d.put(adSessionId, new zzflb());
    }
}
