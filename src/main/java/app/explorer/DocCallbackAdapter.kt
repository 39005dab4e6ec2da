/*
 * Routes document-viewer, search, loading, ASN.1 and consumer callbacks through one class, and its
 * untyped target decides which methods can run. Session callbacks check the SODocSession's isOpen,
 * isCancelled and hasError flags before forwarding to session.listener. The error path of
 * onCompletion sets hasError and clears isOpen, which blocks later completion events. Search
 * callbacks dismiss and forget NUIDocView.searchDialog before acting. Tracked-change callbacks
 * read the selected change from a DocView's document and switch whether its annotation editor
 * accepts input.
 */
package app.explorer

import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo


import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.core.util.Consumer
import androidx.datastore.preferences.protobuf.j_2

import app.R
import app.editor.ui.NoteSource
import app.editor.ui.PageVisibility
import app.editor.ui.StringIds
import app.widget.MessageBar

import com.artifex.sonui.ExplorerActivity
import com.artifex.sonui.editor.AnimationLayerView
import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.editor.PDFFormTextEditor
import com.artifex.sonui.editor.SODocSession
import com.google.android.gms.internal.ads.P7
import com.google.android.gms.internal.measurement.W0_2

import java.io.IOException
import java.io.OutputStream

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence

import w0.o0_2

/**
 * One adapter for several callbacks. kind picks the branch in onSearchEvent and a (progress), and
 * target must have the type the called method casts to. Constructors fix kind at 10, 9 or 6.
 */
