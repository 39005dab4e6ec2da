package app.pdfview.actions

import android.animation.ValueAnimator
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import databinding.PdfViewerBinding
import extensions.logEvent
import views.ViewUpdateListener
import views.hasBottomInset
import views.hide
import views.setVisible
import views.show
import views.showKeyboard
import views.updatePaddingValues

/**
 * Handles search bar UI state transitions.
 */
class SearchBarAction(
    private val binding: PdfViewerBinding,
    private val activity: BasePdfViewerActivity,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 opens the search bar; any other kind clears and refocuses the input without hiding
     * the bar.
     */
    override fun invoke() {
        val a = activity
        val b = binding
        when (kind) {
            0 -> {
                b.headerLayout.setBackgroundColor(a.getColor(R.color.white))
                val titleView = a.binding.toolbarLayout.titleContainer
                // The title container must have margin layout params, or this cast throws.
                val params = titleView.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = a.resources.getDimensionPixelSize(R.dimen._20dp)
                titleView.layoutParams = params
                b.titleLayout.hide()
                b.searchLayout.show()
                b.searchInput.showKeyboard()
                a.binding.bottomMenu.setVisible(false)
                a.binding.editMenu.setVisible(false)
                a.binding.pageLabel.hide()

                val list = a.binding.readerView
                // Animates from 0 to the header bar height over 300 ms; before layout that height
                // is 0, so nothing moves.
                val intArray = intArrayOf(0, b.headerBar.height)
                val onUpdate = SearchState(a, 13)
                ValueAnimator.ofInt(*intArray).apply {
                    duration = 300L
                    addUpdateListener(ViewUpdateListener(list, onUpdate, 0))
                    start()
                }
                logEvent(a.analytics, "click_search_in_view")
            }

            else -> {
                b.searchInput.apply {
                    setText("")
                    requestFocus()
                    val hasMenu = ViewConfiguration.get(a).hasPermanentMenuKey()
                    val hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                    // Bottom padding is zeroed only when the device reports a permanent menu key,
                    // a back key and a bottom inset.
                    if (hasMenu && hasBack && a.hasBottomInset()) {
                        a.binding.rootLayout.updatePaddingValues(null, null, 0, null)
                    }
                }
            }
        }
    }
}
