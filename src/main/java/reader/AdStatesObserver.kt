package reader

import android.view.View
import com.artifex.sonui.editor.BaseOfficeReaderActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Follows the banner's state: the banner's place shows only while an ad is loaded. */
class AdStatesObserver(
    private val activity: BaseOfficeReaderActivity,
    private val states: Flow<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: BaseOfficeReaderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        states.collect { loaded ->
            activity.binding.layoutBannerNative.visibility = if (loaded) View.VISIBLE else View.GONE
        }
    }
}
