/*
 * Single-field account screens. FormBinding looks up the form_field views once and wires the clear
 * button to empty the field. FormFragment inflates that binding and attaches a MultiTextWatcher
 * built from the fragment and its kind. Subclasses differ only in the kind they pass: 4 login, 5
 * profile, 6 register and 7 reset.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import app.search.MultiTextWatcher

/** The views of the form_field layout. */
class FormBinding(val root: View) {
    val edtInput: EditText = root.findViewById(R.id.edt_input)
    val tvError: TextView = root.findViewById(R.id.tv_error)
    val ivClear: View = root.findViewById(R.id.iv_clear)
    val ivShowPass: View = root.findViewById(R.id.iv_show_pass)
    val btnConfirm: Button = root.findViewById(R.id.btn_confirm)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FormBinding(inflater.inflate(R.layout.form_field, parent, false)).apply {
                // Setting the text to null leaves the field empty, and the attached text watcher
                // sees this change too.
                ivClear.setOnClickListener { edtInput.text = null }
            }
    }
}

/** A screen of one field, whose text the watcher of [kind] checks as it changes. */
open class FormFragment(private val kind: Int) : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var viewBinding: FormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FormBinding.inflate(inflater, container)
        viewBinding.edtInput.addTextChangedListener(MultiTextWatcher(this, kind))
        return viewBinding.root
    }
}

class LoginFragment : FormFragment(4) {
    /** 2 is the password step, whose field offers to show the password. */
    var mode = 0
}

class ProfileFragment : FormFragment(5)

class RegisterFragment : FormFragment(6)

class ResetFragment : FormFragment(7)
