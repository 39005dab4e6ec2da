/*
 * A ViewModel holding two Lazy values that it never resolves itself.
 */
package app.ui.download

import androidx.lifecycle.ViewModel
import dagger.Lazy

class DownloadViewModel(
    private val preferences: Lazy<Any>,
    private val syncTracker: Lazy<Any>,
) : ViewModel()
