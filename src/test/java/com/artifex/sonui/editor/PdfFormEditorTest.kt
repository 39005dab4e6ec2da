/*
 * Robolectric tests for the PDF and form side of AppNUIActivity. They cover form fields filled
 * through their in-place editors, the edit menu with the clipboard, the page list's delete and
 * duplicate, password prompts, printing, Word comments in the note panel, thumbnails and zoom.
 * RecordingPrintManager shadows the platform print manager: `print` only stores the adapter in a
 * static field, and the tests then drive onLayout, onWrite and onFinish by hand. formPdf lays out
 * four AcroForm fields on one letter-size page, and `tap` turns page points into view pixels from
 * the page view's position, its factor and the scroll offset before it sends a down and an up.
 * State that outlives a test is cleared in tearDown or before use: DialogUtils.dialog, the
 * ConfigOptions.a() flags and RecordingPrintManager.printed.
 */
package com.artifex.sonui.editor

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.datastore.preferences.protobuf.j_2
import app.editor.ui.DialogUtils
import app.editor.ui.PoolOwner
import app.editor.ui.ResourceIds
import com.artifex.solib.ConfigOptions
import com.artifex.solib.SOPdfDoc
import com.artifex.solib.PdfFormDoc
import com.artifex.solib.PdfFormField
import com.artifex.solib.DocLibrary
import com.artifex.sonui.AppNUIActivity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kankan.wheel.widget.WheelView
import org.apache.pdfbox.Loader
import org.apache.pdfbox.cos.COSArray
import org.apache.pdfbox.cos.COSDictionary
import org.apache.pdfbox.cos.COSName
import org.apache.pdfbox.cos.COSString
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.PDResources
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceEntry
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog

