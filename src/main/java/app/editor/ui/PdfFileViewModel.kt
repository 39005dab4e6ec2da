/*
 * Holds the reader's current file, search text and loading flag, and publishes view states,
 * starting at Idle on init.
 */
package app.editor.ui

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.elnetra.featuremain.filemanager.domain.PdfFile
import kotlinx.coroutines.flow.MutableSharedFlow
import remoteconfig.RemoteConfigRepository
import repository.FileRepository
import state.ViewState
import javax.inject.Inject

open class PdfFileViewModel @Inject constructor(
    val fileRepository: FileRepository,
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle,
) : BaseViewModel(remoteConfigRepository, handle) {
    /**
     * With replay = 1, a collector that subscribes later still receives the latest state
     * immediately.
     */
    private val mutableState = MutableSharedFlow<ViewState>(replay = 1)
    val state: MutableSharedFlow<ViewState> = mutableState
    var currentFile: PdfFile? = null
    /**
     * The share action uses this as its path when there is no current file path.
     */
    var searchText: String = ""
    var loading: Boolean = false

    override fun onInit() {
        setState(ViewState.Idle)
    }
}
