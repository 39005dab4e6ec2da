/*
 * Immutable-looking record with mutable fields that carries a file's name, path, size,
 * modification date, favourite flag, last-view date and whether the user opened it.
 */
package app.files

import java.util.Date

data class FileInfo(
    var fileName: String,
    var filePath: String,
    var fileSize: Long,
    var lastModifier: Date,
    var isFavorite: Boolean = false,
    var latestView: Date? = null,
    var isUserInteracted: Boolean = false
) {
    override fun toString(): String =
        "FileOther(fileName=$fileName, filePath=$filePath, fileSize=$fileSize, lastModifier=$lastModifier, " +
            "isFavorite=$isFavorite, latestView=$latestView, isUserInteracted=$isUserInteracted)"
}
