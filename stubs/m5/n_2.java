// Stand-in for CameraX's timeout-future resolver lambda under a shrinker name (m5.n_2).
package m5;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Passes the input's value on, or null once timeoutMillis pass first (or when the input fails). */
public final class n_2 implements z0.a_2 {
  private final ListenableFuture<Object> input;
  private final ScheduledExecutorService scheduler;
  private final long timeoutMillis;

  /** classId is the shrinker's id for the merged lambda; 2 is the null-on-timeout future. */
  public n_2(ListenableFuture<Object> input, ScheduledExecutorService scheduler, long timeoutMillis, int classId) {
    this.input = input;
    this.scheduler = scheduler;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public Object b(U0.f_2.a_2 completer) {
    input.addListener(() -> completer.a(valueOrNull()), Runnable::run);
    if (!input.isDone()) {
      ScheduledFuture<?> timeout = scheduler.schedule(() -> completer.a(null), timeoutMillis, TimeUnit.MILLISECONDS);
      input.addListener(() -> timeout.cancel(true), Runnable::run);
    }
    return "TimeoutFuture[" + input + "]";
  }

  private Object valueOrNull() {
    try {
      return input.get();
    } catch (ExecutionException | CancellationException e) {
      return null;
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    }
  }
}
