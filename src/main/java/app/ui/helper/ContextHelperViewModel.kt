/*
 * A ViewModel that keeps the Application it is given, and nothing else.
 */
package app.ui.helper

import android.app.Application
import androidx.lifecycle.ViewModel

class ContextHelperViewModel(
    private val application: Application,
) : ViewModel()
