// Stand-in for androidx.concurrent's CallbackToFutureAdapter under a shrinker name (U0.f_2): handed on to androidx.concurrent.futures.
package U0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future that a resolver completes; its delegate b is the CallbackToFutureAdapter future. */
public final class f_2 implements ListenableFuture<Object> {
  public final ListenableFuture<Object> b;

  private f_2(ListenableFuture<Object> b) {
    this.b = b;
  }

  /** As CallbackToFutureAdapter.getFuture: the resolver gets the completer and returns a label. */
  public static f_2 a(z0.a_2 resolver) {
    return new f_2(CallbackToFutureAdapter.getFuture(completer -> resolver.b(new a_2(completer))));
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    b.addListener(listener, executor);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return b.cancel(mayInterruptIfRunning);
  }

  @Override
  public boolean isCancelled() {
    return b.isCancelled();
  }

  @Override
  public boolean isDone() {
    return b.isDone();
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    return b.get();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    return b.get(timeout, unit);
  }

  @Override
  public String toString() {
    return b.toString();
  }

  /** CallbackToFutureAdapter.Completer under a shrinker name. */
  public static final class a_2 {
    /**
     * Unlike CallbackToFutureAdapter.Completer, this exposes only set, so a resolver holding it
     * cannot fail or cancel the future through it.
     */
    private final CallbackToFutureAdapter.Completer<Object> completer;

    a_2(CallbackToFutureAdapter.Completer<Object> completer) {
      this.completer = completer;
    }

    /** Completes the future with value, as Completer.set; false when it was already complete. */
    public boolean a(Object value) {
      return completer.set(value);
    }
  }
}
