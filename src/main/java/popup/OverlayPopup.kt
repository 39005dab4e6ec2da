/*
 * Builds a styled text view and adds it to the overlay straight away, at wrap-content size. It
 * keeps one LayoutParams object, which setGravity and setMargins both edit.
 */
package popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.BlockingOverlayView

/** A message over [overlay], hidden until shown, placed in it by its gravity and margins. */
class OverlayPopup(context: Context, overlay: BlockingOverlayView) {
    val messageView = AppCompatTextView(context).apply {
        setBackgroundColor(context.getColor(R.color.colorPrimaryDark))
        setTextColor(context.getColor(R.color.white))
        // These spacings are raw pixels, not dp, so they do not scale with screen density.
        compoundDrawablePadding = 16
        setPadding(32, 24, 32, 24)
        // Because it starts GONE, adding it to the overlay shows nothing until a caller makes
        // messageView visible.
        visibility = View.GONE
    }
    val contentView: View get() = messageView
    /**
     * One shared instance: each setter changes it and then assigns it back, which makes the view
     * lay itself out again.
     */
    private val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        overlay.addView(messageView, params)
    }

    fun setGravity(gravity: Int) {
        params.gravity = gravity
        messageView.layoutParams = params
    }

    fun setMargins(start: Int, top: Int, end: Int, bottom: Int) {
        params.setMargins(start, top, end, bottom)
        messageView.layoutParams = params
    }
}
