/*
 * Handles callbacks for two unrelated cases chosen by actionId, and casts its three constructor
 * values and the argument to the types each case needs. Action id 0 applies a tapped office menu
 * item to the current file and reader activity: toggling favourite or dark mode, going to a page,
 * printing or deleting. Any other id folds an Either from area scanning, sending one side to the
 * scanner's handleFailure and the other to a FeatureCallback built with the scanner, the callback
 * held in holder and the bitmap. Both cases return Unit.
 */
package app.editor.ui

import actions.FileActionCallback
import analytics.Analytics
import android.graphics.Bitmap
import callbacks.FeatureCallback
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.model.OptionModeItem
import app.dialog.ConfirmDeleteDialog
import deletion.DeleteFileSheet
import functional.Either
import menu.OfficeMenuSheet
import resources.R
import scanarea.AreaScanner
import snackbar.SnackBarView

/**
 * subject, holder and host are typed Any because each branch reads them differently. Values of
 * other types make the casts throw ClassCastException.
 */
class OfficeMenuAction(val subject: Any, val holder: Any, val host: Any, val actionId: Int) : Ua.b_2 {
    override fun d(o: Any?): Any {
        when (actionId) {
            0 -> {
                val item = o as OptionModeItem
                val sheet = holder as OfficeMenuSheet
                val file = subject as PdfFile
                val activity = host as BaseOfficeReaderActivity
                // Ids 2, 3 and any other unlisted id fall through and do nothing.
                when (item.id) {
                    0 -> {
                        // The favourite flag is flipped on the PdfFile object itself, and the
                        // analytics event, icon, title and snackbar all read the new value.
                        // Example: a non-favourite file becomes a favourite, logs
                        // bookmarks_in_the_menu_view_office, and its entry now shows the
                        // remove-favourite icon and title.
                        file.isFavorite = file.isFavorite.not()
                        Analytics.logEvent(sheet.analyticsContext, file.isFavorite.let { favorite ->
                            if (favorite) "bookmarks_in_the_menu_view_office" else "unbookmarks_in_the_menu_view_office"
                        })
                        item.icon = file.isFavorite.let { favorite ->
                            if (favorite) R.drawable.ic_remove_favorite else R.drawable.ic_favorite_black
                        }
                        item.title = file.isFavorite.let { favorite ->
                            if (favorite) R.string.action_remove_favorite else R.string.action_add_favorite
                        }
                        val snackBarView = SnackBarView(sheet.requireContext(), activity.binding.rootView).apply {
                            textView.text = sheet.getString(if (file.isFavorite) R.string.home_favorited else R.string.home_un_favorited)
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                if (file.isFavorite) R.drawable.ic_active_favorite_white else R.drawable.ic_remove_favorite_white, 
                                0, 
                                0, 
                                0
                            )
                        }
                        
                        snackBarView.snackbar.show()
                    }
                    1 -> {
                        // Dark mode is a static flag on BaseOfficeReaderActivity. It is flipped
                        // first and then stored in preferences, so every later step reads the new
                        // value.
                        BaseOfficeReaderActivity.darkMode = !BaseOfficeReaderActivity.darkMode
                        sheet.preferences.value.darkModeFlag = BaseOfficeReaderActivity.darkMode
                        val docView = activity.getDocView()
                        // getDocView() may return null, and in that case only the fast scroller is switched.
                        if (docView != null) {
                            docView.setDarkMode(BaseOfficeReaderActivity.darkMode)
                        }
                        activity.fastScroll.setDarkMode(BaseOfficeReaderActivity.darkMode)
                        val darkMode = BaseOfficeReaderActivity.darkMode
                        val bannerHeight = activity.binding.layoutBannerNative.height
                        // The bottom margin adds the banner height to the base dimension. Example:
                        // if _24dp resolves to 72 px and the banner is 150 px tall, the margin is
                        // 222 px; with a banner height of 0 it is 72 px.
                        val bottomMargin = activity.resources.getDimensionPixelSize(R.dimen._24dp) + bannerHeight
                        val sideMargin = activity.resources.getDimensionPixelSize(R.dimen._16dp)
                        val message = activity.getString(if (darkMode) R.string.dark_mode_on else R.string.dark_mode_off)
                        // Text colour and background are chosen by mode, and the compound
                        // drawables are cleared so no icon appears beside the message.
                        val textColor = if (darkMode) R.color.neutral_light_primary else R.color.neutral_dark_primary
                        val background = if (darkMode) R.drawable.bg_light_toast else R.drawable.bg_stroke_toast
                        val snackBarView = SnackBarView(activity, activity.binding.rootView).apply {
                            textView.text = message
                            textView.setTextColor(activity.getColor(textColor))
                            SnackBarView.setBackground(this, background)
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            setMargins(
                                sideMargin, 
                                0, 
                                sideMargin, 
                                bottomMargin
                            )
                        }
                        snackBarView.snackbar.show()
                        Analytics.logEvent(
                            sheet.analyticsContext, 
                            if (BaseOfficeReaderActivity.darkMode) "dark_mode" else "light_mode"
                        )
                    }
                    4 -> activity.showDocDialog()
                    5 -> {
                        Analytics.logEvent(sheet.analyticsContext, "print")
                        // Printing runs only when the reader has a doc view. An
                        // UnsupportedOperationException from doPrint is caught and its stack trace
                        // printed, so the action still returns Unit.
                        activity.getDocView()?.also { view ->
                            val printer = view.exportHelper ?: throw UnsupportedOperationException()
                            try {
                                printer.doPrint(view.session.doc)
                            } catch (exception: UnsupportedOperationException) {
                                exception.printStackTrace()
                            }
                        }
                    }
                    6 -> {
                        // Delete asks for confirmation first. FileActionCallback with code 17 is
                        // set as the dialog's callback, and the dialog is shown under the
                        // DeleteFileSheet class name as its tag.
                        val deleteDialog = ConfirmDeleteDialog.newInstance(file)
                        deleteDialog.callback = FileActionCallback(17, activity, file)
                        deleteDialog.show(activity.supportFragmentManager, DeleteFileSheet::class.java.name)
                    }
                }
                return Unit
            }
            else -> {
                val result = o as Either
                val scanner = subject as AreaScanner
                val bitmap = host as Bitmap
                val callback = holder as Ua.b_2
                result.fold(scanner::handleFailure, FeatureCallback(scanner, callback, bitmap))
                return Unit
            }
        }
    }
}
