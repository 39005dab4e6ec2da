/*
 * Wraps a short snackbar created with empty text, exposing its message TextView so callers set the
 * text; the companion moves and restyles the snackbar's view.
 */
package snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** A short message at the bottom of a screen: a Material snackbar whose text view is set by its caller. */
class SnackBarView(context: Context, root: View) {
    val snackbar: Snackbar = Snackbar.make(context, root, "", Snackbar.LENGTH_SHORT)
    val textView: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)

    /**
     * Takes effect only when the snackbar view has margin layout params; otherwise nothing
     * changes.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    }

    companion object {
        /** Places the message at the gravity, x from the sides and y from the bottom; flags are unused. */
        @Suppress("UNUSED_PARAMETER")
        fun setPosition(view: SnackBarView, gravity: Int, x: Int, y: Int, flags: Int) {
            (view.snackbar.view.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.gravity = gravity
                // Both sides get x and the top is zeroed: x 16 and y 48 give margins 16, 0, 16,
                // 48. Layout params of any other type are left alone.
                it.setMargins(x, 0, x, y)
            }
        }

        fun setBackground(view: SnackBarView, drawable: Int) {
            view.snackbar.view.setBackgroundResource(drawable)
        }
    }
}
