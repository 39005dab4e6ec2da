// Stand-in for the GPU image-filter library (com.highsecure.gpufilter), which no registry serves:
// the model types the app names, and FilterRenderer, which applies a filter on the CPU.
package com.highsecure.gpufilter.model

/** The kinds of filter the library offers. */
enum class FilterType { ORIGINAL, AUTO, GRAYSCALE, SEPIA, BRIGHTNESS, CONTRAST, INVERT }

/**
 * One filter as the app lists it: its [name], [type], the colour matrix it applies at full
 * strength ([filterData], 4x5 values as Android's ColorMatrix; null leaves the colours) and its
 * strength, 0 to 1.
 */
class FilterSample(
    val name: String,
    val type: FilterType,
    val filterData: FloatArray?,
    val defaultIntensity: Float = 1f,
) {
    var intensity: Float = defaultIntensity
}
