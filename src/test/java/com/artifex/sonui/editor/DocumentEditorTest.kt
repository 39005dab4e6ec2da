/*
 * Robolectric tests that open generated files in AppNUIActivity through view intents and check
 * which document view is picked, how many page views it lays out, and how it handles new intents,
 * lifecycle events, keys and unreadable input. The helpers write each file into a temporary
 * folder: a PDF through PDFBox, a plain text file, or a zip holding only a minimal Word body.
 * `open` runs setup() and then drains the main looper, so loading posted during start-up has
 * finished before any assertion. Each test reaches the live document view through the activity's
 * nuiView and counts only the DocPageView children of its scrolling view.
 */
package com.artifex.sonui.editor

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import app.editor.ui.DialogUtils
import com.artifex.sonui.AppNUIActivity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DocumentEditorTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so names like "first.pdf"
     * can repeat across tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        // DialogUtils.dialog is a static slot that outlives the activity; clearing it keeps a
        // prompt left by one test from satisfying or breaking the null check in another.
        DialogUtils.dialog = null
    }

    /**
     * Robolectric holds posted main-thread work until the looper is idled; this runs everything
     * queued so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewIntent(file: File) = Intent(Intent.ACTION_VIEW, Uri.fromFile(file))

    /**
     * setup() drives create, start, resume and the first layout; the idle afterwards lets work
     * those steps posted complete.
     */
    private fun open(intent: Intent): ActivityController<AppNUIActivity> {
        val controller = Robolectric.buildActivity(AppNUIActivity::class.java, intent).setup()
        idle()
        return controller
    }

    private fun docView(controller: ActivityController<AppNUIActivity>): NUIDocView = controller.get().nuiView.docView

    /**
     * Reads the direct children of the inner scrolling view in child order and keeps only page
     * views, so other child types don't change the counts.
     */
    private fun pageViews(view: NUIDocView) =
        (0 until view.docView.childCount).map { view.docView.getChildAt(it) }.filterIsInstance<DocPageView>()

    /**
     * Every page is a blank PDPage of the default size; `pages` = 0 gives a document with no
     * pages.
     */
    private fun pdf(name: String, pages: Int): File {
        val file = folder.newFile(name)
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            doc.save(file)
        }
        return file
    }

    private fun text(name: String, lines: Int): File =
        folder.newFile(name).apply { writeText((1..lines).joinToString("\n") { "line $it" }) }

    /**
     * The body starts with an empty paragraph and adds one page-break paragraph per break, so
     * pageBreaks = 2 is expected to give three pages.
     */
    private fun docx(name: String, pageBreaks: Int): File {
        val file = folder.newFile(name)
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            val breaks = "<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>".repeat(pageBreaks)
            zip.write("<w:document><w:body><w:p/>$breaks</w:body></w:document>".toByteArray())
            zip.closeEntry()
        }
        return file
    }

    /**
     * Yields null both when no alert has been shown yet and when the latest alert has no message.
     */
    private fun latestMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun aPdfFromAnIntentShowsItsTwoPages() {
        val view = docView(open(viewIntent(pdf("two.pdf", 2))))
        assertTrue(view is NUIDocViewMuPdf)
        assertEquals(2, pageViews(view).size)
        // Page numbers are zero-based, while the label below counts from one.
        assertEquals(listOf(0, 1), pageViews(view).map { it.pageNumber })
        assertEquals("Page 1 of 2", view.getPageNumberText())
    }

    @Test
    fun textAndWordDocumentsOpenInTheirViews() {
        // Sixty short lines are expected to overflow one page of the text view and fill two.
        val txt = docView(open(viewIntent(text("notes.txt", 60))))
        assertTrue(txt is NUIDocViewOther)
        assertEquals(2, pageViews(txt).size)

        val word = docView(open(viewIntent(docx("letter.docx", 2))))
        assertTrue(word is NUIDocViewDoc)
        assertEquals(3, pageViews(word).size)
    }

    @Test
    fun aNewIntentAsksFirstOnlyWhenThereAreUnsavedChanges() {
        val controller = open(viewIntent(pdf("first.pdf", 1)))
        val first = docView(controller)

        // Unsaved changes: No keeps the open document, Yes replaces it.
        first.docSource.modified = true
        // The modified flag set just above is what makes this intent prompt before the open
        // document is replaced.
        controller.newIntent(viewIntent(pdf("second.pdf", 2)))
        idle()
        var dialog: AlertDialog = DialogUtils.dialog!!
        // Answering No must leave the same view instance in place and not torn down; second.pdf is
        // never opened.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertSame(first, docView(controller))
        assertFalse(first.tornDown)

        controller.newIntent(viewIntent(pdf("third.pdf", 2)))
        idle()
        dialog = DialogUtils.dialog!!
        // Answering Yes tears down the first view and builds a new one for the file named in this
        // latest intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val second = docView(controller)
        assertTrue(first.tornDown)
        assertNotSame(first, second)
        assertEquals("third.pdf", File(second.filePath).name)
        assertEquals(2, pageViews(second).size)

        // No changes: the new document replaces the old one at once.
        controller.newIntent(viewIntent(text("fourth.txt", 3)))
        idle()
        // A freshly opened view has no changes, so the next intent must replace it without storing
        // a prompt.
        assertNull(DialogUtils.dialog)
        assertTrue(second.tornDown)
        assertEquals("fourth.txt", File(docView(controller).filePath).name)
    }

    @Test
    fun anIntentWithoutAUriFinishes() {
        val controller = open(Intent(Intent.ACTION_VIEW))
        // With no data URI there is nothing to open, so the activity is expected to be finishing
        // straight after setup.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun activityEventsReachTheDocumentView() {
        val controller = open(viewIntent(pdf("events.pdf", 2)))
        val activity = controller.get()
        val view = docView(controller)
        assertTrue(view.resumed)
        controller.pause()
        assertFalse(view.resumed)
        controller.resume()
        assertTrue(view.resumed)

        // A key repeated within 100 ms is swallowed; after that it passes again.
        fun pageDown(time: Long) =
            activity.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN, 0))
        // KeyEvent's down and event times are both `time`, which is what the repeat check
        // compares; a press at 1000 scrolls down.
        assertTrue(pageDown(1000))
        val scrolled = view.docView.scrollY
        assertTrue(scrolled > 0)
        // The view is moved back to the top so the next press shows whether it scrolled.
        view.docView.scrollTo(0, 0)
        // 1080 is 80 ms after the press at 1000, inside the 100 ms window: onKeyDown still returns
        // true but the view stays at 0.
        assertTrue(pageDown(1080))
        assertEquals(0, view.docView.scrollY)
        // 1181 is more than 100 ms after both earlier presses, so this one scrolls again, by the
        // same distance as the first.
        assertTrue(pageDown(1181))
        assertEquals(scrolled, view.docView.scrollY)

        // A configuration change sets the pages up again.
        val page = pageViews(view).first()
        // The new configuration copies the current one; even so, the page views are expected to be
        // created again, two of them.
        controller.configurationChange(Configuration(activity.resources.configuration))
        idle()
        assertNotSame(page, pageViews(view).first())
        assertEquals(2, pageViews(view).size)

        // Back tears the view down and then closes the activity.
        activity.onBackPressed()
        idle()
        // Back must tear the view down before the activity finishes.
        assertTrue(view.tornDown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMissingFileOrAnUnknownTypeIsReported() {
        // The file is never created, so the open fails with the read error.
        open(viewIntent(File(folder.root, "gone.pdf")))
        assertEquals("The file can't be read.", latestMessage())

        // An unknown extension still gets NUIDocViewOther, with an error message and no pages.
        val view = docView(open(viewIntent(folder.newFile("data.xyz").apply { writeText("?") })))
        assertTrue(view is NUIDocViewOther)
        assertEquals("This type of file can't be opened.", latestMessage())
        assertEquals(0, pageViews(view).size)
    }
}
