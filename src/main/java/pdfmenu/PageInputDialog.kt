/*
 * The three settings are delegated to ArgumentProperty and set once in newInstance, before any
 * dialog exists. onCreateDialog wraps the inflated text field in an AlertDialog and keeps its
 * binding. onStart then takes over the OK button, so the listener alone decides when to close.
 * showError reads the same binding.
 */
package pdfmenu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.DialogFragment
import argument.ArgumentProperty
import com.artifex.mupdfdemo.databinding.TextentryBinding

/**
 * Asks for a number; OK hands the text to [listener], which dismisses the dialog or, for a
 * number it refuses, calls [showError] and leaves it open.
 */
class PageInputDialog : DialogFragment() {
    /**
     * When this is null, OK does nothing at all, because onStart replaces the button's own
     * handling, which would otherwise close the dialog.
     */
    var listener: ((String) -> Unit)? = null
    private var maxLines: Int by ArgumentProperty()
    private var title: String by ArgumentProperty()
    private var hint: String by ArgumentProperty()
    private var binding: TextentryBinding? = null

    companion object {
        fun newInstance(maxLines: Int, title: String, hint: String) = PageInputDialog().apply {
            this.maxLines = maxLines
            this.title = title
            this.hint = hint
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding's root is the text field itself, so keeping the binding lets onStart and
        // showError reach the field later.
        val input = TextentryBinding.inflate(layoutInflater).also { binding = it }.root
        input.hint = hint
        input.maxLines = maxLines
        // Only the keyboard is limited to digits; the listener still gets raw text, which may be
        // empty.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // The OK listener is left null here and replaced in onStart, once the dialog is built and
        // its button can be looked up; Cancel keeps the default close.
        return AlertDialog.Builder(requireContext()).setTitle(title).setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Set here so that OK does not close the dialog before the listener has checked the text.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            listener?.invoke(binding!!.root.text.toString())
        }
    }

    /**
     * Does nothing while binding is still null, that is, before onCreateDialog has run.
     */
    fun showError(message: String) {
        binding?.root?.error = message
    }
}
