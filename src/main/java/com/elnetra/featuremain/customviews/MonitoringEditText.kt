/*
 * Edit text that hides the keyboard after the platform handles a paste from the context menu,
 * returning the platform's handled result unchanged.
 */
package com.elnetra.featuremain.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import extensions.hideKeyboard

class MonitoringEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> this.hideKeyboard()
        }
        return consumed
    }
}
