/*
 * A ViewModel holding a Lazy dispatcher holder and a V_2 handle.
 */
package app.ui.history

import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import dagger.Lazy

class HistoryViewModel(
    private val dispatchers: Lazy<Any>,
    private val savedStateHandle: V_2,
) : ViewModel()
