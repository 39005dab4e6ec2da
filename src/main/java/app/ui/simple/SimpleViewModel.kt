/*
 * A ViewModel with no constructor parameters, state or methods.
 */
package app.ui.simple

import androidx.lifecycle.ViewModel

class SimpleViewModel : ViewModel()
