/*
 * Compound view that inflates its layout into itself and fills the description text from the
 * iapDescription XML attribute.
 */
package com.elnetra.featuremain.customviews

import res.R
import databinding.IapFeatureViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat

class IapFeatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Lazy in form only: init reads it at once, so inflation always happens during construction.
     */
    private val binding by lazy { IapFeatureViewBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        val description = binding.tvDescription
        attrs?.let {
            // Read only when the view comes from XML, and recycled once the string is copied. A
            // missing attribute leaves the text null.
            val typed = context.obtainStyledAttributes(it, R.styleable.IapFeatureView, 0, 0)
            description.text = typed.getString(R.styleable.IapFeatureView_iapDescription)
            typed.recycle()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
