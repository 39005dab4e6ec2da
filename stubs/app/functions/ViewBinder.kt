// Stand-in for kotlin.jvm.functions.Function1 under a renamed name: it is the real function type.
package app.functions

typealias ViewBinder = (Any?) -> Any?
