/*
 * Small holders the PDF viewer keeps beside its page views: a flag for what a selection is for, a
 * record of the last file action asked for, and one popup over a page's selection. The popup
 * holder keeps at most one window open, because every show first dismisses the previous popup and
 * dismiss clears the reference.
 */
package com.elnetra.featuremain.ui.pdfview

import android.app.Activity
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.artifex.mupdfdemo.Mode
import com.artifex.mupdfdemo.databinding.PopupWindowEditActionBinding
import com.artifex.mupdfdemo.pageview.MuPDFPageView
import com.elnetra.featuremain.filemanager.domain.PdfFile

/** What a selection on a page is for: copying its text (Selecting) or nothing (Viewing). */
class PdfController {
    /**
     * Starts as Viewing, so a selection does nothing until this is set to Selecting.
     */
    var currentAcceptMode = Mode.Viewing
}

/**
 * The file actions the viewer hands on; no screen for them is in this app, so the file they were
 * asked for is recorded here.
 */
class FileActionHandler {
    /**
     * Only the latest file is kept; this is null until handle is first called.
     */
    var handledFile: PdfFile? = null

    fun handle(file: PdfFile) {
        handledFile = file
    }
}

/** The popup with one action over a page's selection. */
class EditManager {
    var popup: PopupWindow? = null
        private set

    /** Shows [label] above [rect] (page view pixels); a tap on it runs [listener]. */
    fun showActionPopupWindow(
        activity: Activity,
        view: MuPDFPageView,
        rect: RectF,
        @Suppress("UNUSED_PARAMETER") edited: Boolean,
        @Suppress("UNUSED_PARAMETER") selectMode: Boolean,
        label: String,
        topMargin: Int,
        listener: () -> Unit,
    ) {
        // Closes any popup still open, so a second show never leaves the first window behind.
        dismiss()
        val binding = PopupWindowEditActionBinding.inflate(activity.layoutInflater)
        binding.tvAction.text = label
        binding.root.setOnClickListener { listener() }
        // The page view's window position plus the rect's offset places the popup; with the view
        // at y 200, rect.top 50 and topMargin 30, the popup's y is 220.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup!!.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + rect.left.toInt(),
            location[1] + rect.top.toInt() - topMargin)
    }

    /**
     * Does nothing when no popup is showing, so callers may call it before any show.
     */
    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
