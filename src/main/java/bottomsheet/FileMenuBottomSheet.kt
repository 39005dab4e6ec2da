/*
 * A bottom sheet whose content comes from optionRows with no marked row. When showHeader is set, a
 * bookmark checkbox and a name-and-path label sit on top. Name and path live in the arguments and
 * survive recreation, but items, flags and callbacks are plain fields that reset when the fragment
 * is recreated.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import argument.ArgumentProperty
import com.elnetra.featuremain.R
import com.elnetra.featuremain.model.OptionModeItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pdfmenu.MenuHolder

/**
 * The file's menu: with [showHeader], a header with its name and path and a bookmark box (set
 * from [favorite]; a toggle goes to [onHeaderClick] as a Boolean), then the [items]; a chosen item
 * goes to [onOptionClick] and closes the menu.
 */
class FileMenuBottomSheet : BottomSheetDialogFragment(), MenuHolder {
    var items = ArrayList<OptionModeItem>()
    var favorite = false
    var showHeader = false
    var onOptionClick: ((Any?) -> Unit)? = null
    var onHeaderClick: ((Any?) -> Unit)? = null
    private var name: String by ArgumentProperty()
    private var path: String by ArgumentProperty()

    override val analyticsLogger: Any? get() = context

    companion object {
        /**
         * Use this factory: name and path go into the arguments, and a sheet made any other way
         * throws when onCreateView reads them.
         */
        fun newInstance(name: String, path: String) = FileMenuBottomSheet().apply {
            this.name = name
            this.path = path
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // -1 leaves every row unmarked unless some item's id is -1.
        val rows = optionRows(requireContext(), items, -1) {
            onOptionClick?.invoke(it)
            dismiss()
        }
        if (showHeader) {
            rows.addView(CheckBox(requireContext()).apply {
                setText(R.string.pdfview_bookmark)
                isChecked = favorite
                setOnCheckedChangeListener { _, checked ->
                    favorite = checked
                    onHeaderClick?.invoke(checked)
                }
            }, 0)
            // Also inserted at index 0, so this label sits above the checkbox added just before
            // it.
            rows.addView(TextView(requireContext()).apply { text = "$name\n$path"; setPadding(48, 32, 48, 16) }, 0)
        }
        return rows
    }
}
