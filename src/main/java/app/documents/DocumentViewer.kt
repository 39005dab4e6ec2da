/*
 * Implements ViewerRepository with a context, preferences, source factory and mapper held as
 * properties, and no body.
 */
package app.documents

import android.content.Context
import app.data.viewer.ViewerRepository
import app.mapping.Mapper
import app.prefs.AppPreferences
import app.source.SourceFactory

class DocumentViewer(
    private val context: Context,
    private val preferences: AppPreferences,
    private val sourceFactory: SourceFactory,
    private val mapper: Mapper,
) : ViewerRepository
