package reader

import com.artifex.sonui.editor.BaseOfficeReaderActivity
import com.elnetra.featuremain.customviews.CustomOfficeFastScroll

/**
 * The reader's fast-scroller actions: kind 0 finds the scroller in the screen, kind 1 moves the
 * document down a screen, kind 2 up a screen; each answers the scroller.
 */
class FastScrollActions(
    private val activity: BaseOfficeReaderActivity,
    private val kind: Int,
) : () -> CustomOfficeFastScroll {
    override fun invoke(): CustomOfficeFastScroll {
        val docView = activity.getDocView()?.docView
        if (docView != null && kind != 0) {
            docView.scrollByOffset(0, if (kind == 1) docView.height else -docView.height)
        }
        return activity.binding.officeFastScroll
    }
}
