/*
 * A dialog over the shared form layout; the MultiTextWatcher given 8 watches its one input.
 */
package app.password

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.account.FormBinding
import app.search.MultiTextWatcher

/** Asks for a password; it can be confirmed once it has at least 8 characters. */
class PasswordDialog : DialogFragment() {
    lateinit var binding: FormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FormBinding.inflate(inflater, container)
        // The password variation hides typed characters and takes effect only combined with the
        // text class.
        binding.edtInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.edtInput.addTextChangedListener(MultiTextWatcher(this, 8))
        return binding.root
    }
}
