// Stand-in for the GPU image-filter library's renderer: the filter is applied on the CPU.
package com.highsecure.gpufilter

import android.graphics.Bitmap
import android.graphics.Color

object FilterRenderer {
    /**
     * A copy of [source] with the colour matrix [data] applied at [intensity] (0: the source as it
     * is, 1: the whole filter), each channel clamped to 0..255.
     */
    fun apply(source: Bitmap, data: FloatArray?, intensity: Float): Bitmap {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        if (data == null) return result
        val m = FloatArray(20) { i ->
            val identity = if (i % 6 == 0) 1f else 0f
            identity + (data[i] - identity) * intensity
        }
        val pixels = IntArray(result.width * result.height)
        result.getPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        for (i in pixels.indices) {
            val c = pixels[i]
            val rgba = floatArrayOf(Color.red(c).toFloat(), Color.green(c).toFloat(), Color.blue(c).toFloat(), Color.alpha(c).toFloat())
            val out = IntArray(4) { row ->
                val r = row * 5
                (m[r] * rgba[0] + m[r + 1] * rgba[1] + m[r + 2] * rgba[2] + m[r + 3] * rgba[3] + m[r + 4]).toInt().coerceIn(0, 255)
            }
            pixels[i] = Color.argb(out[3], out[0], out[1], out[2])
        }
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return result
    }
}
