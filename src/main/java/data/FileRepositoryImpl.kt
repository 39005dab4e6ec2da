/*
 * Backs the file repository with the local PDF database, keyed by path; savePdfFile and updateFile
 * both call the same put, so the two behave alike.
 */
package data

import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase
import repository.FileRepository

class FileRepositoryImpl(private val database: PdfLocalDatabase) : FileRepository {

    override fun getPdfFile(path: String): PdfFile? = database.get(path)

    /** Stores [file] under its path, replacing any earlier record of it. */
    fun savePdfFile(file: PdfFile) = database.put(file)

    override fun updateFile(file: PdfFile) = database.put(file)
}
