/*
 * handleFailure logs the failure as a warning under the AreaScanner tag and always returns null.
 */
package scanarea

import android.util.Log

/** Scans an area of a page with the document scanner, whose service can't be had here. */
class AreaScanner {
    fun handleFailure(failure: Any?): Any? {
        Log.w("AreaScanner", "scan failed: $failure")
        return null
    }
}
