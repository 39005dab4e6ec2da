package com.elnetra.featuremain.model

/** A folder of the device's images: [count] images, the newest at [coverPath]. */
data class Album(val id: String, val name: String, val count: Int, val coverPath: String?)
