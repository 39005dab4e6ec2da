/*
 * Runs a home-list document tap as a suspend function of a coroutine scope: the file is stored as
 * pending, then an interstitial is requested.
 */
package home

import advertising.AdManagerImpl
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A tap on a document of the home list: it waits for the "open_view_pdf" interstitial, then opens. */
class PdfFileClickJob(
    private val fragment: MainFragment,
    private val file: PdfFile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stored before the ad request; this job opens nothing itself.
        fragment.homeState().pendingFile = file
        (fragment.adsManager() as AdManagerImpl).showInterstitial(fragment.requireActivity(), "open_view_pdf")
    }
}
