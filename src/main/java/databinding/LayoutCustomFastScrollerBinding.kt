/*
 * Wraps the fast scroller layout and its two thumb images.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.elnetra.featuremain.R

/** Binding of the layout layout_custom_fast_scroller: the two thumbs of the PDF fast scroller. */
class LayoutCustomFastScrollerBinding private constructor(
    private val rootView: RelativeLayout,
    val ivScrollThumbVertical: ImageView,
    val ivScrollThumbHorizontal: ImageView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutCustomFastScrollerBinding {
            // Inflating with attach false returns the layout's own root, which the child lookups
            // and the RelativeLayout cast need; attaching is then done by hand.
            val root = inflater.inflate(R.layout.layout_custom_fast_scroller, parent, false) as RelativeLayout
            // parent must be non-null when attachToParent is true, or this line throws.
            if (attachToParent) parent!!.addView(root)
            return LayoutCustomFastScrollerBinding(root, root.findViewById(R.id.iv_scroll_thumb_vertical),
                root.findViewById(R.id.iv_scroll_thumb_horizontal))
        }
    }
}
