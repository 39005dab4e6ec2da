// Stand-in for the Google Mobile Ads SDK internal interface zzaqp (a named cipher factory).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface zzaqp {
    Object zza(String name) throws GeneralSecurityException;
}
