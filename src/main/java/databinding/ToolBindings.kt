/*
 * View bindings for filter previews, the premium row, the toolbar, the album list, a tool row and
 * the intro screen. Some take their views ready-made through the constructor, others find them by
 * id in a static bind or inflate, and the premium row's binding comes from an ActionDispatcher.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.ToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Binding of item_filter: a filter preview of the filter strip. */
class ItemFilterBinding(
    val rootView: FrameLayout,
    val imageFilter: ShapeableImageView,
    val ivAdjustable: AppCompatImageView,
    val filterContainer: FrameLayout,
    val textFilter: AppCompatTextView,
    val viewSelected: View,
) : ViewBinding {
    /**
     * The filter's views are passed in already found, so no lookup happens here.
     */
    override fun getRoot() = rootView
}

/** Binding of layout_iap_feature: the premium row's icon and description. */
class LayoutIapFeatureBinding(val rootView: LinearLayoutCompat, val tvDescription: AppCompatTextView) : ViewBinding {
    override fun getRoot() = rootView

    /**
     * Only the inflater's context and the parent reach the dispatcher; its result must be a
     * LayoutIapFeatureBinding, or the cast throws ClassCastException.
     */
    companion object {
        /** Inflates the row into [parent], an IapFeatureView, as its lazy binding (kind 6) does. */
        @Suppress("UNUSED_PARAMETER")
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ActionDispatcher(6, inflater.context, parent).invoke() as LayoutIapFeatureBinding
    }
}

/** Binding of layout_toolbar, merged into its ToolbarLayout. */
class LayoutToolbarBinding(
    val rootView: ToolbarLayout,
    val ivLeft: AppCompatImageView,
    val ivRight: AppCompatImageView,
    val tvRight: MaterialTextView,
    val tvTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot() = rootView
}

/** Binding of album: the album list. */
class AlbumBinding(val rootView: View, val rvAlbum: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * A view without rv_album makes the constructor's non-null parameter check throw.
         */
        fun bind(view: View) = AlbumBinding(view, view.findViewById(R.id.rv_album))
    }
}

/** Binding of item_tool_row: a name and its action button. */
class ItemToolRowBinding(val rootView: View, val tvName: TextView, val ivAction: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(parent: ViewGroup): ItemToolRowBinding {
            // Inflates with the parent so the row gets its layout params, but without attaching,
            // so the caller adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tool_row, parent, false)
            return ItemToolRowBinding(view, view.findViewById(R.id.tv_name), view.findViewById(R.id.iv_action))
        }
    }
}

/** Binding of activity_intro: the intro's pager and its button. */
class ActivityIntroBinding(val rootView: View, val viewPager: ViewPager2, val btnNext: Button) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityIntroBinding {
            // No parent is given, so the inflated root is returned as it is and nothing is
            // attached.
            val view = inflater.inflate(R.layout.activity_intro, null)
            return ActivityIntroBinding(view, view.findViewById(R.id.view_pager), view.findViewById(R.id.btn_next))
        }
    }
}
