// Stand-in for the measurement SDK's internal service zzpk: runs its work on one local worker thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class zzpk {
  /** The measurement app instance. */
  public final zzim l = new zzim();
  private final Worker worker = new Worker();

  public Worker zzl() {
    return worker;
  }

  /** The measurement worker thread. */
  public static final class Worker {
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(task -> {
      Thread thread = new Thread(task, "Measurement Worker");
      thread.setDaemon(true);
      return thread;
    });

    /** Runs the task on the worker thread. */
    public void D(Runnable task) {
      THREAD.execute(task);
    }
  }
}
