/*
 * Finds the documents on the device's shared storage, merges each with its stored record and
 * publishes the filtered, sorted list as uiState. show rebuilds the visible list from found
 * whenever the tab, filter, sort order or a record changes. It also runs when the event manager
 * reports that a viewer deleted or closed a file. Screen requests go out through actions, and
 * openFile starts the matching viewer and stamps the time of opening.
 */
package com.elnetra.featuremain.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.sync.SyncTracker
import app.data.viewer.ViewerRepository
import app.dispatch.AppDispatchers
import app.prefs.AppPreferences
import app.source.SourceFactory
import com.artifex.sonui.Hilt_MainApp
import com.artifex.sonui.editor.OfficeReaderActivity
import com.elnetra.featuremain.constant.SortType
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.pdfview.PdfViewerActivity
import events.PdfEventManager
import files.isProtectedPath
import filelist.PermissionStyle
import filter.FileFilter
import fileutil.FileTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.Failure
import state.Success
import state.UiState
import utils.ContextUtils
import java.io.File
import java.net.URLConnection
import java.util.Date

/**
 * The home screen's state: the documents found under the device's storage with their records,
 * the list the chosen tab, filter and order show, and the actions the screen dispatches.
 */
class MainViewModel(
    private val application: Application,
    private val sourceFactory: SourceFactory,
    private val dispatchers: AppDispatchers,
    private val preferences: AppPreferences,
    private val syncTracker: SyncTracker,
    private val viewerRepository: ViewerRepository,
    val savedState: V_2,
) : ViewModel() {
    val permissionStyle = MutableStateFlow(PermissionStyle.Shared)
    val uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * tryEmit never suspends. Up to eight actions wait for a slow collector, further ones are
     * dropped, and with no collector at all an action is not kept.
     */
    val actions = MutableSharedFlow<MainAction>(extraBufferCapacity = 8)

    /**
     * The saved state brings the positions back after the process is recreated; without a saved
     * value the screen starts at 0.
     */
    var pagerPosition: Int = savedState.get("key_current_pager_position") ?: 0
    var bottomBarPosition: Int = savedState.get("key_current_bottom_bar_position") ?: 0
    val tabIndex: Int get() = bottomBarPosition
    var filterPosition = 0
    /**
     * The preference holds the sort order's ordinal, and a stored number outside the entries falls
     * back to DateNewest.
     */
    var currentSortType = SortType.entries.getOrElse(preferences.sortType) { SortType.DateNewest }
    val scope: CoroutineScope get() = viewModelScope

    /** The document the home screen opens once its interstitial is over. */
    var pendingFile: PdfFile? = null
    /**
     * Starts as All, so the first list shows every document until setFilter changes it.
     */
    private var filter = FileFilter.All
    private var found = emptyList<PdfFile>()
    private val events = (application as Hilt_MainApp).generatedComponent().pdfEventManagerProvider.get() as PdfEventManager

    init {
        load()
        // What the viewers did: a file deleted there leaves the list, a file closed there brings its record.
        viewModelScope.launch {
            events.deletedFiles.collect { file ->
                found = found.filter { it.path != file.path }
                show()
            }
        }
        viewModelScope.launch {
            // The viewer's record brings the bookmark, page and time of opening. Size and date
            // stay those of the scan, because the viewer builds its record without the file's
            // modification date.
            events.openedFiles.collect { file ->
                found = found.map { if (it.path == file.path) file.copy(size = it.size, date = it.date) else it }
                show()
            }
        }
    }

    /** Every document found, whatever the tab. */
    fun files(): List<PdfFile> = found

    /** Looks for the documents under the storage again and shows them. */
    fun load() = viewModelScope.launch {
        uiState.value = UiState.Loading
        try {
            found = withContext(oc.M_2.b) { scan() }
            show()
        } catch (e: Exception) {
            uiState.value = Failure(e)
        }
    }

    private fun scan(): List<PdfFile> {
        // Without file permission the list is simply empty rather than a failure. It stays empty
        // until permission is granted and load runs again.
        if (!ContextUtils.hasFilePermission(application)) return emptyList()
        // Walks every directory under external storage and keeps files that the All filter accepts
        // and that lie outside protected paths. Each kept file becomes a record built from the
        // file system.
        return Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && FileFilter.All.matches(it.path) && !isProtectedPath(application, it.path) }
            .map { file ->
                val found = PdfFile(file.path, file.name, file.length(), 0, Date(file.lastModified()))
                // A stored record wins for bookmark, page count, time of opening and page, but
                // takes the file's current size and date. A path with no record keeps the fresh
                // one, with page count 0.
                sourceFactory.repository.getPdfFile(file.path)?.copy(size = found.size, date = found.date) ?: found
            }.toList()
    }

    /** Shows the documents of the tab (home: all, recent: opened, bookmarks) and filter, in order. */
    private fun show() {
        uiState.value = Success(found.filter {
            // Position 1 keeps files opened at least once and position 2 keeps bookmarked files; 0
            // and any other number keep all of them. For example, on tab 2 only bookmarked files
            // whose path the filter accepts pass, and currentSortType's comparator then orders
            // them.
            filter.matches(it.path) && when (bottomBarPosition) {
                1 -> it.isOpened
                2 -> it.isBookmarked
                else -> true
            }
        }.sortedWith(currentSortType.comparator))
    }

    fun selectTab(position: Int) {
        bottomBarPosition = position
        show()
    }

    fun setFilter(fileFilter: FileFilter) {
        filter = fileFilter
        show()
    }

    fun saveSortType(type: SortType) {
        // Storing the ordinal matches how currentSortType is read back when the view model starts.
        preferences.sortType = type.ordinal
        currentSortType = type
        show()
    }

    /** Stores the record of [file] and shows it. */
    fun updateFile(file: PdfFile) {
        // The repository is written first so the record outlives this view model. found is then
        // updated by path, and a path not in found leaves the screen unchanged.
        sourceFactory.repository.updateFile(file)
        found = found.map { if (it.path == file.path) file else it }
        show()
    }

    fun dispatch(action: MainAction) {
        actions.tryEmit(action)
    }

    /** Opens [file] in the PDF viewer or the office reader and records it as opened. */
    fun openFile(activity: Activity, file: PdfFile, finish: Boolean) {
        // Any path that FileTypes does not call a PDF goes to the office reader.
        val viewer = if (FileTypes.isPdf(file.path)) PdfViewerActivity::class.java else OfficeReaderActivity::class.java
        val uri = Uri.fromFile(File(file.path))
        // guessContentTypeFromName gives null for an extension it does not know, and the intent
        // then carries only the URI.
        activity.startActivity(
            Intent(activity, viewer).setAction(Intent.ACTION_VIEW)
                .setDataAndType(uri, URLConnection.guessContentTypeFromName(file.name))
        )
        // The stamp puts the file on the recent tab, and updateFile stores it in the repository.
        updateFile(file.copy(lastOpened = Date()))
        if (finish) activity.finish()
    }
}
