package com.elnetra.featuremain.filemanager.domain

import java.io.Serializable
import java.util.Date

/** A document on the device; serializable so that a dialog can keep it as an argument. */
data class PdfFile(
    val path: String,
    val name: String,
    val size: Long,
    var pageCount: Int,
) : Serializable {
    var isFavorite: Boolean = false
    var lastOpened: Date? = null
    /** How the file came to the app: a PermissionStyle's value, or "" for the device's own files. */
    var kind: String = ""
    var sourceTag: String = ""

    fun kindName(): String = kind
}
