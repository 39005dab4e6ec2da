/*
 * A payload listener that acts only for kind 10; any other kind leaves the sheet and the viewer
 * untouched.
 */
package listeners

import bottomsheet.ViewModeBottomSheet
import com.elnetra.featuremain.model.OptionModeItem
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity

/** Kind 10: the view mode chosen in the sheet is applied to the viewer and the sheet closes. */
class ActionListener(
    private val kind: Int,
    private val activity: BasePdfViewerActivity,
    private val sheet: ViewModeBottomSheet,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        if (kind == 10) {
            // The payload must be an OptionModeItem, and the sheet is closed before its id is
            // applied.
            sheet.dismiss()
            activity.setViewMode((payload as OptionModeItem).id)
        }
    }
}
