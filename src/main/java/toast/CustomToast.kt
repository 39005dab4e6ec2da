/*
 * Builds a toast whose view is a styled TextView, exposed as messageView so callers set its text
 * and icons; setPosition moves the toast.
 */
package toast

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.elnetra.featuremain.R

/** A toast with the app's own message view; [anchor] is the screen it shows over. */
class CustomToast(context: Context, @Suppress("UNUSED_PARAMETER") anchor: View) {
    val messageView = TextView(context).apply {
        setBackgroundColor(context.getColor(R.color.colorPrimaryDark))
        setTextColor(context.getColor(R.color.white))
        compoundDrawablePadding = 16
        // Padding and drawable padding are raw pixels, so their size on screen varies with
        // density.
        setPadding(32, 24, 32, 24)
    }

    @Suppress("DEPRECATION")
    val popup = Toast(context).apply {
        view = messageView
        duration = Toast.LENGTH_SHORT
    }

    /**
     * Callers pass the y offset before the x offset; they are swapped into setGravity's x, y
     * order.
     */
    companion object {
        /**
         * Places the toast at [gravity] with the offsets. [mask] is the shrunk build's mask of
         * defaulted arguments; every argument is given here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun setPosition(toast: CustomToast, gravity: Int, yOffset: Int, xOffset: Int, mask: Int) =
            toast.popup.setGravity(gravity, xOffset, yOffset)
    }
}
