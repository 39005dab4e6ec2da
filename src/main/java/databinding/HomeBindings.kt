/*
 * View bindings for the home screen, its file list, a file row, a native ad row and a tool item.
 * Each is built over an inflated view and looks up its children once, in property initializers, so
 * later reads are plain field reads. The static inflate of each one picks the layout and wraps
 * whatever the inflater returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import ads.NativeAdContainer
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.IapFeatureView
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Bindings of the home screen's layouts: each holds the views of its layout that the code uses. */
class FragmentMainBinding(private val rootView: LinearLayoutCompat) : ViewBinding {
    /**
     * Kotlin checks each lookup against the non-null type declared here, so a layout that lacks
     * one of these ids fails when the binding is built, not when the view is first used.
     */
    val ivPrimaryAction: AppCompatImageView = rootView.findViewById(R.id.iv_primary_action)
    val ivSecondaryAction: AppCompatImageView = rootView.findViewById(R.id.iv_secondary_action)

    /** The two header actions under the names the tab switch reads them by. */
    val toolbarAction: AppCompatImageView get() = ivPrimaryAction
    /**
     * These are getters, not copies: both return the fields above, so either name reaches the same
     * view.
     */
    val bookmarkAction: AppCompatImageView get() = ivSecondaryAction
    val tvSettings: TextView = rootView.findViewById(R.id.tv_settings)
    val premiumRow: IapFeatureView = rootView.findViewById(R.id.premium_row)
    val layoutTools: LinearLayout = rootView.findViewById(R.id.layout_tools)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)
    val layoutBannerNative: FrameLayout = rootView.findViewById(R.id.layout_banner_native)
    val bottomNavigation: BottomNavigationView = rootView.findViewById(R.id.bottom_navigation)

    /**
     * Typed as the layout's LinearLayoutCompat root rather than View, so callers need no cast.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        /**
         * The inflated result is cast to LinearLayoutCompat; a layout with another root type
         * throws ClassCastException here.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentMainBinding(inflater.inflate(R.layout.fragment_main, parent, attach) as LinearLayoutCompat)
    }
}

class FragmentFilesBinding(private val rootView: View) : ViewBinding {
    /**
     * Follows the same pattern as above with a plain View root, so fragment_files may have any
     * root type.
     */
    val tintedBackground: View = rootView.findViewById(R.id.tinted_background)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val emptyLayout: View = rootView.findViewById(R.id.empty_layout)
    val emptyImage: ImageView = rootView.findViewById(R.id.empty_image)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentFilesBinding(inflater.inflate(R.layout.fragment_files, parent, attach))
    }
}

class ItemPdfFileBinding(private val rootView: View) : ViewBinding {
    /**
     * The lookups run once, when the binding is made, so reusing a binding for another row costs
     * no further findViewById calls.
     */
    val fileIcon: ImageView = rootView.findViewById(R.id.file_icon)
    val nameText: TextView = rootView.findViewById(R.id.name_text)
    val sizeText: TextView = rootView.findViewById(R.id.size_text)
    val dateText: TextView = rootView.findViewById(R.id.date_text)
    val checkBox: ImageView = rootView.findViewById(R.id.check_box)
    val bookmarkView: View = rootView.findViewById(R.id.bookmark_view)
    val newBadge: View = rootView.findViewById(R.id.new_badge)
    val trailingContainer: View = rootView.findViewById(R.id.trailing_container)
    val menuButton: View = rootView.findViewById(R.id.menu_button)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemPdfFileBinding(inflater.inflate(R.layout.item_pdf_file, parent, attach))
    }
}

class ItemNativeAdBinding(private val rootView: View) : ViewBinding {
    /**
     * The ad container is typed NativeAdContainer, so the layout's view with this id must be one.
     */
    val adContainer: NativeAdContainer = rootView.findViewById(R.id.ad_container)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemNativeAdBinding(inflater.inflate(R.layout.item_native_ad, parent, attach))
    }
}

/** Binding of item_tool, merged into its ItemToolView. */
class ItemToolBinding(private val rootView: View) : ViewBinding {
    val ivIcon: ImageView = rootView.findViewById(R.id.iv_icon)
    val tvLabel: TextView = rootView.findViewById(R.id.tv_label)
    val ivTagNew: View = rootView.findViewById(R.id.iv_tag_new)
    val layoutRoot: View = rootView.findViewById(R.id.layout_root)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent is non-null here, unlike the other inflate helpers in this file.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            ItemToolBinding(inflater.inflate(R.layout.item_tool, parent, attach))
    }
}

/** The premium row's binding under the name its IapFeatureView knows it by. */
typealias IapFeatureViewBinding = LayoutIapFeatureBinding
