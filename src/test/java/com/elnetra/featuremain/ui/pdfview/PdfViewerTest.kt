/*
 * Exercises the PDF viewer activity on real PDF files written with PDFBox into a temporary folder:
 * paging, search, the menu actions, view modes, rotation, touch handling and text selection. Each
 * test opens a file through a view intent, drives the activity through its binding, its dialogs
 * and the main looper, then checks its view model, the repository records and the platform's
 * shadows. Search results live in a shared holder, which is reset after every test so hits never
 * carry over. Printing is checked through a shadow print manager that keeps the document adapter
 * instead of printing.
 */
package com.elnetra.featuremain.ui.pdfview

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.artifex.mupdfdemo.pageview.MuPDFPageView
import com.artifex.mupdfdemo.task.SearchTaskResult
import com.artifex.sonui.MainApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import helpers.AppHelper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import repository.FileRepository

@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = SearchTaskResult.set(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for work that finishes off the main thread. Each of up to 300 rounds runs the pending
     * looper tasks, checks the condition and sleeps 10 ms, so it gives up with an AssertionError
     * after about three seconds of sleeping.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /** A PDF with one page per text, the text written near the page's top. */
    private fun pdf(vararg texts: String): File = writePdf(folder.newFile("doc${texts.size}.pdf"), 28f, *texts)

    private fun open(file: File): BasePdfViewerActivity {
        // A file URI in a view intent is how the viewer receives the document, as it would when
        // another app opens it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // Idling lets the loading posted during setup finish before the test reads pages or the
        // indicator.
        idle()
        return activity
    }

    /**
     * The repository comes from the app's own component, so the test reads the same records the
     * viewer writes.
     */
    private fun repository() =
        (RuntimeEnvironment.getApplication() as MainApp).generatedComponent().repositoryProvider.get() as FileRepository

    /**
     * Searches a view tree depth first for the first view of the type that passes the match,
     * checking the view itself before its children; returns null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean = { true }): T? =
        if (type.isInstance(view) && match(type.cast(view)!!)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, match) } }

    /** Clicks the view showing [text] in the last sheet or dialog the activity shows. */
    private fun clickText(activity: BasePdfViewerActivity, text: String) {
        // The last dialog fragment is the one added most recently, so after a click it is the
        // sheet or confirmation that click just opened.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        find(sheet.dialog!!.window!!.decorView, TextView::class.java) { it.text.toString() == text }!!.performClick()
        idle()
    }

    private fun search(activity: BasePdfViewerActivity, text: String) {
        activity.binding.btnSearch.performClick()
        // Opening search swaps the title bar for the search bar, which the typing below relies on.
        assertEquals(View.VISIBLE, activity.binding.searchLayout.visibility)
        assertEquals(View.GONE, activity.binding.titleLayout.visibility)
        activity.binding.searchInput.setText(text)
        // The search runs when the keyboard's search action fires, and it counts as finished once
        // the loading indicator is gone.
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { !AppHelper.isLoadingShown(activity) }
    }

    @Test
    fun showsPagesAndIndicator() {
        val activity = open(pdf("one", "two", "three"))
        // There is one adapter item per page. The indicator is one-based, so the first page shows
        // as 1/3.
        assertEquals(3, activity.binding.readerView.adapter!!.itemCount)
        assertEquals("1/3", activity.binding.pageIndicator.text.toString())
        assertEquals("doc3.pdf", activity.binding.header.titleView.text.toString())
        // Each page row wraps its page view as its first child.
        assertTrue((activity.binding.readerView.getChildAt(0) as ViewGroup).getChildAt(0) is MuPDFPageView)
        // The title hands the file to the file actions.
        activity.binding.header.titleView.performClick()
        assertEquals("doc3.pdf", activity.fileActionHandler.handledFile!!.name)
    }

    @Test
    fun missingFileShowsFileErrorThenCloses() {
        val activity = open(File(folder.root, "gone.pdf"))
        // For a file that doesn't exist the viewer shows a single dialog, and confirming it
        // finishes the activity.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
            .findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goToPageJumpsAndRefusesBadNumbers() {
        val activity = open(pdf("one", "two", "three"))
        activity.binding.btnMenu.performClick()
        idle()
        clickText(activity, "Go to page")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val input = find(dialog.window!!.decorView, EditText::class.java)!!
        // An empty text, 0 and 4 all fall outside 1 to 3 for a three-page file, so the dialog must
        // stay open after each one.
        for (bad in listOf("", "0", "4")) {
            input.setText(bad)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertTrue(dialog.isShowing)
        }
        assertEquals("Page number, 1 to 3", input.error.toString())
        // The dialog takes one-based numbers while the view model counts from zero, so entering 3
        // gives current page 2 and the indicator 3/3.
        input.setText("3")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(2, activity.viewModel.currentPdf.currentPage)
        assertEquals("3/3", activity.binding.pageIndicator.text.toString())
    }

    @Test
    fun searchFindsTheWordOnEveryPageAndStepsThroughHits() {
        val activity = open(pdf("alpha", "beta", "beta gamma beta"))
        search(activity, "beta")
        val result = SearchTaskResult.get()!!
        // Hit pages are zero-based: beta is on the second and third pages, 1 and 2. The third
        // page's text holds it twice, so that page has two boxes, and the viewer moves to the
        // first hit page, 1.
        assertEquals(listOf(1, 2), result.hitPages())
        assertEquals(2, result.searchBoxes[2]!!.size)
        assertEquals(1, activity.viewModel.currentPdf.currentPage)
        // Next moves hit by hit across pages; past the last hit it reports no result.
        activity.binding.searchLayout.btnNext.performClick()
        // A selection is a pair of page and hit index. From the single hit on page 1, next goes to
        // page 2 hit 0, then to hit 1. A third next has nothing left and shows the toast while the
        // selection stays at 2, 1, so previous steps back to 2, 0.
        assertEquals(2 to 0, result.keyPositionSelect to result.indexSelect)
        activity.binding.searchLayout.btnNext.performClick()
        assertEquals(2 to 1, result.keyPositionSelect to result.indexSelect)
        activity.binding.searchLayout.btnNext.performClick()
        assertEquals("No results", ShadowToast.getTextOfLatestToast())
        activity.binding.searchLayout.btnPrevious.performClick()
        assertEquals(2 to 0, result.keyPositionSelect to result.indexSelect)
        // The page step goes round to the first page with hits.
        activity.binding.btnNextPage.performClick()
        assertEquals(1, result.keyPositionSelect)
        assertEquals(1, activity.viewModel.currentPdf.currentPage)
        // Clearing drops the search.
        activity.binding.searchLayout.btnClear.performClick()
        // Clear empties both the stored result and the input.
        assertNull(SearchTaskResult.get())
        assertEquals("", activity.binding.searchInput.text.toString())
    }

    @Test
    fun searchWithoutHitReportsNoResults() {
        val activity = open(pdf("alpha", "beta"))
        search(activity, "zzz")
        assertEquals("No results", ShadowToast.getTextOfLatestToast())
        // With no hit, the navigation arrows stay hidden.
        assertEquals(View.GONE, activity.binding.searchNavigation.visibility)
    }

    @Test
    fun editingTheSearchTextDropsTheFoundResult() {
        val activity = open(pdf("alpha", "beta"))
        search(activity, "beta")
        // Any change to the query after a search drops the stored result. The clear button stays
        // while text remains, and the navigation becomes invisible rather than gone.
        activity.binding.searchInput.setText("bet")
        assertNull(SearchTaskResult.get())
        assertEquals(View.VISIBLE, activity.binding.searchLayout.btnClear.visibility)
        assertEquals(View.INVISIBLE, activity.binding.searchNavigation.visibility)
    }

    @Test
    fun searchFindsHitsBeforeTheCurrentPage() {
        val activity = open(pdf("alpha", "beta", "gamma"))
        // Starting on the last page, the only hit is on page 0, so the search has to look back
        // from the current page and not only forward.
        activity.goToPage(2)
        search(activity, "alpha")
        assertEquals(0, SearchTaskResult.get()!!.keyPositionSelect)
        assertEquals(0, activity.viewModel.currentPdf.currentPage)
    }

    @Test
    fun deleteConfirmedRemovesFileClosesViewerAndTellsLists() {
        val file = pdf("one")
        val activity = open(file)
        val deleted = ArrayList<PdfFile>()
        // The collector starts before the delete so it is already listening when the viewer
        // reports the deleted file.
        activity.lifecycleScope.launch { activity.pdfEventManager.deletedFiles.collect { deleted.add(it) } }
        activity.binding.btnMenu.performClick()
        idle()
        // The first Delete is the menu entry; the second confirms it in the dialog that entry
        // opens.
        clickText(activity, "Delete")
        clickText(activity, "Delete")
        assertFalse(file.exists())
        assertTrue(activity.isFinishing)
        assertEquals(file.path, deleted.single().path)
    }

    @Test
    @Config(shadows = [PrintManagerWithoutPrinter::class])
    fun printHandsTheFileToThePrintManager() {
        val file = pdf("one")
        val activity = open(file)
        activity.binding.btnMenu.performClick()
        idle()
        clickText(activity, "Print")
        val out = folder.newFile("printed.pdf")
        val descriptor = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_WRITE_ONLY)
        // Asking the captured adapter to write all pages into a file must reproduce the original
        // bytes, so the viewer prints the file as it stands. Null is passed for the cancellation
        // signal, and the callback ignores every result.
        PrintManagerWithoutPrinter.adapter!!.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, null,
            object : PrintDocumentAdapter.WriteResultCallback() {})
        assertTrue(out.readBytes().contentEquals(file.readBytes()))
    }

    @Test
    fun shareOffersTheFileAsContentUri() {
        val activity = open(pdf("one"))
        activity.binding.btnMenu.performClick()
        idle()
        clickText(activity, "Share")
        val chooser = shadowOf(activity).nextStartedActivity
        // Share goes through a chooser wrapping a send intent. Its stream is a content URI from
        // the app's file provider, not a file path.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.elnetra.featuremain.provider", uri.authority)
    }

    @Test
    fun bookmarkIsSavedInTheRecordAndBackClosesAfterInterstitial() {
        val file = pdf("one")
        val activity = open(file)
        activity.binding.btnMenu.performClick()
        idle()
        val sheet = activity.actionSheet!!
        // The first checkbox in the action sheet is the bookmark toggle, and clicking it sets
        // favorite on the open record at once.
        find(sheet.dialog!!.window!!.decorView, CheckBox::class.java)!!.performClick()
        assertTrue(activity.viewModel.currentPdf.favorite)
        activity.closeActionSheet()
        // Back doesn't finish the activity at once, so the test polls until it does. By then the
        // record has been written and the repository holds the bookmark.
        activity.onBackPressed()
        waitUntil { activity.isFinishing }
        assertTrue(activity.exitRequested)
        assertTrue(repository().getPdfFile(file.path)!!.favorite)
    }

    @Test
    fun reopenedFileOpensAtTheSavedPage() {
        val file = pdf("one", "two", "three")
        open(file).goToPage(2)
        // The page is saved asynchronously, so the second open waits until the record holds page
        // 2; without that wait it would open at the start.
        waitUntil { repository().getPdfFile(file.path)?.currentPage == 2 }
        val again = open(file)
        // Restoring the saved page is also asynchronous on the reopened viewer.
        waitUntil { again.viewModel.currentPdf.currentPage == 2 }
        assertEquals("3/3", again.binding.pageIndicator.text.toString())
    }

    @Test
    fun viewModeSheetSwitchesToHorizontalAndPageByPage() {
        val activity = open(pdf("one", "two"))
        activity.binding.btnViewMode.performClick()
        idle()
        clickText(activity, "Horizontal")
        // Picking Horizontal turns the list's layout manager sideways, and the view model records
        // the mode.
        assertEquals(RecyclerView.HORIZONTAL, activity.layoutManager.orientation)
        assertTrue(activity.viewModel.isHorizontal)
        activity.binding.btnViewMode.performClick()
        idle()
        clickText(activity, "Page by page")
        // Page by page sets both the view mode value and its flag, and the test checks that the
        // two agree.
        assertEquals(2, activity.viewModel.viewMode)
        assertTrue(activity.viewModel.isPageByPage)
    }

    @Test
    fun rotateRequestsTheOtherOrientationAndKeepsTheLastPage() {
        val activity = open(pdf("one", "two", "three"))
        activity.goToPage(2)
        activity.binding.btnRotate.performClick()
        // The screen is in portrait here, so rotate asks for the platform's landscape value, 0,
        // and marks a rotation as running until the new configuration arrives.
        assertEquals(0, activity.requestedOrientation)
        assertTrue(activity.viewModel.isRotating)
        // The configuration change is delivered by hand, as a copy of the current one with
        // landscape set. Handling it ends the rotation and keeps the page that was showing, 2.
        activity.onConfigurationChanged(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        idle()
        assertFalse(activity.viewModel.isRotating)
        assertEquals(2, activity.viewModel.currentPdf.currentPage)
    }

    @Test
    fun tapTogglesControlsAndDraggedBarsReturnAfterThreeSeconds() {
        val activity = open(pdf("one", "two"))
        val page = (activity.binding.readerView.getChildAt(0) as ViewGroup).getChildAt(0)
        // A tap on a page hides the controls and enters fullscreen; a second tap brings them back.
        page.performClick()
        assertEquals(View.GONE, activity.binding.searchBar.visibility)
        assertTrue(activity.isFullscreen.value)
        page.performClick()
        assertEquals(View.VISIBLE, activity.binding.searchBar.visibility)
        assertEquals(View.VISIBLE, activity.binding.pageLabel.visibility)
        val reader = activity.binding.readerView
        val now = SystemClock.uptimeMillis()
        // Moving the finger 200 pixels up, from y 300 to y 100, counts as a drag. It hides the top
        // bar as invisible, so the bar keeps its space.
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        assertEquals(View.INVISIBLE, activity.binding.topBar.visibility)
        // Advancing the looper's clock by three seconds runs the delayed task that shows both bars
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.topBar.visibility)
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun selectionPopupCopiesTheTextUnderTheSelection() {
        val activity = open(pdf("alpha"))
        // Select mode makes a long press on a page start a text selection instead of scrolling.
        activity.binding.selectModeButton.performClick()
        val page = (activity.binding.readerView.getChildAt(0) as ViewGroup).getChildAt(0) as MuPDFPageView
        // scale() converts page points to view pixels. writePdf draws the text from x 72 on a
        // baseline at y 700, counted up from the bottom of a default page 792 points high. So x
        // 100 lies inside the word, and 792 - 710 turns a point just above the baseline into a
        // distance from the top, where touch coordinates start.
        val scale = page.scale()
        val x = 100f * scale
        val y = (792f - 710f) * scale
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        page.performLongClick()
        // The long press at the last touched point shows a popup with a single Copy action.
        // Clicking it puts the selected text on the clipboard and clears the page's selection.
        val popup = activity.editManager.popup!!
        assertEquals("Copy", (popup.contentView.findViewById<TextView>(R.id.tv_action)).text.toString())
        popup.contentView.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.isNotEmpty())
        assertNull(page.selection)
    }

    @Test
    fun scrollingDownShowsTheReachedPage() {
        val activity = open(pdf("one", "two", "three"))
        // Scrolling by the full scroll range carries the list to its end, so the last page becomes
        // the current one.
        activity.binding.readerView.scrollBy(0, activity.binding.readerView.computeVerticalScrollRange())
        idle()
        assertEquals("3/3", activity.binding.pageIndicator.text.toString())
    }

    @Test
    fun fastScrollerDragMovesThePages() {
        val activity = open(pdf("one", "two", "three"))
        val thumb = activity.binding.fastScroller.findViewById<View>(R.id.iv_scroll_thumb_vertical)
        // Placing the thumb at the bottom of the scroller's track and releasing it moves the pages
        // to the matching place, the last page, index 2. The 100 ms idle lets the posted jump run.
        thumb.translationY = (activity.binding.fastScroller.height - thumb.height).toFloat()
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, activity.viewModel.currentPdf.currentPage)
    }
}

/** The host's print manager with no printer: the job ends here, keeping the document adapter. */
@Implements(PrintManager::class)
class PrintManagerWithoutPrinter {
    companion object {
        /**
         * This is static so the test can reach the adapter the viewer handed over. It is never
         * reset, so each print test overwrites it.
         */
        var adapter: PrintDocumentAdapter? = null
    }

    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        // Returning null means no print job is created, so nothing is printed and the adapter
        // stays for the test to drive.
        Companion.adapter = adapter
        return null
    }
}

/** Writes a PDF with one page per text, the text near the page's top at the size; the PDF tests share it. */
internal fun writePdf(file: File, size: Float, vararg texts: String): File = file.also {
    // Each text gets its own default-size page. use closes the content stream and the document
    // even if writing fails.
    PDDocument().use { doc ->
        for (text in texts) {
            val page = PDPage().also(doc::addPage)
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), size)
                // PDF coordinates start at the bottom left, so y 700 on a page 792 points high
                // puts the text 92 points below the top and 72 points in from the left.
                it.newLineAtOffset(72f, 700f)
                it.showText(text)
                it.endText()
            }
        }
        // The document is saved before use closes it, and the file returned is the one passed in.
        doc.save(file)
    }
}
