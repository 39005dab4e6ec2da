/*
 * Works as a plain no-argument function: each call moves input focus back to the reader activity's
 * document view, nuiView, and does nothing else.
 */
package navigation

import com.artifex.sonui.editor.BaseOfficeReaderActivity

/** The office reader going on after an ad (kind 12): the screen goes back to its document view. */
class ActivityCallback(
    private val activity: BaseOfficeReaderActivity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.binding.nuiView.requestFocus()
    }
}
