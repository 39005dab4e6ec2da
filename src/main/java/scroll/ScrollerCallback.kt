/*
 * Scrolls the reader's document view to a fraction of its scroll range, keeping the horizontal
 * offset; without a doc view it does nothing.
 */
package scroll

import com.artifex.sonui.editor.BaseOfficeReaderActivity

/** Moves the reader's document to where the fast scroller's thumb is, as a fraction of its length (kind 15). */
class ScrollerCallback(
    private val activity: BaseOfficeReaderActivity,
    private val kind: Int,
) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        val docView = activity.getDocView()?.docView ?: return
        // Example: 0.25 of a 2000 range scrolls to y 500; the product is truncated to an Int.
        docView.scrollTo(docView.scrollX, (fraction * docView.scrollRange).toInt())
    }
}
