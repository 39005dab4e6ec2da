/*
 * Maps any integer onto four file-type colour resources and wraps the chosen colour in a
 * single-state ColorStateList.
 */
package tint

import android.content.Context
import android.content.res.ColorStateList
import com.elnetra.featuremain.R

object TintColors {
    /**
     * floorMod keeps negative indexes in range: -1 gives the last colour, 5 gives the second.
     */
    private val colors = intArrayOf(R.color.color_pdf, R.color.color_word, R.color.color_excel, R.color.color_ppt)

    /** A tint from the app's file colours, chosen by [index] and repeating past the last one. */
    @JvmStatic
    fun colorStateList(index: Int, context: Context): ColorStateList =
        ColorStateList.valueOf(context.getColor(colors[Math.floorMod(index, colors.size)]))
}
