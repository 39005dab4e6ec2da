/*
 * A dialog click handler that replaces the reader's document with the one named by the stored
 * intent.
 */
package listeners

import android.content.DialogInterface
import android.content.Intent
import com.artifex.sonui.editor.BaseOfficeReaderActivity

/** The "yes" of the new-intent question (kind 25): drops the open document and opens the new one. */
class NewIntentAction(
    private val kind: Int,
    private val activity: BaseOfficeReaderActivity,
    private val intent: Intent,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The old document view is torn down before handleIntent runs; with no docView this step
        // is skipped.
        activity.binding.nuiView.docView?.tearDown()
        activity.handleIntent(intent)
    }
}
