/*
 * Builds the preview filters as 4×5 colour matrices in row order red, green, blue, alpha; each row
 * holds four channel weights and an added offset on the 0–255 scale.
 */
package filters

import android.content.Context
import com.highsecure.gpufilter.model.FilterSample
import com.highsecure.gpufilter.model.FilterType
import featuremain.R

/** The filters the filter strip offers, and those whose strength the user can adjust. */
object FilterAdjustments {
    val adjustableTypes = setOf(FilterType.AUTO, FilterType.GRAYSCALE, FilterType.SEPIA, FilterType.BRIGHTNESS, FilterType.CONTRAST)

    /**
     * The alpha row is fixed so that alpha passes through untouched.
     */
    private fun matrix(r: FloatArray, g: FloatArray, b: FloatArray) =
        r + g + b + floatArrayOf(0f, 0f, 0f, 1f, 0f)

    /**
     * Multiplies each of red, green and blue by c and adds offset. Auto and contrast pick offset =
     * 127.5 × (1 − c), e.g. 1.5 with −63.75, so mid-grey 127.5 stays put.
     */
    private fun scale(c: Float, offset: Float) = matrix(
        floatArrayOf(c, 0f, 0f, 0f, offset), floatArrayOf(0f, c, 0f, 0f, offset), floatArrayOf(0f, 0f, c, 0f, offset)
    )

    /**
     * The weights sum to 1, so white stays white; the same row is used for all three channels,
     * which makes them equal.
     */
    private val gray = floatArrayOf(0.299f, 0.587f, 0.114f, 0f, 0f)

    fun samples(context: Context) = listOf(
        FilterSample(context.getString(R.string.filter_original), FilterType.ORIGINAL, null),
        FilterSample(context.getString(R.string.filter_auto), FilterType.AUTO, scale(1.2f, -25.5f)),
        FilterSample(context.getString(R.string.filter_gray), FilterType.GRAYSCALE, matrix(gray, gray, gray)),
        FilterSample(
            context.getString(R.string.filter_sepia), FilterType.SEPIA, matrix(
                floatArrayOf(0.393f, 0.769f, 0.189f, 0f, 0f), floatArrayOf(0.349f, 0.686f, 0.168f, 0f, 0f),
                floatArrayOf(0.272f, 0.534f, 0.131f, 0f, 0f)
            )
        ),
        FilterSample(context.getString(R.string.filter_bright), FilterType.BRIGHTNESS, scale(1f, 60f)),
        FilterSample(context.getString(R.string.filter_contrast), FilterType.CONTRAST, scale(1.5f, -63.75f)),
        FilterSample(context.getString(R.string.filter_invert), FilterType.INVERT, scale(-1f, 255f)),
    )
}
