/*
 * Robolectric tests for OfficeReaderActivity, a reader that wraps a document view with a title,
 * page label, fast scroller, search bar, more-menu, share, print, export, favourites, dark mode
 * and a repository of recent files. Each test writes a small file into a temporary folder: a Word
 * zip with one text paragraph per page, a two-slide presentation zip, or a PDF through writePdf.
 * It then opens the file with an explicit view intent, and `open` drains the main looper after
 * setup(). The repository comes from the test application's Hilt component, so tests read the same
 * store the activity writes. That store is updated off the main thread, so checks on it go through
 * `await`, which idles and sleeps in turns. Menu rows are found by their shown string: `menu`
 * opens the more-menu dialog, searches its view tree for a TextView with that text and clicks it.
 * Printing goes through the RecordingPrintManager shadow declared with the form tests, which keeps
 * the adapter in a static field.
 */
package com.artifex.sonui.editor

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import app.prefs.AppPreferences
import com.artifex.solib.SOBitmap
import com.artifex.sonui.Hilt_MainApp
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.apache.pdfbox.Loader
import com.elnetra.featuremain.ui.pdfview.writePdf
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import repository.FileRepository

/**
 * The shadow sends the menu's print call to RecordingPrintManager.printed, since Robolectric
 * offers no working print service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class OfficeReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles until the check holds; the file records are read and written off the main thread. */
    private fun await(check: () -> Boolean) {
        // 200 rounds with a 10 ms sleep bound the wait at about two seconds plus idle time; the
        // check runs after each idle, so a condition that already holds returns at once.
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Pages are joined by page-break paragraphs, so pages = 3 gives three text paragraphs with two
     * breaks and no leading empty paragraph. `dir` lets a test place the file outside the
     * temporary folder, for example in the app's own storage.
     */
    private fun docx(name: String, pages: Int, dir: File = folder.root): File {
        val file = File(dir, name)
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            // each page holds a paragraph "Text of page N"
            val body = (1..pages).joinToString("<w:p><w:r><w:br w:type=\"page\"/></w:r></w:p>") { "<w:p><w:r><w:t>Text of page $it</w:t></w:r></w:p>" }
            zip.write("<w:document><w:body>$body</w:body></w:document>".toByteArray())
            zip.closeEntry()
        }
        return file
    }

    /** Two slides, each with a text box in the place a body takes. */
    private fun pptx(name: String): File {
        val file = File(folder.root, name)
        // The a, r and p prefixes are declared so every part is well-formed namespaced XML; the
        // URIs are placeholders.
        val ns = "xmlns:a=\"a\" xmlns:r=\"r\" xmlns:p=\"p\""
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(part: String, text: String) = zip.putNextEntry(ZipEntry(part)).also { zip.write(text.toByteArray()) }
            // putNextEntry closes the previous entry itself, and closing the stream closes the
            // last one, so `put` never calls closeEntry.
            put("ppt/presentation.xml", "<p:presentation $ns><p:sldIdLst><p:sldId r:id=\"a\"/><p:sldId r:id=\"b\"/></p:sldIdLst></p:presentation>")
            // The relationship ids a and b map the two sldId entries to their slide parts; slide
            // order follows the order of sldIdLst.
            put("ppt/_rels/presentation.xml.rels", "<Relationships><Relationship Id=\"a\" Target=\"slides/a.xml\"/>" +
                "<Relationship Id=\"b\" Target=\"slides/b.xml\"/></Relationships>")
            // "&amp;" is the XML escape, so the second slide's text reads "Thanks & bye", which
            // the print test expects.
            for ((part, text) in listOf("a" to "Quarterly results", "b" to "Thanks &amp; bye")) {
                put("ppt/slides/$part.xml", "<p:sld $ns><p:cSld><p:spTree><p:sp><p:txBody><a:p><a:r><a:t>$text</a:t></a:r></a:p>" +
                    "</p:txBody></p:sp></p:spTree></p:cSld></p:sld>")
            }
        }
        return file
    }

    private fun open(file: File): ActivityController<OfficeReaderActivity> {
        // setClassName makes the intent explicit, so it reaches this activity and no other handler
        // for view intents.
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
            .setClassName(RuntimeEnvironment.getApplication(), OfficeReaderActivity::class.java.name)
        val controller = Robolectric.buildActivity(OfficeReaderActivity::class.java, intent).setup()
        idle()
        return controller
    }

    /**
     * The cast to Hilt_MainApp reaches the generated component; the provider returns the
     * repository the activity uses, not a separate copy.
     */
    private fun repository() =
        (RuntimeEnvironment.getApplication() as Hilt_MainApp).generatedComponent().repositoryProvider.get() as FileRepository

    /**
     * Throws at once if the activity has no document view yet, instead of failing later with a
     * less clear error.
     */
    private fun BaseOfficeReaderActivity.view() = getDocView()!!

    private fun BaseOfficeReaderActivity.click(id: Int) {
        view().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Depth-first, children in order: each TextView adds its text and other leaves add nothing.
     * Used to find messages and menu rows on screen.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of the reader's menu that shows the text. */
    private fun BaseOfficeReaderActivity.menu(text: Int) {
        // The menu dialog exists only after the more button is clicked, so docDialogHolder is read
        // after this.
        click(R.id.doc_more)
        val menu = docDialogHolder!!.requireView()
        // Compares each TextView with the resolved string resource and returns the first match in
        // depth-first order; no match ends in a null-pointer error at performClick.
        fun find(view: View): View? = if (view is TextView && view.text == getString(text)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(menu)!!.performClick()
        idle()
    }

    /** A PDF with one page per text, written near the page's top. */
    private fun pdf(name: String, vararg texts: String): File = writePdf(File(folder.root, name), 12f, *texts)

    /** Types the text in the search box and presses the keyboard's search key. */
    private fun BaseOfficeReaderActivity.search(text: String) {
        view().searchBox.setText(text)
        // Firing IME_ACTION_SEARCH on the box runs the same path as the keyboard's search key.
        view().searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    /** The search's scroll has ended with the page's view in sight, and the overlay marks the match. */
    private fun BaseOfficeReaderActivity.assertShown(page: Int) {
        val docView = view().docView
        // A second of idle time lets the posted frames of the animated scroll run; computeScroll
        // then applies the scroller's final position.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        docView.computeScroll()
        val pageView = docView.childViews[page]
        // Passes only if the view has left the top and the page's span overlaps the visible window
        // from scrollY to scrollY + height.
        assertTrue(docView.scrollY > 0 && pageView.top < docView.scrollY + docView.height && pageView.bottom > docView.scrollY)
        assertEquals(View.VISIBLE, view().searchOverlay.visibility)
    }

    @Test
    fun aWordDocumentShowsItsTextAndTheSearchFindsAWordOnItsSecondPage() {
        val activity = open(docx("find.docx", 2)).get()
        val first = activity.view().docView.childViews[0] as DocPageView
        // At scale 1.0, a 612 by 792 bitmap matches a letter-size page in points, one pixel per
        // point.
        val bitmap = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888)
        first.page.a(1.0, PointF(), SOBitmap(bitmap)) {}
        // "Text of page 1" stands at the top left margin, and nothing below its line
        fun dark(top: Int, bottom: Int) = (top until bottom).sumOf { y -> (72 until 300).count { x -> bitmap.getPixel(x, y) and 0xff < 0x80 } }
        // A pixel counts as dark when its lowest byte, the blue channel, is below 0x80, within x
        // 72 to 299. Rows 72 to 85 must hold the first page's text; rows 90 to 699 must be blank,
        // showing the page break moved the next paragraph onto page two.
        assertTrue(dark(72, 86) > 50)
        assertEquals(0, dark(90, 700))
        // Upper case must still match the lower-case text on the second page, index 1.
        activity.search("PAGE 2")
        activity.assertShown(1)
    }

    @Test
    fun aWordInNoPageIsReportedOnceAfterTheSearchWentRound() {
        val activity = open(docx("none.docx", 2)).get()
        activity.search("page 1")
        // The search for a word that does exist runs first; the missing word must then give
        // exactly one "no result" bar among the window's views, with the search over and no search
        // dialog left.
        activity.search("zebra")
        val bars = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
            .filter { activity.getString(R.string.select_pdf_no_result_found) in texts(it) }
        assertEquals(1, bars.size)
        assertFalse(activity.view().doc.p())
        assertNull(activity.view().searchDialog)
    }

    @Test
    fun theSearchFindsAWordOnItsPageOfAPdf() {
        val activity = open(pdf("find.pdf", "Alpha", "Beta", "Dolphin here")).get()
        // The match is on the third page, index 2, and the search ignores case.
        activity.search("dolphin")
        activity.assertShown(2)
    }

    @Test
    fun aWordDocumentShowsItsPagesWithTheLabelAndTheFastScroller() {
        val activity = open(docx("letter.docx", 3)).get()
        val view = activity.view()
        assertTrue(view is NUIDocViewDoc)
        // The title shows the file's name, extension included.
        assertEquals("letter.docx", (view.titleView as TextView).text)
        assertEquals(View.VISIBLE, view.pageLabel.visibility)
        assertEquals("Page 1 of 3", view.pageLabel.text)
        // The view model's page total must match the three pages the Word file produces.
        assertEquals(3, activity.viewModel.totalPage.value)
        assertEquals(View.VISIBLE, activity.fastScroll.visibility)
        // once the view settled, the page count was given to the open file
        assertFalse(view.a0)
        assertEquals(3, activity.viewModel.currentFile!!.pageCount)
        // after a pause the page label hides
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(View.GONE, view.pageLabel.visibility)
        // no ad loads: the banner's place stays empty
        assertEquals(View.GONE, activity.binding.layoutBannerNative.visibility)
    }

    @Test
    fun shareOffersTheFileAndAnEmptyPathShowsAnError() {
        val file = docx("share.docx", 1)
        val activity = open(file).get()
        activity.click(R.id.doc_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertTrue(uri.path!!.endsWith(file.path))

        // With no current file, share takes its error path: nothing is started, and the
        // feedback_error text is put on screen.
        activity.viewModel.currentFile = null
        activity.click(R.id.doc_share)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.getString(R.string.feedback_error) in texts(activity.window.decorView))
    }

    @Test
    fun searchOpensTheSearchBarAndRotateFlipsTheOrientation() {
        val activity = open(docx("search.docx", 1)).get()
        val view = activity.view()
        // Text is typed before the bar opens, so the test can show that opening the search clears
        // it.
        view.searchBox.setText("old")
        activity.click(R.id.doc_search)
        assertEquals(View.VISIBLE, view.searchBar.visibility)
        assertEquals(View.VISIBLE, view.searchClose.visibility)
        assertEquals(View.GONE, view.toolbarView.visibility)
        assertTrue(view.searchBox.hasFocus())
        assertEquals("", view.searchBox.text.toString())
        activity.click(R.id.doc_search_close)
        assertEquals(View.GONE, view.searchBar.visibility)
        assertEquals(View.VISIBLE, view.toolbarView.visibility)

        // Rotate must request landscape from the starting orientation.
        activity.click(R.id.doc_rotate)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun favouriteIsSavedAndReadBackWhenTheFileOpensAgain() {
        val file = docx("fav.docx", 1)
        val activity = open(file).get()
        // The favourite flag is set in memory at once and a message is shown; the stored record
        // catches up later, so it is awaited.
        activity.menu(R.string.action_add_favorite)
        assertTrue(activity.viewModel.currentFile!!.isFavorite)
        assertTrue(activity.getString(R.string.home_favorited) in texts(activity.window.decorView))
        await { repository().getPdfFile(file.path)?.isFavorite == true }

        // A second activity on the same file must read the flag back from the repository
        // asynchronously and record a last-opened time.
        val again = open(file).get()
        await { again.viewModel.currentFile?.isFavorite == true }
        assertNotNull(again.viewModel.currentFile!!.lastOpened)
    }

    @Test
    fun darkModeFlipsAndIsKeptInTheSettings() {
        val file = docx("dark.docx", 1)
        // darkMode is a static field shared by every reader activity and every test, and is also
        // written to AppPreferences.
        open(file).get().menu(R.string.dark_mode)
        assertTrue(BaseOfficeReaderActivity.darkMode)
        assertTrue(AppPreferences(RuntimeEnvironment.getApplication()).isDarkMode())
        // Clearing the static and opening again shows the value is restored from the preferences.
        // The last line resets it so later tests start in light mode.
        BaseOfficeReaderActivity.darkMode = false
        open(file)
        assertTrue(BaseOfficeReaderActivity.darkMode)
        BaseOfficeReaderActivity.darkMode = false
    }

    @Test
    fun deleteAsksThenDeletesTheFileAndCloses() {
        val file = docx("gone.docx", 1)
        val activity = open(file).get()
        activity.menu(R.string.all_delete)
        // The delete confirmation is taken as the last DialogFragment in the manager; its positive
        // button deletes.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.requireView().findViewById<View>(R.id.tv_positive).performClick()
        idle()
        // Deleting removes the file, closes the reader and drops the repository record.
        assertFalse(file.exists())
        assertTrue(activity.isFinishing)
        assertNull(repository().getPdfFile(file.path))
    }

    @Test
    fun printHandsAPdfOfTheSlidesToThePrintManagerAndExportWritesIt() {
        val activity = open(pptx("talk.pptx")).get()
        // printed is static; clearing it means the assertion can only pass through this test's
        // print.
        RecordingPrintManager.printed = null
        activity.menu(R.string.all_print)
        val out = folder.newFile("printed.pdf")
        FileOutputStream(out).use {
            // onWrite writes the PDF through the file descriptor. The callback is left empty, so
            // the result is checked by reading the file back.
            RecordingPrintManager.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(),
                object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        // This local helper hides the class-level `texts`. It asserts that page 2 is 720 wide,
        // then returns each page's trimmed text, one entry per page.
        fun texts(pdf: File) = Loader.loadPDF(pdf).use { doc ->
            assertEquals(720f, doc.getPage(1).mediaBox.width)
            (1..doc.numberOfPages).map { PDFTextStripper().apply { startPage = it; endPage = it }.getText(doc).trim() }
        }
        assertEquals(listOf("Quarterly results", "Thanks & bye"), texts(out))

        // Export must write the same slides to talk.pdf in the public Downloads directory.
        activity.click(R.id.doc_export)
        assertEquals(listOf("Quarterly results", "Thanks & bye"),
            texts(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "talk.pdf")))
    }

    @Test
    fun sharedFilesCannotBeDeletedFromTheMenu() {
        val activity = open(docx("shared.docx", 1)).get()
        // Marking the record as shared must keep print in the more-menu but drop delete.
        activity.viewModel.currentFile!!.kind = filelist.PermissionStyle.Shared.value
        activity.click(R.id.doc_more)
        val rows = texts(activity.docDialogHolder!!.requireView())
        assertTrue(activity.getString(R.string.all_print) in rows)
        assertFalse(activity.getString(R.string.all_delete) in rows)
    }

    @Test
    fun backRecordsTheFileInRecentAndFinishes() {
        val file = docx("recent.docx", 2)
        val activity = open(file).get()
        // back: the framework's back finishes the activity (Robolectric's shadow of onBackPressed
        // skips the activity's own finish, so the test calls it)
        activity.finish()
        idle()
        // Finishing tears the view down and records the file, but the record is written off the
        // main thread, hence the await.
        assertTrue(activity.view().tornDown)
        assertTrue(activity.isFinishing)
        await { repository().getPdfFile(file.path) != null }
        assertEquals("recent.docx", repository().getPdfFile(file.path)!!.name)
    }

    @Test
    fun aFileInTheAppsOwnStorageIsNotRecorded() {
        val app = RuntimeEnvironment.getApplication()
        // filesDir is the app's own storage, where opened files are expected to stay out of the
        // repository.
        val file = docx("private.docx", 1, app.filesDir)
        val activity = open(file).get()
        activity.finish()
        idle()
        assertTrue(activity.isFinishing)
        // There is no positive condition to wait for, so a fixed sleep and a second idle give the
        // background writer time before its absence is asserted.
        Thread.sleep(100)
        idle()
        assertNull(repository().getPdfFile(file.path))
    }

    @Test
    fun aFileDeletedMeanwhileClosesTheReaderOnResume() {
        val file = docx("away.docx", 1)
        val controller = open(file)
        val activity = controller.get()
        // The path is set explicitly so the check on resume has a file to test; the file is then
        // deleted while the activity is paused.
        activity.viewModel.filePath = file.path
        controller.pause()
        file.delete()
        controller.resume()
        idle()
        // On resume, the missing file must produce the not_exist toast and close the reader.
        assertEquals(activity.getString(R.string.not_exist), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIntentWithoutAFileClosesTheReader() {
        val intent = Intent(Intent.ACTION_VIEW).setClassName(RuntimeEnvironment.getApplication(), OfficeReaderActivity::class.java.name)
        assertTrue(Robolectric.buildActivity(OfficeReaderActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun aNewIntentFromTheStoragesDocumentProviderKeepsTheReaderOpen() {
        val controller = open(docx("first.docx", 1))
        // The real file sits under the Download folder of external storage, and the content URI is
        // a documents-provider id for that same location.
        val shared = docx("shared.docx", 1, File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() })
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fshared.docx")
        // The shadow resolver returns this stream for the URI, so the content can be read even
        // though no provider is installed.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, shared.inputStream())
        controller.newIntent(Intent(Intent.ACTION_VIEW, uri))
        idle()
        // The view model must hold the real file path resolved from the URI, not the content URI.
        assertEquals(shared.path, controller.get().viewModel.filePath)
        // A pause and resume run the existence check on resume; the resolved path exists, so the
        // reader stays open.
        controller.pause().resume()
        idle()
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun saveShowsASpinnerAndSearchShowsItsProgressUntilCancelled() {
        val file = docx("save.docx", 1)
        val activity = open(file).get()
        val view = activity.view()
        val bytes = file.readBytes()
        // Marking the source modified gives save something to do. The spinner shows synchronously
        // on click and is dismissed once the queued save work has run.
        view.docSource.modified = true
        view.findViewById<View>(R.id.doc_save).performClick()
        val spinner = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(spinner.isShowing)
        idle()
        assertFalse(spinner.isShowing)
        assertFalse(view.docSource.modified)
        // The save leaves the file's bytes unchanged.
        assertTrue(bytes.contentEquals(file.readBytes()))

        view.searchBox.setText("word")
        view.searchText()
        // Only one queued task runs, enough for the progress dialog to appear without draining the
        // rest of the search.
        shadowOf(Looper.getMainLooper()).runOneTask()
        val progress = view.searchDialog as ProgressDialog
        assertTrue(progress.isShowing)
        assertTrue(view.doc.p())
        // The dialog's negative button cancels the search; the dialog then closes and searchDialog
        // is cleared.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(progress.isShowing)
        assertNull(view.searchDialog)
        assertFalse(view.doc.p())
    }
}
