// Stand-in for the Google Mobile Ads SDK internal interface zzcfb (an ad web view).
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Map;

public interface zzcfb {
    Context getContext();

    AdConfiguration g();

    VersionInfoParcel zzm();

    void x(String event, Map<String, ?> params);

    /** The configuration of the ad the view shows. */
    class AdConfiguration {
        public Object x0;
    }
}
