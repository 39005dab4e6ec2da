/*
 * Keeps a PdfLocalDatabase given at construction; declares no other members.
 */
package app.pdf

import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase

class PdfRepository(private val database: PdfLocalDatabase)
