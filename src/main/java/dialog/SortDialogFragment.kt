/*
 * Builds a single-choice alert of every SortType label with currentSortType checked; a tap reports
 * the pick and closes the dialog.
 */
package dialog

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.constant.SortType

/** The sort dialog under the name its tag is taken from. */
typealias SortDialog = SortDialogFragment

/** Lets the user pick the order of the file lists; the pick goes to [onSortSelected]. */
class SortDialogFragment : DialogFragment() {
    var currentSortType = SortType.DateNewest
    var onSortSelected: ((SortType) -> Any?)? = null

    /**
     * The tapped index maps straight back to SortType.entries, because the rows follow the enum
     * order; without onSortSelected a tap only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(R.string.sort_title)
        .setSingleChoiceItems(SortType.entries.map { getString(it.label) }.toTypedArray(), currentSortType.ordinal) { _, which ->
            onSortSelected?.invoke(SortType.entries[which])
            dismiss()
        }.create()
}
