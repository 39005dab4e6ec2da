// Stand-in for MuPDF's Java core (the native PDF renderer can't run here): it opens the file with
// Apache PDFBox, which gives the page count and sizes, renders pages into the bitmap handed in and
// finds a text on a page from the positions of its characters (the document library's search uses the same).
package com.artifex.mupdfdemo

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import java.io.File
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.pdfbox.text.TextPosition

/** Opens the PDF at [path]; a missing or damaged file throws an IOException. */
class MuPDFCore(path: String) {
    private val document = Loader.loadPDF(File(path))
    private val renderer = PDFRenderer(document)

    @Synchronized
    fun countPages(): Int = document.numberOfPages

    /** The page's size in points. */
    @Synchronized
    fun getPageSize(page: Int): PointF = document.getPage(page).cropBox.let { PointF(it.width, it.height) }

    /** Renders the page so that it fills the bitmap's width. */
    @Synchronized
    fun drawPage(bitmap: Bitmap, page: Int) {
        val image = renderer.renderImage(page, bitmap.width / getPageSize(page).x, ImageType.RGB)
        val w = minOf(bitmap.width, image.width)
        val h = minOf(bitmap.height, image.height)
        bitmap.eraseColor(Color.WHITE)
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h)
    }

    /** The boxes, in page points from the top left, of each place where [text] stands on the page (case ignored). */
    @Synchronized
    fun searchPage(page: Int, text: String): List<RectF> = searchPage(document, page, text)

    /** The text of the characters whose middle lies in [rect] (page points). */
    @Synchronized
    fun textInRect(page: Int, rect: RectF): String =
        characters(document, page).filterNotNull().filter { bounds(it).run { rect.contains(centerX(), centerY()) } }
            .joinToString("") { it.unicode }

    @Synchronized
    fun onDestroy() = document.close()

    companion object {
        /** The boxes, in page points from the top left, of each place where [text] stands on the page of [document] (case ignored). */
        @JvmStatic
        fun searchPage(document: PDDocument, page: Int, text: String): List<RectF> {
            val chars = characters(document, page)
            val pageText = String(CharArray(chars.size) { chars[it]?.unicode?.firstOrNull() ?: ' ' }).lowercase()
            val query = text.lowercase()
            val boxes = ArrayList<RectF>()
            var start = if (query.isEmpty()) -1 else pageText.indexOf(query)
            while (start >= 0) {
                val box = RectF()
                chars.subList(start, start + query.length).filterNotNull().forEach { box.union(bounds(it)) }
                boxes.add(box)
                start = pageText.indexOf(query, start + query.length)
            }
            return boxes
        }

        /** The page's characters in reading order, with null between words and lines. */
        private fun characters(document: PDDocument, page: Int): List<TextPosition?> {
            val chars = ArrayList<TextPosition?>()
            val stripper = object : PDFTextStripper() {
                override fun writeString(text: String, textPositions: List<TextPosition>) {
                    chars.addAll(textPositions)
                    chars.add(null)
                }
            }
            stripper.sortByPosition = true
            stripper.startPage = page + 1
            stripper.endPage = page + 1
            stripper.getText(document)
            return chars
        }

        private fun bounds(c: TextPosition) =
            RectF(c.xDirAdj, c.yDirAdj - c.heightDir, c.xDirAdj + c.widthDirAdj, c.yDirAdj)
    }
}
