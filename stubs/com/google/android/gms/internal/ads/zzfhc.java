// Stand-in for the Google Mobile Ads SDK internal class zzfhc (a traced ad request: outcome and error).
package com.google.android.gms.internal.ads;

public class zzfhc {
    private Boolean success;
    private Throwable error;

    /** Whether the trace still waits for its outcome. */
    public boolean zzk() {
        return success == null;
    }

    public void f(Throwable error) {
        this.error = error;
    }

    public void a(boolean success) {
        this.success = success;
    }
}
