/*
 * Reacts to choices in the viewer's option menu, and `kind` picks how the payload is read. Kind 0
 * takes a Boolean that sets the current PDF's bookmark flag and logs it. Any other kind takes an
 * `OptionModeItem` whose id starts one action: open a go-to-page dialog, print, confirm deletion,
 * or share. State is read from and written to the activity's view model, and the dialogs are shown
 * on the activity's fragment manager.
 */
package app.pdfview.actions

import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDeleteDialog
import app.filterlist.ActionDispatcher
import com.artifex.mupdfdemo.PdfPrintingHelper
import com.artifex.mupdfdemo.utils.value
import com.elnetra.featuremain.R
import com.elnetra.featuremain.model.OptionModeItem
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import extensions.logEvent
import kotlinx.coroutines.launch
import listeners.PageInputListener
import pdfmenu.MenuHolder
import pdfmenu.PageInputDialog
import share.ShareHelper

/**
 * Listens to option mode item selection.
 */
class OptionModeHandler(
    private val activity: BasePdfViewerActivity,
    private val menu: MenuHolder,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                // The unchecked cast throws ClassCastException if a kind-0 handler is given
                // anything but a Boolean; the same holds for `OptionModeItem` in the other branch.
                val isSelected = payload as Boolean
                activity.viewModel.currentPdf.isBookmarked = isSelected
                // The event name is chosen from the stored flag after the assignment, so it
                // reflects the new state: true logs the bookmark event, false the unbookmark one.
                logEvent(
                    menu.analyticsLogger,
                    when (activity.viewModel.currentPdf.isBookmarked) {
                        true -> "bookmarks_in_the_menu_view"
                        else -> "unbookmarks_in_the_menu_view"
                    },
                )
            }

            else -> {
                val item = payload as OptionModeItem
                // Ids other than 4, 5, 6 and 7 match no branch and do nothing.
                when (item.id) {
                    4 -> {
                        val total = activity.viewModel.pageCount
                        val title = activity.getString(R.string.pdfview_go_to_page)
                        // The page count fills the hint's placeholder, so a 12-page document shows
                        // 12 as the upper bound.
                        val hint = activity.getString(
                            R.string.pdfview_input_page_number_hint,
                            total.toString(),
                        )
                        val dialog = PageInputDialog.newInstance(
                            1,
                            title,
                            hint,
                        )
                        // The listener receives the total page count, the dialog and the activity.
                        dialog.listener = PageInputListener(total, dialog, activity)
                        dialog.show(activity.supportFragmentManager, "INPUT_PAGE")
                    }

                    5 -> {
                        logEvent(menu.analyticsLogger, "print")
                        val viewModel = activity.viewModel
                        // A non-null print path sends printing through `PrintPdfTask` in the view
                        // model's scope, so the work outlives this call. Otherwise the URI's path
                        // is printed directly, with an empty string when the URI has no path.
                        if (viewModel.printPath != null) {
                            viewModel.viewModelScope.launch {
                                PrintPdfTask(this, viewModel, activity).invoke()
                            }
                        } else {
                            PdfPrintingHelper(
                                activity,
                                viewModel.pdfUri.path ?: "",
                            ).printPdf()
                        }
                    }

                    6 -> {
                        val file = activity.viewModel.currentPdf
                        val dialog = ConfirmDeleteDialog.newInstance(file)
                        // The confirm callback is given the same file object that the dialog
                        // shows.
                        dialog.callback = ActionDispatcher(21, activity, file)
                        dialog.show(activity.supportFragmentManager, "DialogConfirmDeleteFile")
                    }

                    7 -> {
                        logEvent(activity.analytics, "share_in_view")
                        ShareHelper.shareFile(activity, activity.viewModel.pdfUri.path.value())
                    }
                }
            }
        }
    }
}
