// Stand-in for the Google Mobile Ads SDK internal class zzfhn (a queue of finished request traces).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzfhn {
    private final List<zzfhc> traces = new ArrayList<>();

    public synchronized void a(zzfhc trace) {
        traces.add(trace);
    }

    /** Flushes the queue. There is no ad server to report to, so the traces are dropped. */
    public synchronized void h() {
        traces.clear();
    }
}
