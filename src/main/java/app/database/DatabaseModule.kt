/*
 * Factory methods for PDF storage. A PdfLocalDatabase is built from a Context, and the file
 * repository, PdfDao and PdfRepository are each built from it. Every call creates a new object,
 * and the module keeps none.
 */
package app.database

import android.content.Context
import app.data.pdf.PdfDao
import app.pdf.PdfRepository
import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase
import data.FileRepositoryImpl
import repository.FileRepository

class DatabaseModule {
    fun provideDatabase(context: Context): PdfLocalDatabase = PdfLocalDatabase(context)

    fun provideRepository(database: PdfLocalDatabase): FileRepository = FileRepositoryImpl(database)

    fun providePdfDao(database: PdfLocalDatabase): PdfDao = PdfDao(database)

    fun providePdfRepository(database: PdfLocalDatabase): PdfRepository = PdfRepository(database)
}
