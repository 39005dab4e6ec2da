// Stand-in for the Google Mobile Ads SDK internal class zze (an ad error parcel: code, message, domain).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class zze {
    private final int code;
    private final String message;
    private final String domain;

    public zze(int code, String message, String domain, zze cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return code + ": " + message + " (" + domain + ")";
    }
}
