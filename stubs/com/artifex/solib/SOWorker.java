// Stand-in for the document library's worker: runs a task's work off the main thread, then its result on it.
package com.artifex.solib;

import android.os.Handler;
import android.os.Looper;

public class SOWorker {
    /** A worker task: a() runs on the worker, then run() on the main thread. */
    public abstract static class Task implements Runnable {
        public abstract void a();
    }

    public void a(Task task) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            task.a();
            main.post(task);
        }).start();
    }
}
