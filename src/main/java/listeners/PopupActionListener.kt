/*
 * An action listener for a MuPDF page view's popup that copies selected text and clears the
 * selection; with any kind other than 5 it does nothing.
 */
package listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.RectF
import com.artifex.mupdfdemo.Mode
import com.artifex.mupdfdemo.pageview.MuPDFPageView
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity

/**
 * Kind 5, the page's popup action: in select mode the text under the selection is copied to the
 * clipboard; in either mode the selection is removed and the popup closes.
 */
class PopupActionListener(
    private val mode: Mode,
    private val activity: BasePdfViewerActivity,
    private val view: MuPDFPageView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 5) return
        val selection = view.selection
        if (mode == Mode.Selecting && selection != null) {
            // The selection is in view coordinates, and dividing by the page's scale gives page
            // coordinates: left 300 at scale 1.5 becomes 200.
            val scale = view.scale()
            val area = RectF(selection.left / scale, selection.top / scale, selection.right / scale, selection.bottom / scale)
            // The text comes from the core for this page and rectangle, and it is put on the
            // clipboard as plain text labelled "pdf".
            val text = view.core.textInRect(view.page, area)
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("pdf", text))
        }
        view.selection = null
        activity.editManager.dismiss()
    }
}
