/*
 * Loading is nested, while FileLoaded and FileError extend the sealed class from top level, so a
 * when over FileState covers three cases.
 */
package state

/** Where the copy of an incoming file stands. */
sealed class FileState {
    data class Loading(val progress: Int) : FileState()
}

/** The file was copied and resolved; [fileInfo] describes it. */
data class FileLoaded(val fileInfo: app.files.FileInfo) : FileState()

/** The file could not be read; [message] says why. */
data class FileError(val message: String) : FileState()
