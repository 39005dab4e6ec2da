/*
 * Each entry lists lowercase extensions; matches compares the lowercased text after the last dot,
 * so a.PDF matches Pdf.
 */
package filter

/** Which documents a list shows, by extension. */
enum class FileFilter(vararg val extensions: String) {
    All("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"),
    Pdf("pdf"),
    Word("doc", "docx"),
    Excel("xls", "xlsx"),
    PowerPoint("ppt", "pptx"),
    Preset(*All.extensions);

    fun matches(path: String) = path.substringAfterLast('.', "").lowercase() in extensions

    companion object {
        /**
         * Positions out of range, negatives included, fall back to All.
         */
        fun fromPosition(position: Int) = entries.getOrElse(position) { All }
    }
}
