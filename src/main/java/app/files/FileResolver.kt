/*
 * Turns a content or file Uri into a FileInfo and a usable filesystem path, through a chain of
 * lookups by document provider, the MediaStore data column, common public folders and, as a last
 * step, a copy into the app cache. The companion helpers take a Context and can be called without
 * an instance. resolvePath dispatches by Uri type to resolveDocumentPath, queryDataPath or
 * getDisplayNamePath, and getDisplayNamePath ends in copyUriToCache. The injected instance adds
 * launchCopy, which runs on a main-thread scope, does the I/O on Dispatchers.IO and reports
 * progress through one shared state flow.
 */
package app.files

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.artifex.mupdfdemo.utils.value
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.elnetra.base.BaseApp
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionUtils
import resources.R
import state.FileError
import state.FileLoaded
import state.FileState

class FileResolver @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Stateless helpers; every lookup failure is either recorded to Crashlytics and turned into
     * null, or passed on to the caller.
     */
    companion object {
        /**
         * Builds the info from the provider's OpenableColumns row and replaces the path only when
         * storage permission is granted and resolvePath finds one, so the returned filePath may
         * point to a cache copy rather than the original file.
         */
        fun getFileInfo(context: Context, uri: Uri): FileInfo {
            val path = uri.path.value()
            // Defaults hold when the query returns null or no row: empty name, size 0, the Uri's
            // own path, and "now" as the modification date.
            var result = FileInfo(
                fileName = "",
                filePath = path,
                fileSize = 0,
                lastModifier = Date(),
                latestView = null,
                isUserInteracted = false
            )
            // A null projection asks for all columns; use closes the cursor even when a read
            // throws.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // A missing column (index -1) leaves the default in place instead of
                        // throwing.
                        if (displayNameIndex != -1) result.fileName = cursor.getString(displayNameIndex).value()
                        if (sizeIndex != -1) result.fileSize = cursor.getLong(sizeIndex).value()
                        // The view date and interaction flag are set only when a row exists, so
                        // they mark a Uri the provider could describe.
                        result.latestView = Date()
                        result.isUserInteracted = true

                        if (PermissionUtils.hasStoragePermission(context)) {
                            val realPath = resolvePath(context, uri, result.fileName)
                            if (realPath != null) {
                                result.filePath = realPath
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is recorded and the partly filled result is still returned,
                    // never an exception.
                    Firebase.crashlytics.recordException(e)
                }
            }
            return result
        }

        /**
         * Keeps only the last path element, so "a/b.pdf" becomes "b.pdf" and "../x" becomes "x".
         */
        private fun baseName(name: String): String = File(name).name

        /**
         * Copies the Uri's bytes into cacheDir under the display name and returns the copy's
         * absolute path, or null on any failure; an existing file of the same name is overwritten.
         */
        fun copyUriToCache(context: Context, uri: Uri, displayName: String): String? {
            return try {
                val tempFile = File(context.cacheDir, baseName(displayName))
                // baseName alone lets names such as ".." through; File(cacheDir,
                // "..").canonicalFile has a parent other than cacheDir, so the check rejects it
                // before anything is written.
                if (tempFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                    throw IllegalArgumentException("Invalid file name")
                }

                // A null stream from the resolver is turned into FileNotFoundException so it
                // reaches the same catch and yields null.
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    FileOutputStream(tempFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                } ?: throw FileNotFoundException("No content at $uri")
                tempFile.absolutePath
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                null
            }
        }

        /**
         * Order matters: document Uris are tried first, then plain content Uris by authority, then
         * file Uris; anything else, or any thrown exception, falls back to a cache copy.
         */
        fun resolvePath(context: Context, uri: Uri, fileName: String): String? {
            return try {
                when {
                    DocumentsContract.isDocumentUri(context, uri) -> {
                        resolveDocumentPath(context, uri, fileName)
                    }

                    // For the first listed authority the last path segment is returned as is; the
                    // other two listed authorities skip the data-column query and go straight to a
                    // cache copy.
                    ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true) -> {
                        when (uri.authority) {
                            "com.google.android.apps.photos.content" -> uri.lastPathSegment
                            in listOf("com.google.android.apps.docs.storage", "com.google.android.apps.docs.storage.legacy") -> getDisplayNamePath(context, uri)
                            else -> queryDataPath(context, uri, null) ?: getDisplayNamePath(context, uri)
                        }
                    }

                    // A file Uri already carries the filesystem path.
                    ContentResolver.SCHEME_FILE.equals(uri.scheme, true) -> uri.path
                    else -> getDisplayNamePath(context, uri)
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                // This fallback is outside the try, so an exception it throws reaches the caller.
                getDisplayNamePath(context, uri)
            }
        }

        /**
         * Resolves Uris from the three document providers matched below; other authorities use the
         * data column and then a cache copy, and unmatched id formats yield null.
         */
        fun resolveDocumentPath(context: Context, uri: Uri, fileName: String): String? {
            return when (uri.authority) {
                "com.android.providers.media.documents" -> {
                    // With no matching row or a null cursor the content is copied into the cache
                    // instead.
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Ids carry a type prefix ("image:12", "document:7"); the part after it is
                    // matched against _ID in the external files table.
                    val id = docId.substringAfter(":")
                    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
                    val selection = MediaStore.Files.FileColumns._ID + "=?"
                    val selectionArgs = arrayOf(id)
                    val contentUri = MediaStore.Files.getContentUri("external")
                    context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)?.use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)) else null
                    } ?: getDisplayNamePath(context, uri)
                }

                "com.android.providers.downloads.documents" -> {
                    // A purely numeric id is treated as a row _ID of the downloads table.
                    val docId = DocumentsContract.getDocumentId(uri)
                    if (docId.all { it.isDigit() }) {
                        // From API 29 the MediaStore downloads table is queried; older releases
                        // use the public downloads provider Uri.
                        val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        else Uri.parse("content://downloads/public_downloads")
                        val path = queryDataPath(context, contentUri, arrayOf(docId))
                        if (path != null) return path
                        // Fallback: scan common public dirs for the file name
                        try {
                            // The listed public directories are checked in order and the first
                            // existing file with the same base name wins, so a different file
                            // sharing the name in an earlier directory is returned.
                            val commonDirs = listOf(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                            )
                            for (dir in commonDirs) {
                                val f = File(dir, baseName(fileName))
                                if (f.exists()) return f.absolutePath
                            }
                        } catch (e: Exception) {
                            Firebase.crashlytics.recordException(e)
                        }
                        // Last resort: copy to cache
                        getDisplayNamePath(context, uri)
                    } else if (docId.startsWith("raw:")) {
                        // Drops the four-character "raw:" prefix, so "raw:/storage/x.pdf" gives
                        // "/storage/x.pdf".
                        docId.substring(4)
                    } else if (docId.startsWith("msf:")) {
                        // "msf:<id>" names a row of the external files table by its _ID; without a
                        // path there, the content is copied into the cache.
                        queryDataPath(context, MediaStore.Files.getContentUri("external"), arrayOf(docId.substringAfter(":")))
                            ?: getDisplayNamePath(context, uri)
                    } else null
                }

                "com.android.externalstorage.documents" -> {
                    // Ids look like "<volume>:<relative path>", e.g. "primary:Download/a.pdf"
                    // gives type "primary" and path "Download/a.pdf", joined onto the external
                    // storage root.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    if (split.size >= 2) {
                        val (type, path) = split
                        if ("primary".equals(type, true)) {
                            Environment.getExternalStorageDirectory().toString() + "/" + path
                        } else {
                            // Try StorageVolume API first
                            try {
                                // Volume uuid and path are read through reflection; the first
                                // volume whose uuid matches the id's volume part ends the search,
                                // and a null path there returns null without trying the fallback
                                // below.
                                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                                val volumes = storageManager.storageVolumes
                                for (volume in volumes) {
                                    val uuidMethod = volume.javaClass.getMethod("getUuid")
                                    val uuid = uuidMethod.invoke(volume) as? String
                                    if (type.equals(uuid, ignoreCase = true)) {
                                        val getPathMethod = volume.javaClass.getMethod("getPath")
                                        val basePath = getPathMethod.invoke(volume) as? String
                                        return basePath?.let { "$it/$path" }
                                    }
                                }
                            } catch (e: Exception) {
                                Firebase.crashlytics.recordException(e)
                            }
                            // Fallback: derive the volume root from a non-emulated app files dir (cut at /Android/data)
                            val external = context.getExternalFilesDirs(null)
                            // The first app files dir whose path lacks "emulated" is used without
                            // comparing it to the id's volume:
                            // "/storage/1234-ABCD/Android/data/pkg/files" with path
                            // "Download/a.pdf" gives "/storage/1234-ABCD/Download/a.pdf".
                            for (dir in external) {
                                try {
                                    val pathName = dir.absolutePath
                                    if (!pathName.contains("emulated")) {
                                        val root = pathName.substringBefore("/Android/data")
                                        return "$root/$path"
                                    }
                                } catch (e: Exception) {
                                    Firebase.crashlytics.recordException(e)
                                }
                            }
                            // Reached when no volume matched and every app files dir is emulated.
                            null
                        }
                    } else null
                }

                else -> queryDataPath(context, uri, null) ?: getDisplayNamePath(context, uri)
            }
        }

        /**
         * Reads the first row's data column of the given table, or of the Uri itself when no
         * arguments are given; null on no row, a missing column or any exception.
         */
        fun queryDataPath(
            context: Context,
            uri: Uri,
            selectionArgs: Array<String>?
        ): String? {
            return try {
                val projection = arrayOf(MediaStore.MediaColumns.DATA)
                // The arguments, when given, hold the _ID of the row to read.
                val selection = selectionArgs?.let { MediaStore.MediaColumns._ID + "=?" }
                // With null selectionArgs the selection is null too, so the query returns the
                // Uri's own rows.
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex =
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                            cursor.getString(columnIndex)
                        } else null
                    }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                null
            }
        }

        /**
         * Despite the name this copies the content into the cache and returns the copy's path, or
         * null when the provider reports no row or no display name; query exceptions are passed
         * on.
         */
        fun getDisplayNamePath(context: Context, uri: Uri): String? {
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(uri, null, null, null, null)

            cursor?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (it.moveToFirst() && nameIndex != -1) {
                    val displayName = it.getString(nameIndex)
                    return copyUriToCache(context, uri, displayName)
                }
            }
            return null

        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines; the
     * scope is never cancelled here.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Starts at Loading(0); stateHolder is the read-only view for observers, while stateFlow stays
     * public.
     */
    val stateFlow = MutableStateFlow<FileState>(FileState.Loading(0))
    val stateHolder = stateFlow.asStateFlow()

    /**
     * Each call starts its own coroutine on the shared flow, so with overlapping calls the last to
     * finish sets the final state.
     */
    fun launchCopy(uri: Uri) {
        scope.launch {
            BaseApp.isAppShowAd = true
            stateFlow.emit(FileState.Loading(0))
            try {
                val result = withContext(Dispatchers.IO) {
                    // Files are used in place only with storage permission and an authority
                    // outside the two listed ones; otherwise the bytes are copied into app
                    // storage.
                    val openInPlace = PermissionUtils.hasStoragePermission(context) &&
                            !(uri.authority in listOf(
                                "com.google.android.apps.docs.storage",
                                "com.google.android.apps.docs.storage.legacy"
                            ))
                    if (openInPlace) {
                        getFileInfo(context, uri)
                    } else {
                        val fileInfo = getFileInfo(context, uri)
                        // The copy is named "<app name suffix string>_<base name>", so the same
                        // source name always maps to the same file and overwrites the previous
                        // copy.
                        val tempName = "${context.getString(R.string.all_appname_suffix)}_${baseName(fileInfo.fileName)}"
                        // Prefer the app's external files dir when external storage is mounted
                        val baseDirPath = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            // Falls back to internal filesDir when external storage is not mounted
                            // or the external files dir is unavailable.
                            context.getExternalFilesDir(null)?.path ?: context.filesDir.path
                        } else {
                            context.filesDir.path
                        }
                        val tempFile = File(baseDirPath, tempName)
                        try {
                            // FileOutputStream creates or truncates the file anyway; createNewFile
                            // only runs when it is missing.
                            if (!tempFile.exists()) tempFile.createNewFile()
                            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                                FileOutputStream(tempFile).use { outputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            } ?: throw FileNotFoundException("No content at $uri")
                        } catch (e: Exception) {
                            // A failed copy is recorded and passed on, so FileError is emitted
                            // instead of the temp path.
                            Firebase.crashlytics.recordException(e)
                            throw e
                        }
                        // Size, dates and favourite flag come from getFileInfo; only name, path
                        // and the interaction flag are replaced.
                        fileInfo.copy(
                            fileName = tempName,
                            filePath = tempFile.path,
                            isUserInteracted = true
                        ).also {
                            // Asks the media scanner to index the new copy with no callback, so
                            // the result does not wait for the scan.
                            MediaScannerConnection.scanFile(context, arrayOf(tempFile.path), null, null)
                        }
                    }
                }

                // Emitted back on the main dispatcher after the IO block returns.
                stateFlow.emit(FileLoaded(result))
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                // Any failure, including permission, resolver and copy errors, ends in FileError
                // with the exception message or a fixed text when it has none.
                stateFlow.emit(FileError(e.message ?: "Unknown error occurred"))
            }
        }
    }
}
