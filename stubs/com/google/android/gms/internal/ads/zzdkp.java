// Stand-in for the Google Mobile Ads SDK internal class zzdkp (holds the executor for native-ad display work).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzdkp {
    public Executor c;
}
