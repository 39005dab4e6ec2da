/*
 * Drives the search bar by `kind`. Kind 0 opens search mode: it restyles the header, shifts the
 * title by 20dp and swaps the title for the search field with the keyboard up. It also hides the
 * bottom menu, edit menu and page label. A 300 ms animation then runs from 0 to the header bar's
 * height and updates the reader view. Every other kind clears and refocuses the input.
 */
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
    override fun invoke() {
        when (kind) {
            0 -> {
                binding.headerLayout.setBackgroundColor(activity.getColor(R.color.white))
                val titleView = activity.binding.toolbarLayout.titleContainer
                val params = titleView.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is reassigned through `layoutParams` so that the view picks up the
                // change.
                params.marginStart = activity.resources.getDimensionPixelSize(R.dimen._20dp)
                titleView.layoutParams = params
                binding.titleLayout.hide()
                binding.searchLayout.show()
                binding.searchInput.showKeyboard()
                activity.binding.bottomMenu.setVisible(false)
                activity.binding.editMenu.setVisible(false)
                activity.binding.pageLabel.hide()

                val list = activity.binding.readerView
                // The header bar's height is read at call time. If the bar has not been laid out
                // yet, it reads 0 and the animation runs from 0 to 0.
                val intArray = intArrayOf(0, binding.headerBar.height)
                val onUpdate = SearchState(activity, 13)
                ValueAnimator.ofInt(*intArray).apply {
                    duration = 300L
                    // Each animated value goes to the reader view through `ViewUpdateListener`,
                    // together with the `SearchState` callback built above.
                    addUpdateListener(ViewUpdateListener(list, onUpdate, 0))
                    start()
                }
                logEvent(activity.analytics, "click_search_in_view")
            }

            else -> {
                binding.searchInput.apply {
                    setText("")
                    requestFocus()
                    val hasMenu = ViewConfiguration.get(activity).hasPermanentMenuKey()
                    val hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                    // Padding changes only when the device has a permanent menu key and a back
                    // key, and the activity reports a bottom inset. In that case 0 is passed as
                    // the third padding value and null for the others.
                    if (hasMenu && hasBack && activity.hasBottomInset()) {
                        activity.binding.rootLayout.updatePaddingValues(null, null, 0, null)
                    }
                }
            }
        }
    }
}
