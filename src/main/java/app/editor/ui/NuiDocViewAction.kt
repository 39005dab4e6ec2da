/*
 * Turns a numbered action into work on an NUIDocView. The instance is a no-argument function, and
 * invoke picks its branch from actionId, runs it on the view and its activity holder, and always
 * returns Unit. Branches 0 to 5 close search, go back, share, start a slide show, open the search
 * bar and flip screen orientation; any other id builds and shows the office menu dialog. Most
 * branches reach the hosting activity through docView.activityHolder and do nothing when it is
 * null. The menu branch uses OfficeMenuAction with action id 0 as its item handler, so the item
 * ids built here are the ones that class switches on.
 */
package app.editor.ui

import analytics.Analytics
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import callbacks.FeatureCallback
import com.artifex.mupdfdemo.utils.value
import com.artifex.sonui.editor.NUIDocView
import com.elnetra.featuremain.model.OptionModeItem
import flags.FeatureFlags
import menu.OfficeMenuDialog
import filelist.PermissionStyle
import resources.R
import share.ShareHelper
import snackbar.SnackBarView
import views.ViewUtils
import views.showKeyboard

/**
 * actionId is fixed at construction, so an instance runs the same branch every time it is invoked.
 */
class NuiDocViewAction(private val docView: NUIDocView, private val actionId: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (actionId) {
            0 -> {
                docView.closeSearch()
            }
            1 -> {
                docView.goBack()
            }
            2 -> {
                val activity3 = docView.activityHolder
                if (activity3 != null) {
                    val activity2 = activity3.activity
                    Analytics.logEvent(activity2.y(), "share_in_view")
                    val pdfFile = activity2.viewModel.currentFile
                    // The share path falls back to the view model's searchText when there is no
                    // current file or its path is null; if the result is empty, an error snackbar
                    // is shown instead of sharing.
                    val path = pdfFile?.path ?: activity2.viewModel.searchText
                    if (path.isEmpty()) {
                        activity2.binding.rootView.let { layout ->
                            val snackBarView = SnackBarView(activity2, layout).apply {
                                textView.text = activity2.getString(R.string.feedback_error)
                                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_warning_red,
                                    0, 0, 0
                                )
                                // Gravity puts the warning at the bottom centre, and the _108dp
                                // dimension is passed in as a pixel size.
                                SnackBarView.setPosition(
                                    this,
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
                                    activity2.resources.getDimensionPixelSize(R.dimen._108dp),
                                    22
                                )
                            }
                            snackBarView.snackbar.show()
                        }
                    } else {
                        ShareHelper.share(activity2, path)
                    }
                }
            }
            3 -> {
                this.docView.startSlideShow()
            }
            4 -> {
                this.docView.apply {
                    // Search mode: the search bar replaces the toolbar and the box is emptied.
                    // Focus is requested both before and after clearing, and the keyboard is shown
                    // on the box.
                    onLayoutDone()
                    searchBox.requestFocus()
                    searchBox.showKeyboard()
                    searchBar.visibility = View.VISIBLE
                    toolbarView.visibility = View.GONE
                    searchClose.visibility = View.VISIBLE
                    searchBox.text.clear()
                    searchBox.requestFocus()
                    showPageNumber()
                }
            }
            5 -> {
                this.docView.apply {
                    // The keyboard is hidden before rotating. Any orientation other than portrait,
                    // including undefined, switches to portrait. The context must be an Activity,
                    // or the cast throws ClassCastException.
                    DialogUtils.hideKeyboard(context)
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    onLayoutDone()
                    showPageNumber()
                    // After rotation the bottom native banner gets true from showIf only when the
                    // app preference is not disabled, the device is a tablet and the
                    // view_pdf_bottom flag is enabled. Without an activity holder nothing is
                    // changed.
                    activityHolder?.let { docViewListener ->
                        val flag = (docViewListener.activity.C() as FeatureFlags)
                            .getFlag("view_pdf_bottom")
                        val visible = !docViewListener.activity.getAppSettings().isPrefDisabled()
                                && DialogUtils.isTablet(docViewListener.activity)
                                && flag.isEnabled
                        ViewUtils.showIf(docViewListener.activity.binding.layoutBannerNative, visible)
                    }
                }
            }
            else -> {
                // The menu is built only when there is both an activity holder and a current file.
                // Its first entry offers add or remove favourite, and its second offers light or
                // dark mode, each chosen from the current state.
                docView.activityHolder?.also { docViewListener ->
                    docViewListener.activity.viewModel.currentFile?.let { file ->
                        val optionModeItem = if (file.isFavorite) {
                            OptionModeItem(
                                0,
                                R.drawable.ic_remove_favorite,
                                R.string.action_remove_favorite,
                                56
                            )
                        } else {
                            OptionModeItem(0, R.drawable.ic_favorite_black, R.string.action_add_favorite, 56)
                        }
                        // Ids 0, 1, 4, 5 and 6 are the item ids OfficeMenuAction's action-0 branch
                        // handles: favourite, dark mode, go to page, print and delete.
                        val arrayOf = arrayOf(
                            optionModeItem,
                            if (docViewListener.activity.getAppSettings().isDarkMode()) {
                                OptionModeItem(1, R.drawable.ic_dark_mode_enable, R.string.light_mode, 56)
                            } else {
                                OptionModeItem(1, R.drawable.ic_dark_mode_disable, R.string.dark_mode, 56)
                            },
                            OptionModeItem(4, R.drawable.ic_go_to_page, R.string.pdfview_go_to_page, 56),
                            OptionModeItem(5, R.drawable.ic_pdfview_print, R.string.all_print, 56),
                            OptionModeItem(6, R.drawable.ic_delete, R.string.all_delete, 56)
                        )
                        val listItemMode: ArrayList<OptionModeItem> = arrayListOf(*arrayOf)
                        // Shared files can't be deleted from here
                        if (docViewListener.activity.viewModel.currentFile?.kindName() == PermissionStyle.Shared.value) {
                            // Only the delete entry, id 6, is dropped, which leaves four entries
                            // for shared files.
                            listItemMode.removeIf { item ->
                                item.id == 6
                            }
                        }
                        // A menu dialog that is already held and visible is dismissed and its
                        // reference cleared, so a second menu is not stacked on top of it.
                        if (docViewListener.activity.docDialogHolder?.isVisible.value()) {
                            docViewListener.activity.docDialogHolder?.dismiss()
                            docViewListener.activity.docDialogHolder = null
                        }
                        val docDialog = OfficeMenuDialog.newInstance(
                            file.name,
                            file.path
                        ).apply {
                            items = listItemMode
                            favorite = file.isFavorite
                            onDismiss = FeatureCallback(8, file, this)
                            // Item clicks go to OfficeMenuAction with action id 0, which receives
                            // the file, this dialog and the activity as its subject, holder and
                            // host.
                            onItemClick = OfficeMenuAction(file, this, docViewListener.activity, 0)
                        }
                        // The new dialog is stored on the activity before it is shown, so the next
                        // menu request can find and dismiss it. It is shown with the
                        // OfficeMenuDialog class name as its fragment tag.
                        docViewListener.activity.docDialogHolder = docDialog
                        Analytics.logEvent(
                            docViewListener.activity.y(),
                            "menu_view_office"
                        )
                        docViewListener.activity.docDialogHolder?.show(
                            docViewListener.activity.supportFragmentManager,
                            OfficeMenuDialog::class.java.name
                        )
                    }
                }
            }
        }
        return Unit
    }
}
