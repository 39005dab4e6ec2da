// Stand-in for the Google Mobile Ads SDK internal class zzbd (static access to the SDK's flag values).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.b2_2;

public final class zzbd {
    private static final Flags FLAGS = new Flags();

    public static Flags zzc() {
        return FLAGS;
    }

    /** Flag values. No remote configuration reaches this stand-in, so each flag has its default. */
    public static final class Flags {
        public Object a(b2_2 flag) {
            return flag.defaultValue();
        }
    }
}
