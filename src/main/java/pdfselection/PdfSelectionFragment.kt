/*
 * Lets a PDF tool take one more file from those the home screen found. The tool's file list lives
 * in the shared tools view model, and dispatch writes the new list back there before returning to
 * the tool. A view model scoped to this fragment keeps its own copy of the tool's files, taken
 * when the screen first opens.
 */
package pdfselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.filterlist.ActionDispatcher
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import merge.MergeFileAdapter
import pdftools.OpenFileAction
import pdftools.homePdfs
import pdftools.sharedTools
import ui.BaseFragment

/** The files a PDF tool held when the selection screen opened. */
class PdfSelectionViewModel : ViewModel() {
    val selectedFiles = ArrayList<PdfFile>()
}

/** Lists the PDFs the home screen found; a row's Add hands the file to the tool (kind 11) and goes back to it. */
class PdfSelectionFragment : BaseFragment(R.layout.fragment_tool) {
    /**
     * A getter, so every read resolves the view model again from the current parent fragment or
     * activity.
     */
    val sharedViewModel get() = sharedTools(this)
    val selectionViewModel: PdfSelectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The copy is made only on first creation; without the check, a recreated screen would
        // append the same files a second time.
        if (savedInstanceState == null) selectionViewModel.selectedFiles.addAll(sharedViewModel.files.value)
        toolbar.tvTitle.setText(R.string.pdf_selection_title)
        val adapter = MergeFileAdapter(R.drawable.ic_add, R.string.tool_add)
        adapter.listener = { file -> ActionDispatcher(11, this, file).invoke() }
        showList(adapter, LinearLayoutManager(context))
        // Shows only PDFs, and only when this screen sits under the home host; otherwise the list
        // is empty.
        adapter.submitList(homePdfs(this))
    }

    fun dispatch(action: OpenFileAction) {
        val files = sharedViewModel.files.value
        // With add, the file joins the current files, so [a, b] plus c gives [a, b, c]; without
        // add, the list becomes just [c].
        sharedViewModel.setFiles(if (action.add) files + action.file else listOf(action.file))
        goBack()
    }
}
