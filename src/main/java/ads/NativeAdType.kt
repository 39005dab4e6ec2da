/*
 * Describes which native-ad row a file list should reserve, and sizes the container that holds it.
 * NativeAdType is Serializable, so a value can travel in Bundle or Intent extras. The container
 * only sets a minimum height, so a row keeps its space while empty.
 */
package ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.Serializable

/** The size of a native-ad row in a file list: [adSize] is its height in pixels, [style] its layout. */
sealed class NativeAdType : Serializable {
    data object NoAds : NativeAdType()
    data class NativeLarge(val adSize: Int, val style: Int) : NativeAdType()
    data class NativeMedium(val adSize: Int) : NativeAdType()
    data class NativeSmall(val adSize: Int) : NativeAdType()
    data class NativeMediumRectangle(val adSize: Int, val style: Int) : NativeAdType()
}

/** The place of a native ad in a list row; it takes the size of the ad it is to hold. */
@Suppress("UNUSED_PARAMETER")
class NativeAdContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setAdSize(adSize: Int) {
        // This is a minimum, not a fixed height, so content taller than adSize can still grow the
        // row.
        minimumHeight = adSize
    }

    /** [style] is the layout of the ad's views, which come with an ad; none loads here. */
    fun setLargeAd(adSize: Int, style: Int) = setAdSize(adSize)

    fun setRectangleAd(adSize: Int, style: Int) = setAdSize(adSize)
}
