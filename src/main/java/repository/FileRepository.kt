package repository

import com.elnetra.featuremain.filemanager.domain.PdfFile

/** The stored records of the documents the user opened. */
interface FileRepository {
    /** The stored record of the document at [path], or null when there is none. */
    fun getPdfFile(path: String): PdfFile?

    /** Stores [file] under its path, replacing any earlier record of it. */
    fun updateFile(file: PdfFile)
}
