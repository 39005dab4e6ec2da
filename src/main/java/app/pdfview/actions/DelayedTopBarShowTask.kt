/*
 * Waits three seconds without blocking, then shows the activity's top bar; must run inside a
 * coroutine.
 */
package app.pdfview.actions

import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity
import kotlinx.coroutines.delay
import views.ViewUtils

class DelayedTopBarShowTask(private val activity: BasePdfViewerActivity) {
    suspend operator fun invoke() {
        delay(3000)
        ViewUtils.show(activity.binding.topBar)
    }
}
