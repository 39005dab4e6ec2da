/*
 * Lists the device's image albums for the picker. Albums load from MediaImages on the IO
 * dispatcher inside the view's lifecycle scope, and then ActionDispatcher kind 12 is invoked with
 * the fragment and its binding. bindAlbumList marks the album held in sharedTools and submits the
 * list. Tapping a row stores that album in sharedTools and goes back.
 */
package album

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filterlist.ActionDispatcher
import app.picker.AlbumChooserAdapter
import app.picker.MediaImages
import com.elnetra.featuremain.R
import com.elnetra.featuremain.model.Album
import config.AdapterConfig
import databinding.AlbumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdftools.sharedTools
import ui.BaseFragment

/** The device's image albums, with their counts and covers; choosing one shows its images in the picker. */
class AlbumFragment : BaseFragment(R.layout.album) {
    /**
     * Rows are matched by album id and redrawn only when the album value differs, so reloading
     * equal data redraws nothing.
     */
    val albumAdapter = AlbumChooserAdapter(AdapterConfig(), object : androidx.recyclerview.widget.r.c_2<Album>() {
        override fun areItemsTheSame(oldItem: Album, newItem: Album) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Album, newItem: Album) = oldItem == newItem
    })
    var albums = emptyList<Album>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.tvTitle.setText(R.string.picker_albums)
        albumAdapter.listener = {
            sharedTools(this).album = it as Album
            goBack()
        }
        val binding = AlbumBinding.bind(view)
        binding.rvAlbum.layoutManager = LinearLayoutManager(context)
        viewLifecycleOwner.lifecycleScope.launch {
            albums = withContext(Dispatchers.IO) { MediaImages.albums(requireContext()) }
            ActionDispatcher(12, this@AlbumFragment, binding).invoke()
        }
    }

    /** Shows the albums in [rvAlbum], the one the picker shows highlighted. */
    fun bindAlbumList(rvAlbum: RecyclerView) {
        // If no album is stored, or the stored one is not in the list, indexOfFirst gives -1 and
        // the first row is highlighted instead.
        albumAdapter.selectedPosition = albums.indexOfFirst { it.id == sharedTools(this).album?.id }.coerceAtLeast(0)
        rvAlbum.adapter = albumAdapter
        albumAdapter.submitList(albums)
    }
}
