/*
 * Wraps a PdfLocalDatabase in a private field and declares no members.
 */
package app.data.pdf

import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase

class PdfDao(private val database: PdfLocalDatabase)
