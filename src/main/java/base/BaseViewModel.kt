package base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import state.ScreenState
import state.ViewState

/** A screen's view model: it keeps the screen's state, which initState sets first. */
abstract class BaseViewModel(
    remoteConfigRepository: RemoteConfigRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val state = MutableStateFlow<ScreenState>(ScreenState.Initial)
    /** The file view models' state, which onInit sets first. */
    var viewState: ViewState? = null
        private set

    init {
        initState()
        onInit()
    }

    protected open fun initState() {}

    fun setScreenState(screenState: ScreenState) {
        state.value = screenState
    }

    open fun onInit() {}

    fun setState(viewState: ViewState) {
        this.viewState = viewState
    }
}
