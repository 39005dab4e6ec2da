/*
 * Shows the edit manager's action popup for a page view when called with a rectangle and an edited
 * flag. The popup listener gets the controller's current accept mode. The action is labelled copy
 * while the select-mode button is selected and remove otherwise, and that same selected state is
 * passed to the popup.
 */
package app.pdfview.actions

import android.graphics.RectF
import android.view.ViewGroup
import com.artifex.mupdfdemo.pageview.MuPDFPageView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import listeners.PopupActionListener

/**
 * Renders action popup window anchored to the edited page.
 */
class ActionPopupHandler(
    private val activity: BasePdfViewerActivity,
) : (MuPDFPageView, RectF, Boolean) -> Unit {
    override fun invoke(
        view: MuPDFPageView,
        rect: RectF,
        edited: Boolean,
    ) {
        val mode = activity.pdfController.currentAcceptMode
        val label = if (activity.binding.selectModeButton.isSelected) {
            activity.getString(R.string.all_copy)
        } else {
            activity.getString(R.string.all_remove)
        }
        // The reader view's top margin goes along as an argument, falling back to 0 when its
        // layout params are not margin params.
        activity.editManager.showActionPopupWindow(
            activity,
            view,
            rect,
            edited,
            activity.binding.selectModeButton.isSelected,
            label,
            (activity.binding.readerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            PopupActionListener(mode, activity, view, 5),
        )
    }
}
