// Stand-in for CameraX's ImmediateFuture under a shrinker name (z0.n_2): a future complete from the start.
package z0;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class n_2 implements ListenableFuture<Object> {
  /** The future already complete with null. */
  public static final n_2 b = new n_2(null);

  private final Object value;

  private n_2(Object value) {
    this.value = value;
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    // A RuntimeException from the executor reaches the caller here, unlike CameraX's
    // ImmediateFuture, which catches and logs it.
    executor.execute(listener);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public boolean isDone() {
    return true;
  }

  @Override
  public Object get() {
    return value;
  }

  @Override
  public Object get(long timeout, TimeUnit unit) {
    return value;
  }

  @Override
  public String toString() {
    return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
  }
}
