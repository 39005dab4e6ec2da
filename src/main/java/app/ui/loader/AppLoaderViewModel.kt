/*
 * A ViewModel that stores the Application privately and defines no methods.
 */
package app.ui.loader

import android.app.Application
import androidx.lifecycle.ViewModel

class AppLoaderViewModel(
    private val application: Application,
) : ViewModel()
