// Stand-in for the Google Mobile Ads SDK internal class zzacb (the video renderer's event dispatcher).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class zzacb {
    public Handler a;
}
