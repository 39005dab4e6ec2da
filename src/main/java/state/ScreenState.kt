/*
 * Initial is a single shared object and the only state.
 */
package state

/** Where a screen stands; it starts Initial. */
sealed class ScreenState {
    object Initial : ScreenState()
}
