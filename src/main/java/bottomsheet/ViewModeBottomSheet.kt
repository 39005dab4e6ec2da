/*
 * Reuses optionRows with the selected id and puts the title above the rows at index 0. Unlike the
 * file menu, choosing a row doesn't dismiss the sheet. The fields aren't kept in arguments, so
 * they reset when the fragment is recreated.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elnetra.featuremain.model.OptionModeItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Lists the view modes under [title], the [selected] one marked; a choice goes to [listener]. */
class ViewModeBottomSheet : BottomSheetDialogFragment() {
    var title = ""
    var selected = 0
    var items = ArrayList<OptionModeItem>()
    var listener: ((Any?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = optionRows(requireContext(), items, selected) { listener?.invoke(it) }
        rows.addView(TextView(requireContext()).apply { text = title; setPadding(48, 32, 48, 16) }, 0)
        return rows
    }
}
