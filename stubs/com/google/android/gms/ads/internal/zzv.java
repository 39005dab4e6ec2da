// Stand-in for the Google Mobile Ads SDK internal class zzv (static access to the SDK's shared client state).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

public final class zzv {
    private static final ClientState STATE = new ClientState();

    public static ClientState zzp() {
        return STATE;
    }

    /** The SDK's shared client state; here it only logs the exceptions handed to it. */
    public static final class ClientState {
        public void h(String where, Throwable e) {
            Log.w("Ads", where, e);
        }

        public void g(String where, Throwable e) {
            Log.w("Ads", where, e);
        }

        /** Whether ad pings for this context go out as in-app pings; with no ads here, never. */
        public boolean a(Context context) {
            return false;
        }
    }
}
