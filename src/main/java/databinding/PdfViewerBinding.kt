/*
 * Wraps the PDF viewer's layout and resolves every view it names when the binding is built,
 * through one helper that throws with the missing id's resource name. Several properties are
 * second names for the same view or binding, so code may reach one view under either name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.artifex.mupdfdemo.layouts.DocumentsReaderRecyclerView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.CustomPdfFastScroll
import com.elnetra.featuremain.customviews.PdfSearchLayout

/** Binding of the layout pdf_viewer, the PDF viewer's screen. */
class PdfViewerBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The same FrameLayout that getRoot returns.
     */
    val rootLayout = rootView
    val documentView: FrameLayout = find(R.id.document_view)
    val readerView: DocumentsReaderRecyclerView = find(R.id.reader_view)
    val fastScroller: CustomPdfFastScroll = find(R.id.fast_scroller)
    val pageIndicator: TextView = find(R.id.page_indicator)
    val topBar: LinearLayout = find(R.id.top_bar)
    val searchBar: LinearLayout = find(R.id.search_bar)
    val headerLayout: LinearLayout = find(R.id.header_layout)
    /**
     * headerBar and headerLayout are one view.
     */
    val headerBar: LinearLayout = headerLayout
    /**
     * Groups the title container, the title and the selection bar into one header binding, each
     * found by id in this root.
     */
    val toolbarLayout = LayoutPdfHeaderBinding(find(R.id.title_container), find(R.id.title_view), find(R.id.selection_bar))
    /**
     * header is the same object as toolbarLayout.
     */
    val header: LayoutPdfHeaderBinding = toolbarLayout
    val titleLayout: LinearLayout = find(R.id.title_layout)
    val pageLabel: TextView = find(R.id.page_label)
    val searchLayout: PdfSearchLayout = find(R.id.search_layout)
    val searchInput: EditText = find(R.id.edt_search)
    val btnBack: View = find(R.id.btn_back)
    val btnSearch: View = find(R.id.btn_search)
    val btnMenu: View = find(R.id.btn_menu)
    val bottomBar: LinearLayout = find(R.id.bottom_bar)
    val searchNavigation: LinearLayout = find(R.id.search_navigation)
    val btnPreviousPage: View = find(R.id.btn_previous_page)
    val btnNextPage: View = find(R.id.btn_next_page)
    val bottomPanel: LinearLayout = find(R.id.bottom_panel)
    val bottomMenu: LinearLayout = find(R.id.bottom_menu)
    val editMenu: LinearLayout = find(R.id.edit_menu)
    val btnViewMode: View = find(R.id.btn_view_mode)
    val btnRotate: View = find(R.id.btn_rotate)
    val selectModeButton: View = find(R.id.btn_select_mode)
    val bannerContainer: FrameLayout = find(R.id.banner_container)

    override fun getRoot(): FrameLayout = rootView

    /**
     * The lookups run in property initializers, in declaration order, so the first missing id
     * stops construction with its resource name in the message, such as
     * com.elnetra.featuremain:id/reader_view.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdfViewerBinding = bind(inflater.inflate(R.layout.pdf_viewer, null, false))

        @JvmStatic
        fun bind(rootView: View): PdfViewerBinding = PdfViewerBinding(rootView as FrameLayout)
    }
}

/** The viewer's header: the title's container, the title, and the bar shown in select mode. */
class LayoutPdfHeaderBinding(val titleContainer: LinearLayout, val titleView: TextView, val selectionBar: View)
