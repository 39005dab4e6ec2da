/*
 * Feeds a RecyclerView one MuPDFPageView per document page, each added into its holder's inflated
 * page layout. Binding gives the page view its page number and a pixel size from getViewItemSize,
 * which scales the page's point size to the RecyclerView the adapter is attached to; fitPage is
 * read only then, so a change shows on pages bound afterwards.
 */
package com.artifex.mupdfdemo.layouts

import android.graphics.RectF
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.R
import com.artifex.mupdfdemo.databinding.PdfDocumentPageBinding
import com.artifex.mupdfdemo.pageview.MuPDFPageView

/**
 * The document's pages, each fitted to the reader's width, or inside the reader when [fitPage] is
 * set (the horizontal modes).
 */
class DocumentReaderAdapter(
    private val core: MuPDFCore,
    private val onTap: () -> Any?,
    private val onLongPress: (MuPDFPageView, RectF, Boolean) -> Unit,
) : RecyclerView.Adapter<DocumentReaderAdapter.PageHolder>() {
    private var reader: RecyclerView? = null
    var fitPage = false

    class PageHolder(val binding: PdfDocumentPageBinding, val pageView: MuPDFPageView) :
        RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        reader = recyclerView
    }

    override fun getItemCount() = core.countPages()

    /** The page's size on screen in pixels, inside the reader's paddings and the page's own. */
    fun getViewItemSize(position: Int): Size {
        val page = core.getPageSize(position)
        // Before attachment there is nothing to measure, so pages get 0 by 0, which MuPDFPageView
        // does not draw.
        val reader = reader ?: return Size(0, 0)
        val gap = 2 * reader.resources.getDimensionPixelSize(R.dimen.pdfview_page_padding)
        val width = reader.width - reader.paddingLeft - reader.paddingRight - gap
        val height = reader.height - reader.paddingTop - reader.paddingBottom - gap
        // Example: a 612 by 792 point page in 1064 by 984 free pixels scales by 1064/612 ≈ 1.74 to
        // 1064 by 1377; with fitPage the smaller 984/792 ≈ 1.24 wins, giving 760 by 984.
        val scale = if (fitPage) minOf(width / page.x, height / page.y) else width / page.x
        return Size((page.x * scale).toInt(), (page.y * scale).toInt())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = PdfDocumentPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val pageView = MuPDFPageView(parent.context, core, onTap, onLongPress)
        binding.layoutPdf.addView(pageView)
        return PageHolder(binding, pageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) =
        holder.pageView.setPage(position, getViewItemSize(position))
}
