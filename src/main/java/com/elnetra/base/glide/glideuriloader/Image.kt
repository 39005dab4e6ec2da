/*
 * Data-class equality and hashing use only uri, so two Images of one uri are equal whatever their
 * source.
 */
package com.elnetra.base.glide.glideuriloader

import android.graphics.Bitmap
import android.net.Uri

/**
 * An image of the device's media, by its [uri]. [source] is the image with a filter applied,
 * once one was; Glide loads an Image through it.
 */
data class Image(val uri: Uri) {
    var source: Bitmap? = null
}
