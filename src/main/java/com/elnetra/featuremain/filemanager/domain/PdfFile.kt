/*
 * Describes one document that the app lists and opens. It joins what the file system gives (path,
 * name, size, date) with what the app adds: page count, bookmark, last opening, last page, search
 * highlight, list item type and ad type. Several properties read and write the single favorite
 * field under different names, so every screen sees the same bookmark. copyOf builds a changed
 * copy in which null arguments keep the old values, and Serializable lets a record be stored
 * whole.
 */
package com.elnetra.featuremain.filemanager.domain

import ads.NativeAdType
import com.elnetra.featuremain.constant.TypePdfItem
import java.io.Serializable
import java.util.Date

/** A document on the device; serializable so that a dialog can keep it as an argument. */
data class PdfFile(
    val path: String,
    val name: String,
    val size: Long,
    var pageCount: Int,
    /** When the file last changed. */
    val date: Date = Date(0),
    /** When the user last opened it from the app; null if never. */
    var lastOpened: Date? = null,
    /** Bookmarked by the user; the viewer's menu reads it as favorite and writes it as isBookmarked. */
    var favorite: Boolean = false,
    var fileSize: Long = 0L,
    /** The page the viewer last showed (0-based). */
    var currentPage: Int = 0,
    /** The part of the name a search matched, [highlightStart] up to [highlightEnd]. */
    val highlightStart: Int = 0,
    val highlightEnd: Int = 0,
    val itemType: TypePdfItem = TypePdfItem.File,
    val adType: NativeAdType = NativeAdType.NoAds,
    /** How the file came to the app: a PermissionStyle's value, or "" for the device's own files. */
    var kind: String = "",
    var sourceTag: String = "",
) : Serializable {
    /**
     * None of the aliases has a field of its own. Each reads and writes favorite, so a change made
     * through one shows through all the others.
     */
    var isBookmarked: Boolean
        get() = favorite
        set(value) { favorite = value }

    /** The bookmark under the name the office reader's menu uses. */
    @set:JvmName("setIsFavorite")
    var isFavorite: Boolean
        get() = favorite
        set(value) { favorite = value }

    fun kindName(): String = kind

    /** The bookmark under the names the home screen reads it by. */
    val bookmarked: Boolean get() = favorite
    val isMarked: Boolean get() = favorite

    /**
     * True once lastOpened is set; the home list's recent tab picks its files by this.
     */
    val isOpened: Boolean get() = lastOpened != null

    /**
     * With mask 64 (bit 6 set), copyOf keeps the file's own bookmark whatever isBookmarked says.
     * With mask 0 it takes isBookmarked.
     */
    companion object {
        /**
         * A copy of [file]; null arguments keep its values. The bookmark flag is taken when bit 6
         * of [mask] (its place among the constructor's fields) is clear.
         */
        fun copyOf(
            file: PdfFile,
            path: String?,
            name: String?,
            date: Date?,
            isBookmarked: Boolean,
            adType: NativeAdType?,
            mask: Int,
        ) = file.copy(
            path = path ?: file.path,
            name = name ?: file.name,
            date = date ?: file.date,
            favorite = if (mask and (1 shl 6) == 0) isBookmarked else file.favorite,
            adType = adType ?: file.adType,
        )
    }
}
