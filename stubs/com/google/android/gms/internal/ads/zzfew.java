// Stand-in for the Google Mobile Ads SDK internal interface zzfew (a supplier of a file).
package com.google.android.gms.internal.ads;

import java.io.File;

public interface zzfew {
    File zza_5();
}
