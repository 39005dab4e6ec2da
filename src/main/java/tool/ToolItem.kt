/*
 * Eight tool entries whose id, and its alias ID, is the ordinal, so reordering them changes every
 * id.
 */
package tool

/** The tool tiles of the home screen, in their order there. */
enum class ToolItem {
    Merge, Split, ScanToPdf, Lock, Unlock, ImageToPdf, Compress, PdfToImage;

    val id: Int get() = ordinal

    @Suppress("PropertyName")
    val ID: Int get() = id
}
