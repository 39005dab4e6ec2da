/*
 * A suspend function run in a coroutine scope: it asks canLock about the file and, if allowed,
 * writes the opposite of its stored lock state by path.
 */
package lock

import callbacks.AdapterCallback
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.CoroutineScope
import repository.PdfFileRepository

/** Flips the lock of [file] when [canLock] allows it; yields whether it did. */
class ToggleLockTask(
    private val repository: PdfFileRepository,
    private val file: PdfFile,
    private val canLock: AdapterCallback,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!canLock(file)) return false
        // A null from isLocked counts as unlocked, so the file becomes locked.
        repository.setLocked(file.path, repository.isLocked(file.path) != true)
        return true
    }
}
