// Stand-in for kotlin.jvm.functions.Function0 under a shrinker name: it is the real Function0.
package Ua;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
