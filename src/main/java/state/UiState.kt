/*
 * Three cases: nested Loading, plus top-level Success and Failure.
 */
package state

/** Where the loading of a screen's data stands. */
sealed class UiState {
    data object Loading : UiState()
}

class Success(val data: Any?) : UiState()

class Failure(val error: Throwable) : UiState()
