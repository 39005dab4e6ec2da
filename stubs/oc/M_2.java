// Stand-in for kotlinx.coroutines.Dispatchers under a shrinker name: a is Default, b is IO (its field order).
package oc;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class M_2 {
  public static final CoroutineDispatcher a = Dispatchers.getDefault();
  public static final CoroutineDispatcher b = Dispatchers.getIO();
}
