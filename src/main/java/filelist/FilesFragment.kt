/*
 * Base page of the home file list. It builds a fresh adapter for each view and wires its taps to
 * numbered MainResultAction objects on the parent MainFragment. It then follows the parent's view
 * model: each Success state replaces the list and toggles the empty layout. Subclasses hook in
 * through updateThemeColor and updateEmptyImage, which do nothing by default.
 */
package filelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.artifex.sonui.MainApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import config.AdapterConfig
import databinding.FragmentFilesBinding
import extensions.showIf
import home.MainFragment
import home.MainResultAction
import kotlinx.coroutines.launch
import repository.PdfFileRepository
import state.Success

/** The app's colours: the light one, or the dark one when dark mode is on. */
enum class AppTheme(val primaryColor: Int) {
    Light(R.color.colorPrimary),
    Dark(R.color.colorPrimaryDark),
}

/**
 * A page of the home screen's file list: it shows the documents of the home screen's tab, or its
 * empty state when there are none. Taps go to the home screen's callbacks.
 */
abstract class FilesFragment : Fragment() {
    private var binding: FragmentFilesBinding? = null
    /**
     * Resolved on each read; requireActivity throws when the fragment is detached, and the cast
     * needs the application to be MainApp.
     */
    private val app get() = requireActivity().application as MainApp

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window it throws.
     */
    fun requireBinding() = binding!!

    /**
     * Reads the dark-mode preference on each call, so a changed setting shows on the next call.
     */
    fun appTheme() = if (app.appPreferences.isDarkMode()) AppTheme.Dark else AppTheme.Light

    open fun updateThemeColor() {}

    open fun updateEmptyImage(position: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFilesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This page must be a child fragment of MainFragment; requireParentFragment throws without
        // a parent, and the cast fails for any other parent.
        val home = requireParentFragment() as MainFragment
        val adapter = FilesAdapter(AdapterConfig(), viewLifecycleOwner.lifecycleScope, PdfFileRepository(app.appPreferences))
        adapter.onItemClick = MainResultAction(home, 0)
        adapter.onBookmarkClick = MainResultAction(home, 1)
        adapter.onLockDenied = { Toast.makeText(requireContext(), R.string.home_lock_denied, Toast.LENGTH_SHORT).show() }
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.adapter = adapter
        updateThemeColor()
        viewLifecycleOwner.lifecycleScope.launch {
            // States other than Success are skipped, which leaves the last list shown.
            home.mainViewModel().uiState.collect { state ->
                if (state !is Success) return@collect
                @Suppress("UNCHECKED_CAST")
                val files = state.data as List<PdfFile>
                adapter.submitList(files)
                requireBinding().emptyLayout.showIf(files.isEmpty())
                // Only an empty list asks for an image, passing the home screen's tabIndex.
                if (files.isEmpty()) updateEmptyImage(home.homeState().tabIndex)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
