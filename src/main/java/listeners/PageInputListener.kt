/*
 * Checks typed text as a page number; a valid one closes the dialog and moves the viewer through
 * PdfViewerCallbacks kind 4.
 */
package listeners

import app.pdfview.actions.PdfViewerCallbacks
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import pdfmenu.PageInputDialog

/** Goes to the page number typed in the dialog; an empty number or one outside 1..total is refused. */
class PageInputListener(
    private val total: Int,
    private val dialog: PageInputDialog,
    private val activity: BasePdfViewerActivity,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Surrounding spaces are ignored, and text such as "12a" becomes null.
        val number = text.trim().toIntOrNull()
        if (number == null || number !in 1..total) {
            dialog.showError(activity.getString(R.string.pdfview_input_page_number_hint, total.toString()))
            return
        }
        dialog.dismiss()
        // The user types pages from 1 and the viewer takes them from 0: typing 5 goes to index 4.
        PdfViewerCallbacks(activity, 4).invoke(number - 1)
    }
}
