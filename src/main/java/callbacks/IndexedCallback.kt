/*
 * Deferred work chosen by kind: 7 closes the target, and other kinds do nothing.
 */
package callbacks

/** Work left for when a job is done, chosen by [kind]. */
class IndexedCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The captured image is no longer needed.
            7 -> (target as u0.p0_2).close()
        }
    }
}
