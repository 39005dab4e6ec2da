/*
 * A JVM-static hook that receives the reader activity and does nothing with it.
 */
package hooks

import com.artifex.sonui.editor.BaseOfficeReaderActivity

/** The app's hook for a reader whose pages are ready the first time; the app adds nothing there yet. */
object ReaderEvents {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun onPagesReady(activity: BaseOfficeReaderActivity) {
    }
}
