/*
 * Reads an argument that may be absent, giving null even when the fragment has no bundle.
 */
package argument

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Like [ArgumentProperty], but an argument that was never set reads as null. */
class NullableArgumentProperty<T : Any> : ReadWriteProperty<Fragment, T?> {

    /**
     * The cast is unchecked, so a wrong stored type fails where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        putArgument(thisRef, property.name, value)
    }
}
