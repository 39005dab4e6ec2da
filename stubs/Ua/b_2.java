// Stand-in for kotlin.jvm.functions.Function1 under a shrinker name, invoke renamed d: it is the real Function1.
package Ua;

import kotlin.jvm.functions.Function1;

public interface b_2 extends Function1<Object, Object> {
  Object d(Object value);

  @Override
  default Object invoke(Object value) {
    return d(value);
  }
}
