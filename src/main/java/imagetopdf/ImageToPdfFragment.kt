/*
 * Shows the count of the shared images and the images themselves in a four-column grid, reusing
 * FilterListAdapter without setting its listener.
 */
package imagetopdf

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.elnetra.featuremain.R
import extensions.showIf
import imagelist.FilterListAdapter
import pdftools.sharedTools
import ui.BaseFragment

/** The images to PDF tool's last step: the pages the chosen images make, in order. */
class ImageToPdfFragment : BaseFragment(R.layout.fragment_tool) {
    override val backKind: Int = 3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val images = sharedTools(this).images
        toolbar.tvTitle.setText(R.string.tool_image_to_pdf)
        view.findViewById<TextView>(R.id.tv_message).let {
            // The message is formatted with the number of images, for example 3 when three are
            // chosen, and it is always shown.
            it.text = getString(R.string.image_to_pdf_pages, images.size)
            it.showIf(true)
        }
        // A copy of the list is submitted once.
        showList(FilterListAdapter().apply { submitList(images.toList()) }, GridLayoutManager(context, 4))
    }
}
