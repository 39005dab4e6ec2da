/*
 * Edits one image with a filter chosen from a horizontal strip. The image is decoded off the main
 * thread, then the strip is filled and the selected filter is previewed. Tapping the selected
 * filter again opens a seek bar set to that filter's intensity. Previews and the final result both
 * go through FilterRenderer: previews through a FilterThumbnail that AppModule renders, and the
 * result directly, stored as the shared image's source.
 */
package app.filterlist

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.BlockingOverlayView
import com.elnetra.featuremain.customviews.verticalseekbar.VerticalSeekBar
import com.highsecure.gpufilter.FilterRenderer
import config.AdapterConfig
import extensions.gone
import extensions.showIf
import filters.FilterAdjustments
import glidemodel.FilterThumbnail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdftools.sharedTools
import ui.BaseFragment

/**
 * An image's filters: the image with the filter selected in the strip below; a second tap on an
 * adjustable filter shows the bar that sets its strength. Done applies the filter to the image.
 */
class FilterFragment : BaseFragment(R.layout.fragment_filter) {
    override val backKind: Int = 1
    lateinit var filterAdapter: FilterAdapter
    private var bitmap: Bitmap? = null

    /**
     * Read from the arguments on each use; it is null when the arguments hold no uri.
     */
    private val uri get() = requireArguments().getParcelable<Uri>(ARG_URI)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.tvTitle.setText(R.string.filter_title)
        barText(R.string.tool_done) { apply() }
        val seekBar = view.findViewById<VerticalSeekBar>(R.id.seek_bar)
        filterAdapter = FilterAdapter(AdapterConfig(false), requireContext())
        filterAdapter.selectionListener = { _, _ ->
            seekBar.gone()
            showPreview()
        }
        filterAdapter.itemClickListener = {
            seekBar.progress = (it.intensity * seekBar.max).toInt()
            seekBar.showIf(true)
        }
        // Progress maps to intensity as a fraction of max: progress 50 of 100 gives 0.5.
        seekBar.onProgressChanged = {
            selected()?.intensity = it.toFloat() / seekBar.max
            showPreview()
        }
        showList(filterAdapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), R.id.rv_filters)
        viewLifecycleOwner.lifecycleScope.launch {
            // Decoding runs on the IO dispatcher; the job belongs to the view's lifecycle and
            // stops with the view.
            bitmap = withContext(Dispatchers.IO) { decode(uri) }
            filterAdapter.customBitmap = bitmap
            filterAdapter.customImagePath = uri?.toString()
            filterAdapter.submitList(FilterAdjustments.samples(requireContext()))
            showPreview()
        }
    }

    fun selected() = filterAdapter.samples.getOrNull(filterAdapter.selectedPosition)

    private fun showPreview() {
        val sample = selected() ?: return
        // Until decoding finishes, or if it failed, the adapter's thumbnail stands in for the
        // image.
        val source = bitmap ?: filterAdapter.thumbBitmap
        val preview = FilterThumbnail(source, uri?.toString(), sample.type, sample.filterData, sample.intensity)
        Glide.with(this).load(preview).into(requireView().findViewById<ImageView>(R.id.iv_preview))
    }

    /** Applies the selected filter to the image, the screen blocked meanwhile, then goes back. */
    private fun apply() {
        val sample = selected()
        val source = bitmap
        val image = sharedTools(this).image(uri)
        // With no filter, no decoded image or no shared image, nothing is applied and the screen
        // just closes.
        if (sample == null || source == null || image == null) return goBack()
        val overlay = requireView().findViewById<BlockingOverlayView>(R.id.overlay)
        overlay.showIf(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // Rendering runs on the Default dispatcher; AppModule's Image loader then shows this
            // source bitmap.
            image.source = withContext(Dispatchers.Default) { FilterRenderer.apply(source, sample.filterData, sample.intensity) }
            overlay.gone()
            goBack()
        }
    }

    /** The image at [uri], at most about 1600 pixels on its longer side. */
    private fun decode(uri: Uri?): Bitmap? = runCatching {
        val resolver = requireContext().contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass reads only the size and allocates no pixels. A null uri or stream throws,
        // and runCatching turns that into null.
        resolver.openInputStream(uri!!)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample size doubles until the longer side fits: for 5000 by 3000 it tries 5000, 2500
        // and 1250, so the sample is 4 and the result is about 1250 by 750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1600) sample *= 2
        resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
    }.getOrNull()

    companion object {
        const val ARG_URI = "uri"

        fun newInstance(uri: Uri) = FilterFragment().apply { arguments = bundleOf(ARG_URI to uri) }
    }
}
