// Stand-in for the Google Mobile Ads SDK class VersionInfoParcel (the SDK version an ad view runs).
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
    public String afmaVersion;
}
