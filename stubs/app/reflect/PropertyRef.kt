// Stand-in for kotlin.reflect.KProperty under a renamed name: it is the real type.
package app.reflect

import kotlin.reflect.KProperty

typealias PropertyRef = KProperty<*>
