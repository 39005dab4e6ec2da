package state

/** The state a screen's view model is in. */
sealed class ViewState {
    /** Nothing is loading or failing. */
    object Idle : ViewState()
}
