/*
 * fold calls only the branch that matches isSuccess, passing the stored value untyped.
 */
package functional

/** A result that is either a failure or a success. */
class Either(private val value: Any?, private val isSuccess: Boolean) {
    fun fold(onFailure: (Any?) -> Any?, onSuccess: (Any?) -> Any?): Any? =
        if (isSuccess) onSuccess(value) else onFailure(value)
}
