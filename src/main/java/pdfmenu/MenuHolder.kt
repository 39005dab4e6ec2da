/*
 * A menu implements this to expose its logger, which is typed loosely as a nullable Any.
 */
package pdfmenu

/** A menu that logs its users' choices through [analyticsLogger]. */
interface MenuHolder {
    val analyticsLogger: Any?
}
