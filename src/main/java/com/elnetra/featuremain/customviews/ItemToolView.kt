/*
 * Card-style tool tile whose icon, label, label colour, "new" tag and background come from XML
 * attributes. Each constructor applies them once, and the first use of the binding inflates the
 * layout.
 */
package com.elnetra.featuremain.customviews

import res.R
import databinding.ItemToolBinding
import extensions.setVisible
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView

class ItemToolView : MaterialCardView {
    /**
     * inflateBinding builds a lambda that captures this view as the parent, so the first access
     * inside applyAttributes inflates the layout and attaches it.
     */
    private val binding: ItemToolBinding by lazy(inflateBinding())

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(set: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(set, R.styleable.ItemToolView)

        typedArray.getDrawable(R.styleable.ItemToolView_itv_icon)?.let {
            binding.ivIcon.setImageDrawable(it)
        }
        // A missing label becomes an empty string rather than null.
        typedArray.getString(R.styleable.ItemToolView_itv_label).orEmpty().apply {
            binding.tvLabel.text = this
        }
        // Falls back to color_label_item_tools when no label colour is given; the "new" tag stays
        // hidden unless itv_show_new is true.
        typedArray.getColor(
            R.styleable.ItemToolView_itv_label_color,
            context.getColor(R.color.color_label_item_tools)
        ).apply {
            binding.tvLabel.setTextColor(this)
        }
        typedArray.getBoolean(
            R.styleable.ItemToolView_itv_show_new,
            false
        ).apply {
            binding.ivTagNew.setVisible(this)
        }

        // A custom background goes on the inner root, and the card's own colour is made
        // transparent so it does not cover that background.
        typedArray.getDrawable(R.styleable.ItemToolView_itv_background)?.let {
            binding.layoutRoot.background = it
            setCardBackgroundColor(Color.TRANSPARENT)
        }

        typedArray.recycle()
    }

    companion object {
        private fun ItemToolView.inflateBinding(): () -> ItemToolBinding {
            return {
                ItemToolBinding.inflate(
                    LayoutInflater.from(context), this, true
                )
            }
        }
    }
}
