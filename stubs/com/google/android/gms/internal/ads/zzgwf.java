// Stand-in for the Google Mobile Ads SDK internal interface zzgwf (a JCA engine factory by name and provider).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface zzgwf {
    Object a(String algorithm, Provider provider) throws GeneralSecurityException;
}
