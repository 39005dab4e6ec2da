/*
 * Drives a pair of fast-scroll thumbs that follow and steer a DocumentsReaderRecyclerView of
 * pages, on one axis at a time chosen by viewModel.isHorizontal. The scroll position lives in the
 * view model as a pixel start offset, scrollStart horizontally and zoomStart vertically, summed
 * from the scaled page sizes the adapter reports. syncThumbPosition turns that offset into a thumb
 * position and a page index, and adjustOffsetsForZoom and updatePageOffsets keep the offset
 * consistent after zoom or page changes. Dragging works the other way round: thumb translation
 * becomes a percentage, then a page index handed to a scroll callback. setupFastScroller must run
 * first.
 */
package com.elnetra.featuremain.customviews

import databinding.LayoutCustomFastScrollerBinding
import callbacks.Callback
import callbacks.ViewBinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.artifex.mupdfdemo.layouts.DocumentReaderAdapter
import com.artifex.mupdfdemo.layouts.DocumentsReaderLayoutManager
import com.artifex.mupdfdemo.layouts.DocumentsReaderRecyclerView
import com.artifex.mupdfdemo.utils.debounce
import app.pdfview.actions.PdfViewerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Fast-scroll overlay with a vertical and a horizontal thumb over a DocumentsReaderRecyclerView.
 * viewModel.isHorizontal selects the horizontal axis; otherwise the vertical one is used. Call
 * setupFastScroller before anything else, since every lateinit field is set only there.
 */
class CustomPdfFastScroll @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : RelativeLayout(context, attributeSet) {

    /**
     * Inflated and attached to this layout during construction, so both thumb views exist before
     * setupFastScroller runs.
     */
    private val thumbBinding =
        LayoutCustomFastScrollerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by setupFastScroller; reading any of these four fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleScope: CoroutineScope
    private lateinit var rvPage: DocumentsReaderRecyclerView
    private lateinit var pdfAdapter: DocumentReaderAdapter
    private lateinit var viewModel: PdfViewerViewModel

    // True while one of the scroll thumbs is being dragged
    private var isDragging = false

    /**
     * Receives a page index to display, from jumpToThumbPage when a drag reaches a new page and
     * from syncThumbPosition when scrolling moves the index in the scroll direction.
     */
    var onShowPageIndex: ViewBinder? = null
    var onHideToolbarAndPreviewIfNeed: Callback? = null

    /**
     * Total scaled width of all pages, each widened by getPageWidth in page-by-page mode, minus
     * the viewport width, giving the largest horizontal start offset. It is zero or negative when
     * all pages fit in the viewport. Example: three pages 800 wide at scale 1.5 in a 1080 viewport
     * give 3600 - 1080 = 2520.
     */
    private fun getMaxPdfLeftOffSet(): Float {
        val pageScale = (rvPage.layoutManager as DocumentsReaderLayoutManager).scale
        var totalMaxPdfLeftOffSet = 0f
        for (i in 0 until pdfAdapter.itemCount) {
            totalMaxPdfLeftOffSet += (getPageWidth(i) * pageScale)
        }
        return totalMaxPdfLeftOffSet - rvPage.width
    }

    /**
     * Vertical counterpart of getMaxPdfLeftOffSet: sums scaled page heights, with no page-by-page
     * widening, and subtracts the viewport height.
     */
    private fun getMaxPdfTopOffSet(): Float {
        val pageScale = (rvPage.layoutManager as DocumentsReaderLayoutManager).scale
        var totalMaxPdfTopOffSet = 0f
        for (i in 0 until pdfAdapter.itemCount) {
            totalMaxPdfTopOffSet += (pdfAdapter.getViewItemSize(i).height * pageScale)
        }
        return totalMaxPdfTopOffSet - rvPage.height
    }

    /**
     * Maps thumb progress (0..100) to an index, using viewModel.scrollerPageCount as the count.
     * The clamp keeps 100% from going one past the end. Example: 100% of 10 gives 10, clamped to 9.
     */
    private fun getPageIndexFromThumbProgress(): Int {
        val progress = getThumbProgress()
        return (progress / 100 * viewModel.scrollerPageCount).toInt()
            .coerceAtMost(viewModel.scrollerPageCount - 1)
    }

