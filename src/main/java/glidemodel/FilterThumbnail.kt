package glidemodel

import android.graphics.Bitmap
import com.highsecure.gpufilter.model.FilterType

/** Glide's model of a filter preview: [bitmap] (from [imagePath]) with the filter applied. */
data class FilterThumbnail(
    var bitmap: Bitmap? = null,
    var imagePath: String? = null,
    var filterType: FilterType? = null,
    var filterData: FloatArray? = null,
    var intensity: Float = 1f,
)
