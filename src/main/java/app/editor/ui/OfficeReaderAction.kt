package app.editor.ui

import com.artifex.sonui.editor.BaseOfficeReaderActivity

/**
 * Only id 0 returns a value, the fast-scroll view. Every other id returns Unit, and ids other than
 * 0 to 2 take the else branch.
 */
class  OfficeReaderAction(private val activity: BaseOfficeReaderActivity, private val actionId: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (actionId) {
            0 -> { 
                return activity.A().officeFastScroll 
            }
            1 -> { 
                // Skipped when f0 is null.
                activity.f0?.cancel(null)
                return Unit 
            }
            2 -> { 
                activity.X()
                return Unit 
            }
            else -> { 
                BaseOfficeReaderActivity.R(activity)
                return Unit 
            }
        }
    }
}
