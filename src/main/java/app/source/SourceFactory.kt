/*
 * Keeps a file repository, two caches and a mapper; only the repository is public.
 */
package app.source

import app.mapping.Mapper
import repository.FileRepository

class SourceFactory(
    val repository: FileRepository,
    private val sourceCache: SourceCache,
    private val fileCache: FileCache,
    private val mapper: Mapper,
)
