// Stand-in for androidx.lifecycle LifecycleOwnerKt (lifecycle-runtime-ktx) under a renamed name.
package scopes;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ScopeProvider {
  public static LifecycleCoroutineScope of(LifecycleOwner owner) {
    return LifecycleOwnerKt.getLifecycleScope(owner);
  }
}
