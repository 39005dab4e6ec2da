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
    /** Bookmarked by the user; the viewer's menu reads it as favorite and writes it as isBookmarked. */
    var favorite = false
    var isBookmarked: Boolean
        get() = favorite
        set(value) { favorite = value }
    var fileSize = 0L
    /** The page the viewer last showed (0-based). */
    var currentPage = 0
    var lastOpened: Date? = null
    /** The bookmark under the name the office reader's menu uses. */
    @set:JvmName("setIsFavorite")
    var isFavorite: Boolean
        get() = favorite
        set(value) { favorite = value }
    /** How the file came to the app: a PermissionStyle's value, or "" for the device's own files. */
    var kind: String = ""
    var sourceTag: String = ""

    fun kindName(): String = kind
}