class DocCallbackAdapter(
    val kind: Int,
) : SortOrderListener,
    com.artifex.solib.RenderListener,
    NoteSource,
    com.artifex.solib.DocLoadListener,
    PageVisibility,
    com.artifex.solib.SearchListener,
    rd.j_2,
    o0_2 {

    /**
     * Each secondary constructor sets this; with the primary constructor it stays null until
     * assigned, and every method's cast then throws.
     */
    var target: Any? = null

    /**
     * Only the structure is kept, and writeDer later encodes it.
     */
    constructor(type: ASN1ObjectIdentifier, structure: ASN1Encodable) : this(10) {
        target = structure
    }

    /**
     * Lets callers pick any kind, such as 0, 1 or 3, which select branches in a and onSearchEvent.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * target becomes whatever quirks.u returns for the CaptureSessionOnClosedNotCalledQuirk class.
     */
    constructor(quirks: P7) : this(9) {
        target = quirks.u(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    /**
     * getProtoMatch hands this same object back.
     */
    constructor(match: j_2) : this(6) {
        target = match
    }

    /**
     * Returns a fixed localized label for the tracked change types listed below and locks the
     * annotation editor; for any other type it returns the change's own comment and leaves the
     * editor editable. Example: type 5 yields the deleted-text string and disables the edit text.
     */
    override fun getText(): String? {
        val view = target as DocView
        var comment = view.doc.selectedTrackedChangeComment

        val textRes: Int

        when (view.doc.selectedTrackedChangeType) {
            5 ->
                textRes = StringIds.sodk_editor_deleted_text

            15 ->
                textRes = StringIds.sodk_editor_inserted_text

            16 ->
                textRes = StringIds.sodk_editor_inserted_paragraph

            17 ->
                textRes = StringIds.sodk_editor_inserted_table_cell

            18 ->
                textRes = StringIds.sodk_editor_inserted_table_row

            24 ->
                textRes = StringIds.sodk_editor_changed_paragraph_properties

            26 ->
                textRes = StringIds.sodk_editor_changed_run_properties

            28 ->
                textRes = StringIds.sodk_editor_changed_section_properties

            31 ->
                textRes = StringIds.sodk_editor_changed_table_cell_properties

            32 ->
                textRes = StringIds.sodk_editor_changed_table_grid

            33 ->
                textRes = StringIds.sodk_editor_changed_table_properties

            36 ->
                textRes = StringIds.sodk_editor_changed_table_row_properties

            else -> {
                // Unlisted types keep the stored comment, so the user may edit it.
                view.annotationEditor.editText.isEnabled = true
                return comment
            }
        }

        // The stored comment is dropped here; only the label is shown.
        comment = view.context.getString(textRes)
        view.annotationEditor.editText.isEnabled = false
        return comment
    }

    /**
     * Reads the date of the currently selected tracked change from the viewed document.
     */
    override fun getDate(): String? = (target as DocView).doc.selectedTrackedChangeDate

    /**
     * Same source as getDate, for the author.
     */
    override fun getAuthor(): String? = (target as DocView).doc.selectedTrackedChangeAuthor

    /**
     * Stores text as the comment of the current selection's annotation; when doc is null nothing
     * happens.
     */
    override fun setText(text: String) {
        (target as DocView).doc?.setSelectionAnnotationComment(text)
    }

    override fun isVisible(id: Int): Boolean {
        // Only the Done action is handled. A failed commit returns true and skips onDone. Every
        // other path returns false.
        if (id == EditorInfo.IME_ACTION_DONE) {
            val editor = target as PDFFormTextEditor
            if (!editor.detach()) return true
            editor.listener.onDone()
        }
        return false
    }

    /**
     * Dismisses the search dialog and drops the reference, so a second call finds null and does
     * nothing.
     */
    override fun dismissDialog() {
        val b = target as NUIDocView
        val dialog = b.searchDialog
        if (dialog != null) {
            dialog.dismiss()
            b.searchDialog = null
        }
    }

    /**
     * Same steps as dismissDialog.
     */
    override fun closeDialog() {
        val b = target as NUIDocView
        val dialog = b.searchDialog
        if (dialog != null) {
            dialog.dismiss()
            b.searchDialog = null
        }
    }

    /**
     * Both search directions call the same argument-free searchText and always return true.
     */
    override fun searchBackward(): Boolean {
        Log.d("alo", "b: searchText backward")
        val b = target as NUIDocView
        b.searchText()
        return true
    }

    /**
     * Writes the structure's DER contents without its outer header: a sequence becomes its
     * elements' full encodings back to back, and anything else becomes its content octets.
     */
    @Throws(IOException::class)
    override fun writeDer(stream: OutputStream) {
        val structure = target as ASN1Encodable
        if (structure is ASN1Sequence) {
            val iterator = ASN1Sequence.getInstance(structure).iterator()
            while (iterator.hasNext()) {
                stream.write(iterator.next().toASN1Primitive().getEncoded("DER"))
            }
            return
        }
        val bytes = structure.toASN1Primitive().getEncoded("DER")
        // skip the tag and the length octets, writing only the contents; a first length octet
        // above 127 gives in its low bits the count of length octets that follow it
        var off = 2
        // Example: with bytes 04 81 C8 ..., the length octet 0x81 adds 1, so off is 3 and the 200
        // content bytes are written.
        if ((bytes[1].toInt() and 0xff) > 127) {
            off += bytes[1].toInt() and 0x7f
        }
        stream.write(bytes, off, bytes.size - off)
    }

    /**
     * Forwards onSelectionChanged only while the session is open; method and pageCount are not
     * used.
     */
    override fun onLayoutChanged(method: Int, pageCount: Int) {
        val session = target as SODocSession
        val open = session.isOpen
        if (open) {
            val listener = session.listener
            if (listener != null && open) {
                listener.onSelectionChanged()
            }
        }
    }

    override fun searchForward(): Boolean {
        Log.d("alo", "c: searchText forward")
        val b = target as NUIDocView
        b.searchText()
        return true
    }

    /**
     * Closes any open search dialog, then shows the found rect in the doc view and makes the
     * search overlay visible.
     */
    override fun scrollToRect(type: Int, rect: RectF) {
        val b = target as NUIDocView
        val dialog = b.searchDialog
        if (dialog != null) {
            dialog.dismiss()
            b.searchDialog = null
        }
        b.docView.showSearchResult(type, rect)
        b.searchOverlay.visibility = View.VISIBLE
    }

    /**
     * Holding p's monitor, takes p's pending value and clears it; when the value was non-null and
     * differs from recorder.D(), recorder.H() runs. A null value leaves everything unchanged.
     */
    fun drainPending() {
        val recorder = target as u0.V_2
        synchronized(recorder.p) {
            val pending = recorder.p.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != recorder.D()) {
                    recorder.H()
                }
                return
            }
        }
    }

    private fun onPageChanged(page: Int) {}

    override fun onCompletion(status: Int, operation: Int) {
        val session = target as SODocSession
        // status 4096 is handed to the UI thread instead of being reported as an error
        if (status == 4096) {
            // On this path the session stays open and unflagged; the runnable built from the
            // activity and a callback wrapping this adapter runs on the UI thread.
            val activity = session.activity
            val callback = W0_2(this, 8)
            activity.runOnUiThread(z0.PasswordPromptRunnable(20, activity, callback))
            return
        }
        // Any other status fails the session, and hasError later stops onSearchEvent from marking
        // it complete.
        session.hasError = true
        val listener = session.listener
        // The error reaches the listener only if the session was still open, and isOpen is then
        // cleared, so a repeated failure is not reported twice.
        if (listener != null && session.isOpen) {
            listener.onError(status)
        }
        session.isOpen = false
    }

    /**
     * Only logs the throwable; no state changes.
     */
    override fun onError(throwable: Throwable) {
        u0.e0_2.c("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable)
    }

    /**
     * kind 3 reports an empty search to the user; every other kind treats target as an
     * SODocSession.
     */
    override fun onSearchEvent() {
        when (kind) {
            3 -> {
                Log.d("alo", "a: search no result")
                val b = target as NUIDocView
                val dialog = b.searchDialog
                if (dialog != null) {
                    dialog.dismiss()
                    b.searchDialog = null
                }
                val holder = b.activityHolder
                // Without an activity holder the dialog is still dismissed, but no message is
                // shown.
                if (holder != null) {
                    val act = holder.activity
                    val rootView = act.binding.rootView
                    val bar = MessageBar(act, rootView)
                    val message = act.getString(R.string.select_pdf_no_result_found)
                    bar.messageView.text = message
                    bar.messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning_red, 0, 0, 0)
                    MessageBar.position(bar, 49, act.resources.getDimensionPixelSize(R.dimen._108dp), 0, 26)
                    bar.popup.show()
                }
            }
            else -> {
                val session = target as SODocSession
                val open = session.isOpen
                // Completion counts only for a session that is still open, not cancelled and has
                // no earlier error from onCompletion.
                if (open && !session.isCancelled && !session.hasError) {
                    session.isComplete = true
                    val listener = session.listener
                    if (listener != null && open) {
                        listener.onDocComplete()
                    }
                }
            }
        }
    }

    override fun a(pageIndex: Int) {
        when (kind) {
            // kind 0 is the explorer's sort menu: the order at pageIndex was chosen, and the
            // listing applies it.
            0 -> (target as ExplorerActivity).postRefresh()
            // Stops the animation only for index 0; other indexes are ignored.
            1 -> if (pageIndex == 0) {
                (target as AnimationLayerView).stop()
            }
            3 -> {}
            else -> {
                val session = target as SODocSession
                if (session.isOpen && !session.isCancelled) {
                    // pageCount only grows: with pageCount 5, index 3 keeps 5 and index 7 raises
                    // it to 7.
                    session.pageCount = Math.max(pageIndex, session.pageCount)
                    val listener = session.listener
                    if (listener != null && session.isOpen) {
                        listener.onPageLoaded(pageIndex)
                    }
                }
            }
        }
    }

    /**
     * Forwards onLayoutCompleted only while the session is open.
     */
    override fun onLayoutDone() {
        val session = target as SODocSession
        val open = session.isOpen
        if (open) {
            val listener = session.listener
            if (listener != null && open) {
                listener.onLayoutCompleted()
            }
        }
    }

    /**
     * Returns the target set by the j_2 constructor; any other target fails the cast.
     */
    fun getProtoMatch(): j_2 = target as j_2

    /**
     * Passes item unchecked to the Consumer held in target.
     */
    override fun deliver(item: Any?) {
        (target as Consumer<Any?>).accept(item)
    }
}
