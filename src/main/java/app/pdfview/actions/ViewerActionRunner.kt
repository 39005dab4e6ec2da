/*
 * Runs one viewer action on a BasePdfViewerActivity, chosen by the integer actionId fixed at
 * construction. Because the class is a () -> Any? function, an instance can be stored and passed
 * as a callback; case 24 does this with a runner for id 11. Each invoke runs one branch against
 * the activity's binding, view model, layout manager and the shared SearchTaskResult. Id 0 returns
 * a Boolean and every other id returns Unit. Some ids run the same steps: 4, 13 and 20; 15 and 21;
 * 17 and 22; and 14 with any unknown id.
 */
package app.pdfview.actions

import ads.AdManager
import android.supportv1.v7.widget.ViewerLayoutListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import bottomsheet.FileMenuBottomSheet
import bottomsheet.ViewModeBottomSheet
import com.artifex.mupdfdemo.Mode
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.elnetra.featuremain.R
import com.elnetra.featuremain.model.OptionModeItem
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import helpers.AppHelper
import kotlinx.coroutines.launch
import listeners.ActionListener
import views.ViewUtils

class ViewerActionRunner(private val activity: BasePdfViewerActivity, private val actionId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (actionId) {
            // Returns true when the is_tablet resource is false; this is the only branch whose
            // result is not Unit.
            0 -> return !activity.resources.getBoolean(R.bool.is_tablet)
            // Opens the three view mode options in a ViewModeBottomSheet with the view model's
            // current viewMode preselected, using the class name as the fragment tag.
            1 -> { AppHelper.logEvent(activity.analytics, "view_mode_options"); val items = arrayListOf(OptionModeItem(0, R.drawable.ic_vertical_scroll, R.string.pdfview_view_mode_vertical, 32), OptionModeItem(1, R.drawable.ic_hozizontal_scroll, R.string.pdfview_view_mode_horizontal, 32), OptionModeItem(2, R.drawable.ic_page_by_page, R.string.pdfview_view_mode_page_by_page, 32)); val title = activity.getString(R.string.pdfview_view_mode); val selected = activity.viewModel.viewMode; val fragment = ViewModeBottomSheet(); fragment.title = title; fragment.selected = selected; fragment.items = items; fragment.listener = ActionListener(10, activity, fragment); val fragmentManager = activity.supportFragmentManager; val fragmentClass = ViewModeBottomSheet::class.java; fragment.show(fragmentManager, fragmentClass.name) }
            // A visible action sheet is dismissed and cleared first, so only one sheet is tracked
            // in actionSheet at a time. Items come through onOptionClick (an OptionModeItem, kind 1)
            // and the header's bookmark toggle through onHeaderClick (a Boolean, kind 0).
            2 -> { val items = arrayListOf(OptionModeItem(4, R.drawable.ic_go_to_page, R.string.pdfview_go_to_page, 56), OptionModeItem(5, R.drawable.ic_pdfview_print, R.string.all_print, 56), OptionModeItem(6, R.drawable.ic_delete, R.string.all_delete, 56), OptionModeItem(7, R.drawable.ic_share, R.string.all_share, 56)); val shown = activity.actionSheet; if (shown != null && (shown.isVisible == true)) { val sheet = activity.actionSheet; sheet?.dismiss(); activity.actionSheet = null }; val pdf = activity.viewModel.currentPdf; val path = activity.viewModel.currentPdf.path; val menu = FileMenuBottomSheet.newInstance(pdf.name, path); menu.items = items; menu.favorite = activity.viewModel.currentPdf.favorite; menu.showHeader = true; menu.onOptionClick = OptionModeHandler(activity, menu, 1); menu.onHeaderClick = OptionModeHandler(activity, menu, 0); activity.actionSheet = menu; AppHelper.logEvent(activity.analytics, "menu_view"); activity.actionSheet?.show(activity.supportFragmentManager, "ACTION_OPTION") }
            // Flips the orientation using Android's values: portrait (1) requests landscape (0),
            // landscape (2) requests portrait (1), and anything else requests -1, unspecified.
            // Before that, the fast scroller stops and isRotating is set. In fullscreen, the
            // banner shows only if the view_pdf_bottom ad is not hidden and a network is
            // available.
            3 -> { activity.binding.fastScroller.stop(); activity.viewModel.isRotating = true; val isFullscreen = activity.isFullscreen.value; if (isFullscreen) { ViewUtils.visibleIf(activity.binding.bannerContainer, !(activity.adManager as AdManager).isAdHidden("view_pdf_bottom") && ViewUtils.isNetworkAvailable(activity)) }; activity.layoutManager.removeAllHQ(); AppHelper.logEvent(activity.analytics, "rotate"); val config = activity.resources.configuration; val ori = config.orientation; val to = if (ori == 1) 0 else (if (ori == 2) 1 else -1); activity.requestedOrientation = to }
            4 -> activity.layoutManager.fill()
            // Acts only on the last page, pageCount - 1. If the document view is laid out with no
            // layout pending, it scrolls straight to that page; otherwise a ViewerLayoutListener
            // is added so the work happens after the next layout pass.
            5 -> { val hasNext = activity.viewModel.currentPdf.currentPage != activity.viewModel.pageCount - 1; if (!hasNext) { val lm = activity.layoutManager; val currentPos = activity.viewModel.currentPdf.currentPage; val bg = activity.binding.documentView; if (bg.isLaidOut && !bg.isLayoutRequested) { lm.scrollToPositionWithOffset(currentPos) } else { bg.addOnLayoutChangeListener(ViewerLayoutListener(activity, 1)) } }; }
            6 -> { activity.closeActionSheet(); activity.fileActionHandler.handle(activity.viewModel.currentPdf) }
            // Ids 7 and 8 both send the current page to the shared SearchTaskResult and differ
            // only in the PageSelectedCallback argument; with no SearchTaskResult, nothing
            // happens.
            7 -> { val page = activity.viewModel.currentPdf.currentPage; SearchTaskResult.get()?.goToPageSelected(page, PageSelectedCallback(activity, 1)) }
            8 -> { val page = activity.viewModel.currentPdf.currentPage; SearchTaskResult.get()?.goToPageSelected(page, PageSelectedCallback(activity, 2)) }
            // Without a loaded core there is no page count, so the branch returns Unit early.
            9 -> { val pages = activity.core?.countPages() ?: return Unit; val page = activity.viewModel.currentPdf.currentPage; SearchTaskResult.get()?.goToPageSelected(page, PageStepCallback(activity, pages, 1)) }
            10 -> { val pages = activity.core?.countPages() ?: return Unit; val page = activity.viewModel.currentPdf.currentPage; SearchTaskResult.get()?.goToPageSelected(page, PageStepCallback(activity, pages, 0)) }
            // Back is ignored while backLocked is set. Otherwise exitRequested is set, the
            // orientation is released to -1 (unspecified), and the back_in_view_pdf interstitial
            // is requested.
            11 -> { if (!activity.backLocked) { activity.exitRequested = true; activity.requestedOrientation = -1; (activity.adManager as AdManager).showInterstitial(activity, "back_in_view_pdf") } }
            12 -> activity.closeViewer()
            13 -> activity.layoutManager.fill()
            14 -> { activity.viewModel.searchMode = false; activity.refreshSearch() }
            15 -> { activity.finishSearch(true); AppHelper.hideLoading(activity) }
            16 -> {
                // The check stops a second loading dialog from opening, and lifecycleScope cancels
                // the search when the activity is destroyed.
                if (!AppHelper.isLoadingShown(activity)) { AppHelper.showLoading(activity, 7) }
                activity.lifecycleScope.launch { SearchDocumentTask(activity).invoke() }
            }
            17 -> { activity.layoutManager.onUpdateSearch(); AppHelper.hideLoading(activity) }
            // Taps are ignored while tapLocked is set. A visible search bar is hidden first.
            // Otherwise, only in Mode.Viewing, the controls are shown, and the search bar and
            // bottom panel stay hidden while the header's selection bar is visible.
            18 -> { if (!activity.tapLocked) { if (activity.binding.searchBar.visibility == View.VISIBLE) { activity.hideSearchBar() } else if (activity.layoutManager.getMode() === Mode.Viewing) { activity.updateCurrentPage(activity.viewModel.currentPdf.currentPage); val page = activity.viewModel.currentPdf.currentPage; if (page != activity.viewModel.currentPdf.currentPage) { activity.updateCurrentPage(page) }; activity.binding.fastScroller.stop(); ViewUtils.showIf(activity.binding.searchBar, !(activity.binding.header.selectionBar.visibility == View.VISIBLE)); ViewUtils.showIf(activity.binding.bottomPanel, !(activity.binding.header.selectionBar.visibility == View.VISIBLE)); ViewUtils.show(activity.binding.pageLabel); ViewUtils.hide(activity.binding.header.titleView, true); activity.showControls(); activity.binding.fastScroller.start() } } }
            19 -> { AppHelper.logEvent(activity.analytics, "view_click_fast_scroll"); if (activity.binding.searchBar.visibility == View.VISIBLE) { activity.hideSearchBar() } }
            20 -> activity.layoutManager.fill()
            21 -> { activity.finishSearch(true); AppHelper.hideLoading(activity) }
            22 -> { activity.layoutManager.onUpdateSearch(); AppHelper.hideLoading(activity) }
            23 -> BasePdfViewerActivity.handleMenuAction(activity)
            // Hands BackPressTask a runner for id 11, so it can run the back-exit branch later.
            24 -> { val callback = ViewerActionRunner(activity, 11); activity.lifecycleScope.launch { BackPressTask(activity, callback).invoke() } }
            else -> { activity.viewModel.searchMode = false; activity.refreshSearch() }
        }
        return Unit
    }
}
