/*
 * A dialog button listener whose onClick runs no code for any button.
 */
package buttons

import android.content.DialogInterface

/** The "no" of a question (kind 9): nothing changes. */
class DismissAction(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
