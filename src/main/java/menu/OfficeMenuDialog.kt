/*
 * Builds the office reader's menu in code: a vertical LinearLayout holding a title TextView and
 * one TextView row per item, with sizes turned from dp into pixels by the screen density.
 * newInstance stores only the name and path as arguments. items, onItemClick and onDismiss are
 * plain properties, so the caller sets them on the instance. A row tap calls onItemClick before
 * dismissing, and every dismissal is passed on to onDismiss.
 */
package menu

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.prefs.AppPreferences
import com.elnetra.featuremain.model.OptionModeItem

/** The menu sheet of the office reader is this dialog. */
typealias OfficeMenuSheet = OfficeMenuDialog

/**
 * The office reader's menu: the file's name, then a row for each item. A tap on a row hands the
 * item to onItemClick and closes the menu; closing it tells onDismiss.
 */
class OfficeMenuDialog : DialogFragment() {
    /**
     * Read only in onCreateView, so items set after the view is made add no rows.
     */
    var items: ArrayList<OptionModeItem> = arrayListOf()
    /** Whether the file was a favourite when the menu opened. */
    var favorite = false
    var onDismiss: DialogInterface.OnDismissListener? = null
    var onItemClick: Ua.b_2? = null

    /**
     * Created on first use, and that use needs an attached context, since requireContext throws
     * without one.
     */
    val preferences: Lazy<AppPreferences> = lazy { AppPreferences(requireContext()) }
    val analyticsContext: Context get() = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // With density 2.0, 16 dp becomes 32 px.
        val density = resources.displayMetrics.density
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.addView(TextView(context).apply {
            // requireArguments throws when no arguments were set, so the dialog must come from
            // newInstance.
            text = requireArguments().getString(NAME)
            setPadding((16 * density).toInt(), (16 * density).toInt(), 0, 0)
        })
        for (item in items) {
            list.addView(TextView(context).apply {
                setText(item.title)
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                compoundDrawablePadding = (16 * density).toInt()
                // item.height is taken as dp: 48 at density 3.0 gives a minimum of 144 px.
                minHeight = (item.height * density).toInt()
                gravity = Gravity.CENTER_VERTICAL
                setPadding((16 * density).toInt(), 0, 0, 0)
                setOnClickListener {
                    onItemClick?.d(item)
                    dismiss()
                }
            })
        }
        return list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dialog's own dismissal runs first, then the caller's listener, if one is set.
        onDismiss?.onDismiss(dialog)
    }

    companion object {
        private const val NAME = "name"
        private const val PATH = "path"

        fun newInstance(name: String, path: String?) = OfficeMenuDialog().apply {
            arguments = bundleOf(NAME to name, PATH to path)
        }
    }
}
