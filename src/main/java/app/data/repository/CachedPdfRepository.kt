/*
 * Holds a PdfDao and a MemoryCache privately and declares no methods.
 */
package app.data.repository

import app.data.cache.MemoryCache
import app.data.pdf.PdfDao

class CachedPdfRepository(private val dao: PdfDao, private val cache: MemoryCache)
