/*
 * Path-based type checks that forward to FileFilter, matching the last extension
 * case-insensitively, so Report.PDF is a PDF; sizes go to FileSizeFormatter.
 */
package fileutil

import filter.FileFilter
import format.FileSizeFormatter

/** The kind of a document, told by its path's extension. */
object FileTypes {
    fun isPdf(path: String) = FileFilter.Pdf.matches(path)

    fun isWord(path: String) = FileFilter.Word.matches(path)

    fun isExcel(path: String) = FileFilter.Excel.matches(path)

    fun isPowerPoint(path: String) = FileFilter.PowerPoint.matches(path)

    fun formatSize(size: Long) = FileSizeFormatter.format(size)
}