/** Records what reaches the host's print manager, which Robolectric doesn't provide. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Replaces the platform's print. Each call overwrites the stored adapter, so only the last one
     * survives, and the returned job is always null.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        printed = adapter
        return null
    }

    companion object {
        /**
         * Static, so a test can read the adapter after the activity made the call; it keeps its
         * value across tests unless a test clears it.
         */
        var printed: PrintDocumentAdapter? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class PdfFormEditorTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        DialogUtils.dialog = null
        // Puts back the two flags that tests change: copy is turned off in the edit-menu test and
        // the document pool is turned on in the thumbnail test.
        ConfigOptions.a().copyEnabled = true
        ConfigOptions.a().documentPool = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drains the main looper after setup(), so the document has loaded before the caller touches
     * it.
     */
    private fun open(file: File) =
        Robolectric.buildActivity(AppNUIActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().also { idle() }

    private fun docView(activity: AppNUIActivity): NUIDocView = activity.nuiView.docView

    /**
     * childViews is indexed by page number, and the cast fails if that child is not a page view.
     */
    private fun page(view: DocView, n: Int) = view.childViews.get(n) as DocPageView

    /** Taps the view at the point of the page, in page points, as a finger would. */
    private fun tap(view: DocView, n: Int, x: Float, y: Float) {
        val page = page(view, n)
        // Example: page left 0, factor 2, scrollX 0 and x = 100 give vx = 200; top 50, y = 120 and
        // scrollY 30 give vy = 50 + 240 - 30 = 260.
        val vx = (page.left + x * page.factor - view.scrollX).toFloat()
        val vy = (page.top + y * page.factor - view.scrollY).toFloat()
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, vx, vy, 0))
        // The up comes 10 ms after the down at the same point, so the gesture reads as a tap, not
        // a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, vx, vy, 0))
        idle()
    }

    /**
     * Looks only at page 0's fields; a missing name throws NoSuchElementException.
     */
    private fun field(view: NUIDocView, name: String): PdfFormField =
        (view.getDoc() as PdfFormDoc).fields(0).first { it.name == name }

    /**
     * The centre of the field's rect, in page points, is tapped through `tap`.
     */
    private fun tapField(view: NUIDocView, name: String) =
        field(view, name).rect.let { tap(view.docView, 0, it.exactCenterX(), it.exactCenterY()) }

    /** A form with a text field, a number field, a checkbox and a choice. */
    private fun formPdf(name: String): File {
        val file = folder.newFile(name)
        PDDocument().use { doc ->
            val page = PDPage(PDRectangle.LETTER)
            doc.addPage(page)
            val form = PDAcroForm(doc)
            doc.documentCatalog.acroForm = form
            // Maps the resource name Helv to Helvetica, so the default appearance string "/Helv 12
            // Tf 0 g" resolves to 12-point text in black.
            form.defaultResources = PDResources().apply {
                put(COSName.getPDFName("Helv"), PDType1Font(Standard14Fonts.FontName.HELVETICA))
            }
            form.defaultAppearance = "/Helv 12 Tf 0 g"
            fun place(field: PDTerminalField, top: Float, width: Float) {
                // PDF y runs up from the page's bottom, so 792 - top - 20 puts a 20-point-high
                // widget with its top edge `top` points below the page's top. Example: top 100
                // spans y 672 to 692.
                field.widgets[0].rectangle = PDRectangle(50f, 792 - top - 20, width, 20f)
                field.widgets[0].page = page
                page.annotations.add(field.widgets[0])
                form.fields.add(field)
            }
            place(PDTextField(form).apply { partialName = "name" }, 100f, 200f)
            val amount = PDTextField(form).apply { partialName = "amount" }
            // Gives "amount" a format action that runs number-formatting JavaScript; the test
            // below relies on this to make it a field that rejects text.
            amount.cosObject.setItem(COSName.AA, COSDictionary().apply {
                setItem(COSName.F, COSDictionary().apply {
                    setItem(COSName.S, COSName.getPDFName("JavaScript"))
                    setItem(COSName.JS, COSString("AFNumber_Format(2, 0, 0, 0, \"\", true);"))
                })
            })
            place(amount, 140f, 200f)
            val box = PDCheckBox(form).apply { partialName = "agree" }
            val normal = COSDictionary()
            // The Yes look is a filled square and the Off look is empty. Setting AS to Off below
            // makes the box start unchecked.
            for (state in listOf("Yes", "Off")) {
                val look = PDAppearanceStream(doc).apply { bBox = PDRectangle(20f, 20f) }
                if (state == "Yes") PDPageContentStream(doc, look).use { it.addRect(4f, 4f, 12f, 12f); it.fill() }
                normal.setItem(state, look)
            }
            box.widgets[0].appearance = PDAppearanceDictionary().apply { normalAppearance = PDAppearanceEntry(normal) }
            box.widgets[0].cosObject.setName(COSName.AS, "Off")
            place(box, 180f, 20f)
            // The options are Red, Green and Blue; Green is set as the value below, so the wheel
            // test expects index 1 first.
            val colour = PDComboBox(form).apply { partialName = "colour"; setOptions(listOf("Red", "Green", "Blue")) }
            place(colour, 220f, 120f)
            // Each text field gets its own default appearance as well as the form's, so its value
            // has a font when it is drawn.
            doc.documentCatalog.acroForm.fields.forEach { if (it is PDTextField) it.defaultAppearance = "/Helv 12 Tf 0 g" }
            colour.defaultAppearance = "/Helv 12 Tf 0 g"
            (form.getField("name") as PDTextField).value = "Alice"
            // The prefilled values are what the editors later show when a field is tapped.
            colour.setValue("Green")
            doc.save(file)
        }
        return file
    }

    private fun pdf(name: String, pages: Int, password: String? = null): File {
        val file = folder.newFile(name)
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            // The given password is the user password, needed to open the file. Access permissions
            // are left at their defaults, and the key length is 128 bits.
            if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            doc.save(file)
        }
        return file
    }

    /** Waits for the form text editor's character bounds, which a worker thread fetches. */
    private fun awaitBounds(editor: PDFFormTextEditor) {
        // Stops once textChanged turns false or after 200 rounds, about a second plus idle time,
        // without failing; later assertions show whether the bounds arrived.
        repeat(200) {
            idle()
            if (!editor.textChanged) return
            Thread.sleep(5)
        }
    }

    @Test
    fun aTextFieldIsEditedThroughTheKeyboardAndCommittedWithDone() {
        val activity = open(formPdf("form.pdf")).get()
        val view = docView(activity)
        // Fields come back in the order they were added to the form.
        assertEquals(listOf("name", "amount", "agree", "colour"), (view.getDoc() as PdfFormDoc).fields(0).map { it.name })

        tapField(view, "name")
        val editor = activity.findViewById<PDFFormTextEditor>(ResourceIds.pdf_form_text_editor)
        assertEquals(View.VISIBLE, editor.visibility)
        assertEquals("Alice", editor.editText.text.toString())
        // The caret goes to the end of the five-character prefilled value, and commitText inserts
        // the new text there.
        editor.editText.setSelection(5)
        editor.editText.onCreateInputConnection(EditorInfo())!!.commitText(" Smith", 1)
        assertEquals("Alice Smith ", field(view, "name").b())

        // The bounds of the characters come from the field's font, one a character.
        view.docView.requestLayout()
        // The relayout requested just above starts the fetch of character bounds, which runs on a
        // worker thread.
        idle()
        awaitBounds(editor)
        // The value being edited is 12 characters, trailing space included, so 12 bounds are
        // expected, one per character.
        assertEquals(12, editor.charBounds.size)
        assertTrue(editor.charBounds[1].left > editor.charBounds[0].left)

        // Done hides the editor and commits the value, and the trailing space is gone.
        editor.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(View.GONE, editor.visibility)
        assertEquals("Alice Smith", field(view, "name").b())

        // A number field rejects text: the message shows and the editor stays.
        tapField(view, "amount")
        // Text in the number field must raise the alert and keep the editor open; a decimal then
        // passes.
        editor.editText.setText("many")
        editor.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(View.VISIBLE, editor.visibility)
        assertEquals("The field takes a number.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        editor.editText.setText("12.5")
        editor.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals("12.5", field(view, "amount").b())

        // The stand-in writes the values into the file it saves.
        val saved = File(folder.root, "saved.pdf")
        (view.getDoc() as SOPdfDoc).save(saved.path)
        // The saved copy is read back with PDFBox, showing the edited value reached the file.
        Loader.loadPDF(saved).use { assertEquals("Alice Smith", it.documentCatalog.acroForm.getField("name").valueAsString) }
    }

    @Test
    fun theEditMenuCutsCopiesAndPastesThroughTheClipboard() {
        val activity = open(formPdf("menu.pdf")).get()
        val view = docView(activity)
        tapField(view, "name")
        val editor = activity.findViewById<PDFFormTextEditor>(ResourceIds.pdf_form_text_editor)
        awaitBounds(editor)

        fun menu(): View = editor.popup.contentView
        // Selecting 0 to 2 covers the first two characters, so cut leaves the last three and puts
        // the cut text on the clipboard.
        editor.setSelectionRange(0, 2)
        editor.showEditMenu()
        menu().findViewById<View>(ResourceIds.cut).performClick()
        assertEquals("ice", editor.editText.text.toString())
        assertEquals("Al", DocLibrary.b(activity as android.content.Context))

        // The caret sits at 3, the end of the remaining text, so paste appends what was cut.
        editor.setSelectionRange(3, 3)
        editor.showEditMenu()
        menu().findViewById<View>(ResourceIds.paste).performClick()
        assertEquals("iceAl", editor.editText.text.toString())

        editor.showEditMenu()
        // Select all must select the whole five-character text and then hide its own row, since
        // nothing more can be selected.
        menu().findViewById<View>(ResourceIds.select_all).performClick()
        assertEquals(0 to 5, editor.selStart to editor.selEnd)
        assertEquals(View.GONE, menu().findViewById<View>(ResourceIds.select_all).visibility)

        // Copy is offered only while the configuration allows it, and cut then leaves the clipboard.
        ConfigOptions.a().copyEnabled = false
        // With copying turned off, the copy row is hidden. Cut still removes the text, but the
        // clipboard keeps the text put there earlier.
        editor.showEditMenu()
        assertEquals(View.GONE, menu().findViewById<View>(ResourceIds.copy).visibility)
        menu().findViewById<View>(ResourceIds.cut).performClick()
        assertEquals("", editor.editText.text.toString())
        assertEquals("Al", DocLibrary.b(activity as android.content.Context))
    }

    @Test
    fun spaceTogglesACheckboxAndEnterEndsItsEditing() {
        val activity = open(formPdf("check.pdf")).get()
        val view = docView(activity)
        tapField(view, "agree")
        val editor = activity.findViewById<PDFFormCheckboxEditor>(ResourceIds.pdf_form_checkbox_editor)
        assertEquals(View.VISIBLE, editor.visibility)

        // Each space flips the box: Off to Yes, back to Off, then Yes again after the third.
        editor.editText.text.append(" ")
        assertEquals("Yes", field(view, "agree").b())
        editor.editText.text.append(" ")
        assertEquals("Off", field(view, "agree").b())
        editor.editText.text.append(" ")

        // A newline ends editing, but the editor hides only after the looper runs, so the hide is
        // posted.
        editor.editText.text.append("\n")
        assertEquals(View.VISIBLE, editor.visibility)
        idle()
        assertEquals(View.GONE, editor.visibility)
        assertEquals("Yes", field(view, "agree").b())
    }

    @Test
    fun theWheelChoosesAnOptionAndCancelLeavesIt() {
        val activity = open(formPdf("choice.pdf")).get()
        val view = docView(activity)
        tapField(view, "colour")
        // The choice dialog opens on the field's current value, index 1. The update button commits
        // index 2, the last option.
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        val wheel = dialog.findViewById<WheelView>(ResourceIds.wheel)
        assertEquals(1, wheel.currentItem)
        wheel.currentItem = 2
        dialog.findViewById<View>(ResourceIds.sodk_editor_update_button).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("Blue", field(view, "colour").b())

        // Reopening shows the committed index 2; cancel then closes the dialog without applying
        // the index 0 picked on the wheel.
        tapField(view, "colour")
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(2, dialog.findViewById<WheelView>(ResourceIds.wheel).currentItem)
        dialog.findViewById<WheelView>(ResourceIds.wheel).currentItem = 0
        dialog.findViewById<View>(ResourceIds.sodk_editor_cancel_button).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("Blue", field(view, "colour").b())
    }

    @Test
    fun thePageListDeletesAndDuplicatesThePageItWasOpenedOn() {
        val activity = open(pdf("pages.pdf", 3)).get()
        val view = docView(activity)
        assertEquals(3, view.pageList.childViews.size())

        // Tapping the second thumbnail opens a popup for that page. Delete must lower the count to
        // two in the document, the view and a saved copy, and leave the list on page 1.
        tap(view.pageList, 1, 100f, 100f)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(ResourceIds.delete_page).performClick()
        idle()
        assertEquals(2, view.getDoc().r())
        assertEquals(2, view.pageCount)
        assertEquals(2, (view.getDoc() as SOPdfDoc).let { File(folder.root, "d.pdf").also { f -> it.save(f.path) } }.let { Loader.loadPDF(it).use { d -> d.numberOfPages } })
        assertEquals(1, view.pageList.currentPage)

        // Duplicating the page the list is on must bring the count back to three, with three page
        // views in the main view.
        tap(view.pageList, 1, 100f, 100f)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(ResourceIds.duplicate_page).performClick()
        idle()
        assertEquals(3, view.pageCount)
        assertEquals(3, view.docView.childViews.size())
        assertEquals(1, view.pageList.currentPage)
    }

    @Test
    fun anEncryptedPdfAsksForItsPasswordUntilItIsRight() {
        val activity = open(pdf("secret.pdf", 2, password = "open sesame")).get()
        val view = docView(activity)
        // Each answer types into the current prompt and confirms it, then returns that prompt so
        // the caller can check it closed.
        fun answer(password: String): AlertDialog {
            val prompt = DialogUtils.dialog!!
            prompt.findViewById<EditText>(ResourceIds.text_input).setText(password)
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            return prompt
        }
        // A wrong password closes that prompt and shows a new one, and no pages are loaded.
        val first = answer("wrong")
        assertFalse(first.isShowing)
        assertNotSame(first, DialogUtils.dialog)
        assertTrue(DialogUtils.dialog!!.isShowing)
        assertEquals(0, view.pageCount)

        // The right password loads both pages into the document and the view.
        answer("open sesame")
        assertEquals(2, view.pageCount)
        assertEquals(2, view.docView.childViews.size())
    }

    @Test
    fun cancellingThePasswordPromptLeavesTheDocument() {
        val activity = open(pdf("locked.pdf", 1, password = "pw")).get()
        // Cancelling the prompt must cancel the session and close the activity.
        DialogUtils.dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(docView(activity).session.isCancelled)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun printingHandsTheDocumentToThePrintManagerWhichWritesItsBytes() {
        val activity = open(formPdf("print.pdf")).get()
        val view = docView(activity)
        // doPrint ends in PrintManager.print, which the shadow captures.
        view.exportHelper.doPrint(view.getDoc())
        val adapter = RecordingPrintManager.printed!!

        var info: PrintDocumentInfo? = null
        // Layout runs with no old attributes and default new ones; the reported document name is
        // checked.
        adapter.onLayout(null, PrintAttributes.Builder().build(), CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(result: PrintDocumentInfo, changed: Boolean) { info = result }
        }, null)
        assertEquals("Name of file", info!!.name)

        val out = folder.newFile("printed.pdf")
        var written: Array<PageRange>? = null
        // The adapter writes through the descriptor and reports the ranges written. Reading the
        // file back shows the form's prefilled value survives printing.
        java.io.FileOutputStream(out).use {
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<PageRange>) { written = pages }
            })
        }
        assertEquals(PageRange.ALL_PAGES, written!![0])
        Loader.loadPDF(out).use { assertEquals("Alice", it.documentCatalog.acroForm.getField("name").valueAsString) }
        // onFinish must remove every print- file the adapter left in the cache directory.
        adapter.onFinish()
        assertTrue(activity.cacheDir.listFiles()!!.none { it.name.startsWith("print-") })
    }

    @Test
    fun printingACopyThatIsGoneReportsTheWriteAsFailed() {
        val activity = open(formPdf("gone.pdf")).get()
        val view = docView(activity)
        view.exportHelper.doPrint(view.getDoc())
        // The print- copy is deleted before onWrite, so the write fails and must report through
        // onWriteFailed.
        activity.cacheDir.listFiles()!!.filter { it.name.startsWith("print-") }.forEach { it.delete() }
        var failed = false
        java.io.FileOutputStream(folder.newFile("none.pdf")).use {
            RecordingPrintManager.printed!!.onWrite(arrayOf(PageRange.ALL_PAGES), ParcelFileDescriptor(it.fd), CancellationSignal(),
                object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFailed(error: CharSequence?) { failed = true }
                })
        }
        assertTrue(failed)
    }

    @Test
    fun aTapOnTheSpaceBetweenTwoWordsPlacesTheCaret() {
        val activity = open(formPdf("space.pdf")).get()
        val view = docView(activity)
        tapField(view, "name")
        val editor = activity.findViewById<PDFFormTextEditor>(ResourceIds.pdf_form_text_editor)
        editor.editText.setText("Alice Smith")
        view.docView.requestLayout()
        idle()
        awaitBounds(editor)
        // Bound index 5 is the space between the two words; scaleRect maps it into the editor's
        // coordinates, and a tap there must give a collapsed selection.
        val space = editor.scaleRect(editor.charBounds[5])
        editor.onTap(space.exactCenterX(), space.exactCenterY())
        assertEquals(editor.selStart, editor.selEnd)
    }

    private fun docxWithComment(name: String): File {
        val file = folder.newFile(name)
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            // The commentReference with id 7 ties this paragraph to the comment with the same id
            // in word/comments.xml.
            zip.write(("<w:document><w:body><w:p><w:r><w:t>Hello</w:t></w:r><w:r><w:commentReference w:id=\"7\"/></w:r></w:p>" +
                "</w:body></w:document>").toByteArray())
            zip.putNextEntry(ZipEntry("word/comments.xml"))
            // "&amp;" is the XML escape, so the author name shown reads with a plain ampersand.
            zip.write(("<w:comments><w:comment w:id=\"7\" w:author=\"Ann &amp; Co\" w:date=\"2024-03-01T10:00:00Z\">" +
                "<w:p><w:r><w:t>Check this</w:t></w:r></w:p></w:comment></w:comments>").toByteArray())
            zip.closeEntry()
        }
        return file
    }

    @Test
    fun aWordCommentOpensInTheNoteEditorAndCommitsItsText() {
        val activity = open(docxWithComment("notes.docx")).get()
        val view = docView(activity)
        // The stand-in marks a comment at its page's right edge.
        tap(view.docView, 0, 612f - 20f, 20f)
        // The tap just above hits a point 20 points in from the top-right corner of a 612-wide
        // page.
        val panel = view.docView.annotationEditor
        assertEquals(View.VISIBLE, panel.editorView.visibility)
        assertEquals("Ann & Co", panel.authorView.text.toString())
        assertEquals("Check this", panel.editText.text.toString())
        // The date is shown in the device's format, not as the file gives it.
        assertNotEquals("2024-03-01T10:00:00Z", panel.dateView.text.toString())
        assertTrue(panel.dateView.text.toString().startsWith("3/1/"))

        // A finger taps the note's text (the screen is in touch mode), and then the cover beside it.
        android.view.ViewRootImpl::class.java.getDeclaredMethod("ensureTouchMode", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(panel.editText.rootView.parent, true)
        // ensureTouchMode is called by reflection on the view root to put the window in touch
        // mode; focusing the note's text then shows the cover view.
        assertTrue(panel.editText.isInTouchMode)
        panel.editText.requestFocus()
        assertEquals(View.VISIBLE, panel.coverView.visibility)
        panel.editText.setText("Checked")
        // A click on the cover must hide it.
        panel.coverView.performClick()
        assertEquals(View.GONE, panel.coverView.visibility)

        // Leaving the note (a tap beside it) commits the text to the document.
        tap(view.docView, 0, 300f, 400f)
        // A tap elsewhere on the page closes the panel and commits the text, so reopening the
        // comment shows the new text.
        assertEquals(View.GONE, panel.editorView.visibility)
        tap(view.docView, 0, 612f - 20f, 20f)
        assertEquals("Checked", panel.editText.text.toString())
    }

    @Test
    fun anOpenedDocumentsThumbnailIsWrittenToItsCachePath() {
        // The thumbnail is written only with the document pool on, so a PoolOwner is created first
        // if none exists.
        ConfigOptions.a().documentPool = true
        PoolOwner.instance ?: PoolOwner(org.robolectric.RuntimeEnvironment.getApplication())
        val view = docView(open(pdf("thumb.pdf", 1)).get())
        val png = File(view.docSource.cachePath)
        assertTrue(png.length() > 0)
        // The byte is masked with 0xff to read it unsigned; 0x89 is the first byte of the PNG
        // signature.
        assertEquals(0x89, png.readBytes()[0].toInt() and 0xff)
    }

    @Test
    fun zoomingKeepsThePointAtTheTopLeft() {
        val view = docView(open(pdf("zoom.pdf", 3)).get())
        // The view is scrolled to 300 first; a zoom of 200 means scale 2.0, so the same document
        // point stays at the top when scrollY becomes 300 × 2 = 600.
        view.docView.scrollTo(0, 300)
        view.setZoom(200)
        idle()
        assertEquals(600, view.docView.scrollY)
        assertEquals(2.0f, view.docView.lastScale)
    }
}
