/*
 * Builds a vertical LinearLayout with one TextView row per item, in list order, turning dp sizes
 * into pixels with the display density. Each row hands its own item to onClick.
 */
package bottomsheet

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetra.featuremain.model.OptionModeItem

/** A column of option rows (icon and title); the row of [selected] is marked. */
internal fun optionRows(
    context: Context,
    items: List<OptionModeItem>,
    selected: Int,
    onClick: (OptionModeItem) -> Unit,
): LinearLayout {
    val density = context.resources.displayMetrics.density
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    for (item in items) {
        // Row height is item.height in dp: 56 at density 2 gives 112 px.
        column.addView(TextView(context).apply {
            setText(item.title)
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            compoundDrawablePadding = (16 * density).toInt()
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            // Matched by id, not by position, and only the matched row is bold.
            isSelected = item.id == selected
            if (isSelected) setTypeface(typeface, Typeface.BOLD)
            setOnClickListener { onClick(item) }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (item.height * density).toInt()))
    }
    return column
}
