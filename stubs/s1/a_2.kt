// Stand-in for androidx.core.util.Consumer under a shrinker name: it is the real type.
package s1

import androidx.core.util.Consumer

typealias a_2 = Consumer<Any?>
