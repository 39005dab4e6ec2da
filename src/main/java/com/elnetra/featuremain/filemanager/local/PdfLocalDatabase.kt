/*
 * Keeps the document records in a map keyed by path. The map is read whole from one file when the
 * object is built and written whole after every put. Both public methods take the same lock, so a
 * put finishes its map change and file write before another call sees the map.
 */
package com.elnetra.featuremain.filemanager.local

import android.content.Context
import com.elnetra.featuremain.filemanager.domain.PdfFile
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The records of the user's documents by path, kept in one file in the app's private storage. */
class PdfLocalDatabase(context: Context) {
    private val file = File(context.filesDir, "pdf_files.dat")
    private val records: MutableMap<String, PdfFile> = load()

    @Synchronized
    fun get(path: String): PdfFile? = records[path]

    @Synchronized
    fun put(pdfFile: PdfFile) {
        records[pdfFile.path] = pdfFile
        // Writing a HashMap copy replaces the whole file, so after a restart each path has its
        // newest record.
        ObjectOutputStream(file.outputStream()).use { it.writeObject(HashMap(records)) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun load(): MutableMap<String, PdfFile> =
        if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, PdfFile> }
        else HashMap()
}
