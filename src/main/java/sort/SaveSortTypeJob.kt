/*
 * A suspend function object whose call forwards the stored SortType to saveSortType on the given
 * MainViewModel and returns its result.
 */
package sort

import com.elnetra.featuremain.constant.SortType
import com.elnetra.featuremain.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Saves the chosen order of the lists, which re-sorts them. */
class SaveSortTypeJob(
    private val sortSettings: MainViewModel,
    private val type: SortType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sortSettings.saveSortType(type)
}
