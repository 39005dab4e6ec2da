// Stand-in for the Google Mobile Ads SDK internal class zzbw (an attribution-reporting ping to a URL).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzbw {
    public zzbw(Context context, String afmaVersion, String url, Object headers, Object reportingInfo) {
    }

    /** Sends the ping. No ad is shown here, so there is no attribution to report and nothing is sent. */
    public void zzb() {
    }
}
