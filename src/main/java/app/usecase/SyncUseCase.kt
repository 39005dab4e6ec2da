/*
 * Keeps a PDF repository and a mapper privately and defines no methods.
 */
package app.usecase

import app.mapping.Mapper
import app.pdf.PdfRepository

class SyncUseCase(private val repository: PdfRepository, private val mapper: Mapper)
