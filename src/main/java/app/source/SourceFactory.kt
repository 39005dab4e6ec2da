package app.source

import app.mapping.Mapper
import repository.FileRepository

class SourceFactory(
    private val repository: FileRepository,
    private val sourceCache: SourceCache,
    private val fileCache: FileCache,
    private val mapper: Mapper,
)
