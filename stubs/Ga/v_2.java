// Stand-in for kotlin.Unit under a shrinker name: field a is the real Unit.INSTANCE.
package Ga;

import kotlin.Unit;

public final class v_2 {
  public static final Unit a = Unit.INSTANCE;
}
