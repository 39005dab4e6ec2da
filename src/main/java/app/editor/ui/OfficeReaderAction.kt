/*
 * Wraps four reader-activity operations as no-argument functions chosen by actionId: 0 returns the
 * fast-scroll view, 1 cancels the load job, 2 starts it, and any other id finishes the reader.
 */
package app.editor.ui

import com.artifex.sonui.editor.BaseOfficeReaderActivity

class  OfficeReaderAction(private val activity: BaseOfficeReaderActivity, private val actionId: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (actionId) {
            0 -> { 
                return activity.binding.officeFastScroll 
            }
            1 -> { 
                // Skipped when loadJob is null.
                activity.loadJob?.cancel(null)
                return Unit 
            }
            2 -> { 
                activity.startLoadJob()
                return Unit 
            }
            else -> { 
                BaseOfficeReaderActivity.finishReader(activity)
                return Unit 
            }
        }
    }
}