    /**
     * Gives the active thumb's place along its track as 0..100, from its translation divided by
     * the track length (container size minus thumb size). Example: a 1000-high container with a
     * 100-high thumb at translationY 450 gives 450 / 900 * 100 = 50.
     */
    private fun getThumbProgress() = with(thumbBinding) {
        val scrollerHeight = root.height - ivScrollThumbVertical.height
        val scrollerY = ivScrollThumbVertical.translationY
        val scrollerWidth = (root.width - ivScrollThumbHorizontal.width)
        val scrollerX = ivScrollThumbHorizontal.translationX
        if (viewModel.isHorizontal) (scrollerX / scrollerWidth) * 100 else (scrollerY / scrollerHeight) * 100
    }

    /**
     * With viewModel.isPageByPage set, a page narrower than the viewport is counted as viewport-wide.
     */
    fun getPageWidth(i: Int): Int {
        var pageWidth = pdfAdapter.getViewItemSize(i).width
        if (viewModel.isPageByPage && pageWidth < rvPage.width) {
            pageWidth = rvPage.width
        }
        return pageWidth
    }

    /**
     * Returns the first visible position only if it is the sole visible item or
     * viewModel.isPageByPage is set. Returns -1 when nothing is visible, when several items share the
     * viewport, or when the layout manager is not a LinearLayoutManager.
     */
    private fun getSinglePagePos(): Int {
        val layoutManager = rvPage.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val firstPos = it.findFirstVisibleItemPosition()
            val lastPos = it.findLastVisibleItemPosition()
            return if (firstPos == -1 || lastPos == -1) {
                -1
            } else if (viewModel.isPageByPage || firstPos == lastPos) {
                firstPos
            } else {
                -1
            }
        } ?: return -1
    }

    /**
     * Makes both thumbs invisible immediately and records each thumb's current position and track
     * length into the view model fields zoomScale, scrollMode, scrollOffset and pageSpacing.
     */
    fun hideScrollers() = with(thumbBinding) {
        ivScrollThumbVertical.animate().alpha(0f).setDuration(0).start()
        viewModel.zoomScale = ivScrollThumbVertical.y
        viewModel.scrollMode = root.height - ivScrollThumbVertical.height

        ivScrollThumbHorizontal.animate().alpha(0f).setDuration(0).start()
        viewModel.scrollOffset = ivScrollThumbHorizontal.x
        viewModel.pageSpacing = root.width - ivScrollThumbHorizontal.width
    }

    /**
     * Stops any running fling first, so it cannot carry the list away from the page the thumb
     * points at. The callback and onShowPageIndex fire only when the thumb's page differs from
     * currentPdf.currentPage, so repeated MOVE events over the same page cause no extra jumps.
     */
    fun jumpToThumbPage(thumbListener: ViewBinder) {
        rvPage.stopScroll()
        val page = getPageIndexFromThumbProgress()
        if (page != viewModel.currentPdf.currentPage) {
            thumbListener.invoke(page)
            onShowPageIndex?.invoke(page)
        }
    }

    /**
     * Sets the start offset to the summed scaled sizes of the pages before singlePagePos: widths
     * when isHorizontal, heights otherwise. Zero or a negative value gives 0.
     */
    fun updatePageOffsets(singlePagePos: Int) = with(rvPage) {
        val pageScale = (layoutManager as DocumentsReaderLayoutManager).scale
        if (viewModel.isHorizontal) {
            viewModel.scrollStart = 0f
            for (i in 0 until singlePagePos) viewModel.scrollStart += getPageWidth(i) * pageScale
        } else {
            viewModel.zoomStart = 0f
            for (i in 0 until singlePagePos) viewModel.zoomStart += pdfAdapter.getViewItemSize(
                i
            ).height * pageScale
        }
    }

    /**
     * Rescales the active axis's stored start offset after a zoom step, keeping the same point of
     * singlePagePosition's page in view. The ratio of the two factors stretches the part of the
     * offset past that page's start, and the page start itself is recomputed at the new scale.
     * Example: pages 100 wide, position 2, scale 1 to 2, scrollStart 250: prev 200, new 400, (250
     * - 200) * 2 + 400 = 500.
     */
    fun adjustOffsetsForZoom(
        scaleFactor: Float,
        cumulativeScaleFactor: Float,
        singlePagePosition: Int,
    ) {
        val compensatedZoomFactor = cumulativeScaleFactor / scaleFactor
        val (prevLeftOffsets, newLeftOffsets) = calculatePageOffsets(
            singlePagePosition,
            scaleFactor,
            cumulativeScaleFactor
        )
        if (viewModel.isHorizontal) updateScrollStart(
            prevLeftOffsets,
            newLeftOffsets,
            compensatedZoomFactor,
            cumulativeScaleFactor
        )
        else updateZoomStart(prevLeftOffsets, newLeftOffsets, compensatedZoomFactor)
    }

    /**
     * Launches a collector in the scope from setupFastScroller that copies each alpha emitted by
     * isScrollerAlphaFlow onto both thumbs; it runs until that scope is cancelled.
     */
    fun startCollecting() {
        lifecycleScope.launch {
            viewModel.isScrollerAlphaFlow.collect { alpha ->
                thumbBinding.ivScrollThumbVertical.alpha = alpha
                thumbBinding.ivScrollThumbHorizontal.alpha = alpha
            }
        }
    }

    /**
     * Returns the start of singlePagePosition's page before and after the zoom, by summing the
     * sizes of the pages before it at each factor. Widths go through getPageWidth when horizontal,
     * and raw heights are used otherwise.
     */
    private fun calculatePageOffsets(
        singlePagePosition: Int,
        scaleFactor: Float,
        cumulativeScaleFactor: Float,
    ): Pair<Float, Float> {
        var prevLeftOffsets = 0f
        var newLeftOffsets = 0f
        for (i in 0 until singlePagePosition) {
            if (viewModel.isHorizontal) {
                prevLeftOffsets += (getPageWidth(i) * scaleFactor)
                newLeftOffsets += (getPageWidth(i) * cumulativeScaleFactor)
            } else {
                prevLeftOffsets += (pdfAdapter.getViewItemSize(i).height * scaleFactor)
                newLeftOffsets += (pdfAdapter.getViewItemSize(i).height * cumulativeScaleFactor)
            }
        }
        return Pair(prevLeftOffsets, newLeftOffsets)
    }

    /**
     * The clamp at 0 keeps a zoom-out near the start from leaving a negative offset.
     */
    private fun updateScrollStart(
        prevLeftOffsets: Float,
        newLeftOffsets: Float,
        compensatedZoomFactor: Float,
        cumulativeScaleFactor: Float,
    ) {
        val totalLeftOffsetsAfterScale =
            (viewModel.scrollStart - prevLeftOffsets) * compensatedZoomFactor
        val leftOffset = totalLeftOffsetsAfterScale + newLeftOffsets
        viewModel.scrollStart = max(leftOffset, 0f)
        // When zoomed out in single page mode, realign to the visible page
        if (cumulativeScaleFactor <= 1f && viewModel.isPageByPage) {
            // When no page is visible getSinglePagePos returns -1, the loop in updatePageOffsets
            // then runs zero times, and scrollStart becomes 0.
            viewModel.currentPdf.currentPage = getSinglePagePos()
            updatePageOffsets(viewModel.currentPdf.currentPage)
        }
    }

    /**
     * Vertical counterpart of updateScrollStart: rescales zoomStart the same way and clamps it at
     * 0, with no page realignment.
     */
    private fun updateZoomStart(
        prevLeftOffsets: Float,
        newLeftOffsets: Float,
        compensatedZoomFactor: Float,
    ) {
        val totalHeightOffsetsAfterScale =
            (viewModel.zoomStart - prevLeftOffsets) * compensatedZoomFactor
        val topOffset = totalHeightOffsetsAfterScale + newLeftOffsets
        viewModel.zoomStart = max(topOffset, 0f)
    }

    /**
     * Places the active thumb in proportion to the stored start offset and clamps that offset to
     * the scrollable maximum. The page label shows only when the index moves in the direction of
     * the delta along the active axis (changeX when horizontal, changeY when vertical).
     */
    fun syncThumbPosition(changeY: Int, changeX: Int) = with(thumbBinding) {
        val indicator =
            if (viewModel.isHorizontal) ivScrollThumbHorizontal else ivScrollThumbVertical
        val thumbState = if (viewModel.isHorizontal) changeX else changeY
        var currentPageIndex = 0
        val maxPdfOffSet =
            if (viewModel.isHorizontal) getMaxPdfLeftOffSet() else getMaxPdfTopOffSet()
        val maxIndicatorOffSet =
            if (viewModel.isHorizontal) root.width - ivScrollThumbHorizontal.width else root.height - ivScrollThumbVertical.height
        // Converts content offset into thumb travel. Example: a maxPdfOffSet of 2000 and a
        // 500-pixel track give 0.25, so a start offset of 800 puts the thumb at 200.
        val ratio = maxIndicatorOffSet / maxPdfOffSet
        val indicatorStart =
            if (viewModel.isHorizontal) viewModel.scrollStart else viewModel.zoomStart
        // Truncated to whole pixels and capped at the track end, so an offset past the scrollable
        // maximum still keeps the thumb inside the container.
        val offSet = (indicatorStart * ratio).toInt().coerceAtMost(maxIndicatorOffSet)
        if (viewModel.isHorizontal) {
            indicator.x = offSet.toFloat()
            // The stored offset is capped only after the thumb is placed, which keeps the page
            // fraction below at most 1.0.
            if (viewModel.scrollStart > maxPdfOffSet) {
                viewModel.scrollStart = maxPdfOffSet
            }
            val spacing = viewModel.scrollStart / maxPdfOffSet
            // Proportional page estimate: continuing the example with 10 pages, 800 / 2000 * 10 =
            // 4.
            currentPageIndex = (spacing * viewModel.scrollerPageCount).toInt()
        } else {
            indicator.y = offSet.toFloat()
            if (viewModel.zoomStart > maxPdfOffSet) {
                viewModel.zoomStart = maxPdfOffSet
            }
            val scale = viewModel.zoomStart / maxPdfOffSet
            currentPageIndex = (scale * viewModel.scrollerPageCount).toInt()
        }
        // At the very end the fraction is 1.0 and the estimate equals scrollerPageCount, so it is
        // pulled back to the last index.
        currentPageIndex = currentPageIndex.coerceAtMost(viewModel.scrollerPageCount - 1)
        // A single fully visible page overrides the proportional estimate, but only within 0 until
        // scrollerPageCount.
        val singlePagePos = getSinglePagePos()
        singlePagePos.takeIf { it >= 0 }
            ?.takeIf { it < viewModel.scrollerPageCount }
            ?.also { currentPageIndex = it }
        // && binds tighter than ||, so this means moving forward to a later page or moving
        // backward to an earlier one, and a zero delta never shows the label. Example: changeY 12,
        // index 5 and current page 4 show page 5.
        val slideState = thumbState > 0 && currentPageIndex > viewModel.currentPdf.currentPage ||
                (thumbState < 0 && currentPageIndex < viewModel.currentPdf.currentPage)
        if (slideState) {
            onShowPageIndex?.invoke(currentPageIndex)
        }
    }

    /** Hides the thumbs, e.g. while the screen turns or the controls change. */
    fun stop() = hideScrollers()

    /** Shows the thumb of the active axis again. */
    fun start() = with(thumbBinding) {
        // Uses the flow's current alpha so the restored thumb matches what startCollecting
        // applies; the inactive axis's thumb is left as it is.
        val thumb = if (viewModel.isHorizontal) ivScrollThumbHorizontal else ivScrollThumbVertical
        thumb.animate().alpha(viewModel.isScrollerAlphaFlow.value).setDuration(0).start()
    }

    fun setDarkMode(isDarkMode: Boolean) = with(thumbBinding) {
        ivScrollThumbVertical.isSelected = isDarkMode
        ivScrollThumbHorizontal.isSelected = isDarkMode
    }

    fun setupFastScroller(
        coroutineScope: CoroutineScope,
        pdfViewerViewModel: PdfViewerViewModel,
        readerView: DocumentsReaderRecyclerView,
        documentReaderAdapter: DocumentReaderAdapter
    ) = with(thumbBinding) {
        this@CustomPdfFastScroll.lifecycleScope = coroutineScope
        this@CustomPdfFastScroll.viewModel = pdfViewerViewModel
        this@CustomPdfFastScroll.rvPage = readerView
        this@CustomPdfFastScroll.pdfAdapter = documentReaderAdapter
        // Page jumps from touch events pass through debounce on the given scope instead of calling
        // scrollToPosition directly.
        val debounceListener: ViewBinder =
            debounce(coroutineScope = coroutineScope) { page: Int -> rvPage.scrollToPosition(page) }
        // DOWN and MOVE mark a drag and request a jump, and UP ends the drag with a final jump.
        // Returning true consumes every event the thumb gets, including those the when does not
        // list.
        ivScrollThumbVertical.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    isDragging = true
                    jumpToThumbPage(debounceListener)
                }
                MotionEvent.ACTION_UP -> {
                    isDragging = false
                    jumpToThumbPage(debounceListener)
                }
            }
            true
        }
        // Same handling as the vertical thumb. getThumbProgress picks which thumb's position
        // counts by isHorizontal, not by which thumb was touched.
        ivScrollThumbHorizontal.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    isDragging = true
                    jumpToThumbPage(debounceListener)
                }
                MotionEvent.ACTION_UP -> {
                    isDragging = false
                    jumpToThumbPage(debounceListener)
                }
            }
            true
        }
    }

}
