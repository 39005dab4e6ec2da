/*
 * Holds a screen state that starts at Initial and a view state that stays null until setState;
 * both are private and only written here.
 */
package base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.RemoteConfigRepository
import state.ScreenState
import state.ViewState

/** A screen's view model: it keeps the screen's state, which initState sets first. */
abstract class BaseViewModel(
    @Suppress("UNUSED_PARAMETER") remoteConfigRepository: RemoteConfigRepository,
    @Suppress("UNUSED_PARAMETER") savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private var screenState: ScreenState = ScreenState.Initial
    /** The file view models' state, which onInit sets first. */
    private var viewState: ViewState? = null

    /**
     * Both hooks run from the constructor, initState first, before a subclass's own fields are
     * set, so overrides must not read those fields.
     */
    init {
        initState()
        onInit()
    }

    protected open fun initState() {}

    fun setScreenState(screenState: ScreenState) {
        this.screenState = screenState
    }

    open fun onInit() {}

    fun setState(viewState: ViewState) {
        this.viewState = viewState
    }
}
