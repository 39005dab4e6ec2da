/*
 * A suspend function object whose call passes the stored tab position to the view model's
 * selectTab and returns its result.
 */
package viewmodel

import com.elnetra.featuremain.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the list of the bottom tab at [position]. */
class SaveBottomTabJob(
    private val viewModel: MainViewModel,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.selectTab(position)
}
