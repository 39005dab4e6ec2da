/*
 * Both aliases are the same () -> Unit type, so either can be passed where the other is expected.
 */
package request

typealias FileRequestCallback = () -> Unit

/** Told when a file's lock may not change. */
typealias LockDeniedCallback = () -> Unit
