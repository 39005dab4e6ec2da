/*
 * Shared plumbing for the PDF tool screens. toolScreen builds a screen from a home action, and
 * withFile can put a starting file in the screen's arguments. On opening, takeFileArgument copies
 * that file into SharedToolsViewModel. A screen without one gets an empty list, since
 * listOfNotNull drops the null. sharedTools scopes the view model to the parent fragment when
 * there is one, so all screens under one host see the same files, images and album. homePdfs reads
 * the home screen's own view model instead.
 */
package pdftools

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.model.Album
import com.elnetra.featuremain.ui.main.MainAction
import com.elnetra.featuremain.ui.main.MainHostFragment
import com.elnetra.featuremain.ui.main.MainViewModel
import fileutil.FileTypes
import imagepicker.PickImageFragment
import kotlinx.coroutines.flow.MutableStateFlow
import merge.MergeFragment
import split.SplitFragment

/** Opens [file] in the tool: [add] puts it after the tool's files, else it is the tool's only file. */
class OpenFileAction(val add: Boolean, val file: PdfFile)

/** What the tool screens of one navigation host share: the PDFs a tool works on and the images chosen. */
class SharedToolsViewModel : ViewModel() {
    /**
     * A state flow, so screens can observe it; setFiles swaps in a whole new list rather than
     * editing the old one.
     */
    val files = MutableStateFlow<List<PdfFile>>(emptyList())
    /**
     * A plain list that nobody can observe; image() searches it by uri.
     */
    val images = ArrayList<Image>()
    var album: Album? = null

    fun setFiles(list: List<PdfFile>) {
        files.value = list
    }

    /**
     * Returns the first image whose uri equals the one given, or null when none matches, including
     * for an empty list.
     */
    fun image(uri: Uri?) = images.firstOrNull { it.uri == uri }
}

/** The tool screen of a home screen's action, or null for a tool that has no screen here. */
fun toolScreen(action: Any): Fragment? = when (action) {
    is MainAction.Merge -> MergeFragment.newInstance(action.file)
    is MainAction.Split -> SplitFragment.newInstance(action.file)
    // This branch compares by equality, because it names a value rather than a type as the is
    // branches do.
    MainAction.ImageToPdf -> PickImageFragment()
    else -> null
}

/** The screen, opened on [file], which the tool takes when it opens (takeFileArgument). */
fun <T : Fragment> T.withFile(file: PdfFile?) = apply { arguments = bundleOf("file" to file) }

/** A tool screen opened from home works on the file it was opened on, if any. */
fun takeFileArgument(screen: Fragment) =
    sharedTools(screen).setFiles(listOfNotNull(screen.arguments?.getSerializable("file") as PdfFile?))

/** The view model the tool screens of [fragment]'s navigation host share. */
fun sharedTools(fragment: Fragment) =
    ViewModelProvider(fragment.parentFragment ?: fragment.requireActivity())[SharedToolsViewModel::class.java]

/** The PDFs the home screen found, when [fragment] is a screen of home's navigation host. */
fun homePdfs(fragment: Fragment): List<PdfFile> = (fragment.parentFragment as? MainHostFragment)
    ?.let { ViewModelProvider(it)[MainViewModel::class.java].files().filter { file -> FileTypes.isPdf(file.path) } }
    .orEmpty()

/** Rows are the same when they are equal. */
class EqualityDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    // Equality stands for identity, so a row whose data changed counts as removed and inserted,
    // not as updated.
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    // DiffUtil asks this only for rows already judged the same, so it always answers true for them
    // and no change animation runs.
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
