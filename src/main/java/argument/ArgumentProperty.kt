/*
 * Property delegates that keep fragment values in the arguments bundle under the property name.
 * putArgument is shared with the nullable delegate, and it creates and attaches the bundle on the
 * first write.
 */
package argument

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name, so it survives recreation. */
class ArgumentProperty<T : Any> : ReadWriteProperty<Fragment, T> {

    /**
     * requireArguments throws if there is no bundle; a missing key or a stored null throws
     * IllegalStateException naming the property.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T?
            ?: throw IllegalStateException("Argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        putArgument(thisRef, property.name, value)
    }
}

internal fun putArgument(fragment: Fragment, name: String, value: Any?) {
    val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
    arguments.putAll(bundleOf(name to value))
}
