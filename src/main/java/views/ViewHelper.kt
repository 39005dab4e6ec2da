package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Small view helpers: the keyboard and visibility. */
object ViewHelper {
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Shows and hides views. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) = ViewHelper.setVisible(view, true)

    @JvmStatic
    fun hide(view: View) = ViewHelper.setVisible(view, false)
}
