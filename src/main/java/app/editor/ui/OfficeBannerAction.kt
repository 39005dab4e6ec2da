/*
 * Collects flow values for a reader activity. Type 0 casts each value to a NavigationEvent for
 * back_in_view_pdf navigation; any other type casts it to a BannerEvent shown in the bottom banner
 * layout.
 */
package app.editor.ui

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import events.BannerEvent
import events.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector
import navigation.ActivityCallback

class OfficeBannerAction(private val activity: BaseOfficeReaderActivity, private val type: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> activity.handleNavigation(value as NavigationEvent, "back_in_view_pdf", ActivityCallback(activity, 12))
            else -> activity.showBanner(activity.binding.layoutBannerNative, value as BannerEvent, "view_pdf_bottom")
        }
    }
}
