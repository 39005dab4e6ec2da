// Stand-in for kotlinx.coroutines.Deferred under a renamed name: it is a real Deferred; completedValue is getCompleted.
package app.coroutines;

import kotlinx.coroutines.Deferred;

public interface AsyncJob extends Deferred<Object> {
  default Object completedValue() {
    return getCompleted();
  }
}
