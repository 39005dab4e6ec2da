// Stand-in for the Google Mobile Ads SDK internal class zzye (an Executor that posts to a Handler).
package com.google.android.gms.internal.ads;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class zzye implements Executor {
    private final Handler handler;

    public zzye(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
