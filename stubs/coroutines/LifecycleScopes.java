// Stand-in for androidx.lifecycle LifecycleOwnerKt (lifecycle-runtime-ktx) under a renamed name.
package coroutines;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LifecycleScopes {
  public static LifecycleCoroutineScope forFragment(LifecycleOwner owner) {
    return LifecycleOwnerKt.getLifecycleScope(owner);
  }
}
