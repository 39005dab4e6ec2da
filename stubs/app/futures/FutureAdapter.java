// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter under a renamed name, its Completer's state open to inlined callers; results go to a real ResolvableFuture.
package app.futures;

import androidx.concurrent.futures.ResolvableFuture;

public final class FutureAdapter {
  /**
   * Lacks the library's setCancelled and cancellation listeners, and no finalizer fails a future
   * whose completer is dropped unset.
   */
  public static final class Completer {
    public Object tag;
    public SafeFuture future;
    public ResolvableFuture<Void> cancellationFuture;
    /** The library's attemptedSetting: true once set, setException or a cancel was tried. */
    public boolean cancelled;

    public boolean set(Object value) {
      cancelled = true;
      SafeFuture localFuture = future;
      boolean wasSet = localFuture != null && localFuture.delegate.set(value);
      if (wasSet) {
        setCompletedNormally();
      }
      return wasSet;
    }

    public boolean setException(Throwable t) {
      cancelled = true;
      SafeFuture localFuture = future;
      boolean wasSet = localFuture != null && localFuture.delegate.setException(t);
      if (wasSet) {
        setCompletedNormally();
      }
      return wasSet;
    }

    private void setCompletedNormally() {
      tag = null;
      future = null;
      cancellationFuture = null;
    }
  }

  /** The future handed out for a Completer; delegate holds its result. */
  public static final class SafeFuture {
    public final ResolvableFuture<Object> delegate = ResolvableFuture.create();
  }
}
