/*
 * Integer value types; as data classes they compare and hash by value.
 */
package geometry

data class Point(val x: Int, val y: Int)

data class Size(val width: Int, val height: Int)
