/*
 * Robolectric tests that fill storage with real PDFs made by PDFBox, a folder and a text file,
 * then drive ExplorerActivity's recent list, create-new grids, preview pager and row actions. They
 * check the intents it starts, the files on disk and the stored per-document state. Row actions
 * are called with a bare View whose tag is the adapter item, the way the list's buttons carry it.
 * Editors the explorer starts are run through a full lifecycle by runEditor before the recent list
 * is read. Static dialog and permission-handler state and the documentPool and shareEnabled
 * options are put back after each test. The RecordingPrintManager shadow captures what is printed.
 */
package com.artifex.sonui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.datastore.preferences.protobuf.j_2
import app.R
import app.editor.ui.DialogUtils
import app.editor.ui.PoolOwner
import app.explorer.AppFile
import app.explorer.FileListItem
import app.explorer.LocalAppFile
import app.explorer.PageUpdateListener
import app.explorer.PreviewAdapter
import app.explorer.StoragePermissionHandler
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtil
import com.artifex.sonui.editor.BaseActivity
import com.artifex.sonui.editor.RecordingPrintManager
import com.artifex.sonui.editor.SOEditText
import com.artifex.sonui.editor.SlideShowActivity
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment

/** The explorer's file jobs on a storage folder the test fills: recent, create new, preview, open and the row and preview actions. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingPrintManager::class])
class ExplorerFilesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun setUp() {
        storage = folder.newFolder("storage")
        File(storage, "Letters").mkdirs()
        // Annual report.pdf gets 3 pages and minutes.pdf 1 page, so Annual is the larger file. The
        // rename test relies on that size difference.
        pdf("Annual report.pdf", 3)
        pdf("minutes.pdf", 1)
        File(storage, "notes.txt").writeText("notes")
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        // Write permission is granted up front, so start() never stops to ask.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        BaseActivity.permissionHandler = null
        DialogUtils.dialog = null
        // Tests change these two options, so they are reset to documentPool false and shareEnabled
        // true.
        ConfigOptions.a().documentPool = false
        ConfigOptions.a().shareEnabled = true
    }

    /**
     * Writes a real PDF with the given number of blank pages; use closes the document even if save
     * throws.
     */
    private fun pdf(name: String, pages: Int) = File(storage, name).also { f ->
        PDDocument().use { doc -> repeat(pages) { doc.addPage(PDPage()) }; doc.save(f) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start() = Robolectric.buildActivity(ExplorerActivity::class.java).setup().get().also { idle() }

    private fun names(a: ExplorerActivity) = a.fileListAdapter.items.map { it.file.path }

    private fun row(a: ExplorerActivity, name: String) = names(a).indexOf(name)

    /** A row button of the named file: its tag is the row's item. */
    private fun button(a: ExplorerActivity, name: String) = View(a).apply { tag = a.fileListAdapter.items[row(a, name)] }

    private fun preview(a: ExplorerActivity, name: String): PreviewAdapter {
        // The long-click listener is called directly because there is no row view; it opens the
        // preview panel for that row.
        a.fileListView.onItemLongClickListener.onItemLongClick(a.fileListView, null, row(a, name), 0)
        idle()
        return a.previewPager.adapter as PreviewAdapter
    }

    private fun answer(button: Int) {
        DialogUtils.dialog!!.getButton(button).performClick()
        idle()
    }

    /** Runs the editor the explorer started, then leaves it, as Back would. */
    private fun runEditor(started: Intent) {
        // Taking the editor all the way to destroy lets its closing steps run, and the recent-list
        // test depends on them.
        Robolectric.buildActivity(AppNUIActivity::class.java, started).setup().also { idle() }.pause().stop().destroy()
    }

    private fun recentTitles(a: ExplorerActivity) = a.recentAdapter.entries.map { it.title }

    @Test
    fun openedDocumentsShowInRecentNewestFirstAndMissingOnesAreForgotten() {
        val a = start()
        a.onClickRecent(null)
        // With nothing opened yet, the recent panel shows its empty message.
        assertTrue(a.findViewById<View>(R.id.no_recent_documents_found).isShown)
        for (name in listOf("minutes.pdf", "Annual report.pdf")) {
            a.fileListView.performItemClick(null, row(a, name), 0)
            runEditor(shadowOf(a).nextStartedActivity)
            // The pause gives the two opens different access times. Annual report.pdf, opened
            // second, is newest, so it is listed first.
            Thread.sleep(5)
        }
        a.onClickRecent(null)
        assertEquals(listOf("Annual report.pdf", "minutes.pdf"), recentTitles(a))
        assertFalse(a.findViewById<View>(R.id.no_recent_documents_found).isShown)
        // A pick opens the recent document.
        a.recentGrid.performItemClick(null, 1, 0)
        // Position 1 is minutes.pdf, which reopens in the editor by its file URI.
        assertEquals(Uri.fromFile(File(storage, "minutes.pdf")), shadowOf(a).nextStartedActivity.data)

        // A recent document whose file is gone is dropped from the list, and its entry keyed by
        // path is removed from the stored preferences.
        File(storage, "Annual report.pdf").delete()
        a.onClickRecent(null)
        assertEquals(listOf("minutes.pdf"), recentTitles(a))
        assertEquals(null, PoolOwner.preferences.getString(File(storage, "Annual report.pdf").path, null))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRecentThumbnailThatIsNoImageGetsThePlaceholder() {
        val a = start()
        val thumbnail = folder.newFile("thumbnail.png").apply { writeText("no image") }
        // Stores a state for minutes.pdf whose cachePath points at the file that is not an image.
        PoolOwner.instance.d(File(storage, "minutes.pdf").path, false).apply { cachePath = thumbnail.path }.commit()
        a.onClickRecent(null)
        // Building the cell loads the thumbnail; the undecodable file leaves a placeholder Bitmap
        // in its place.
        a.recentAdapter.getView(0, null, a.recentGrid)
        assertTrue(a.recentAdapter.entries[0].thumbnail is Bitmap)
    }

    @Test
    fun createNewAndTemplatesOpenACopyInTheDocumentsFolder() {
        val a = start()
        a.onClickCreateNew(null)
        idle()
        val grid = a.findViewById<SOFileGrid>(R.id.create_new_grid)
        // The grid shows each entry's thumbnail with its badge.
        assertTrue(ExplorerActivity.createNewTemplates[0].thumbnail is Bitmap)
        val docs = FileUtil.getDocumentsDir(a)
        // The second pick of the same blank finds the name taken and adds " (2)" before the
        // extension.
        for (name in listOf("document-blank.docx", "document-blank (2).docx")) {
            grid.performItemClick(null, 0, 0)
            assertEquals(Uri.fromFile(File(docs, name)), shadowOf(a).nextStartedActivity.data)
        }
        a.onClickTemplatesHeader(null)
        // Position 6 of the templates grid yields document-letter.docx, copied into the documents
        // folder with content.
        a.findViewById<SOFileGrid>(R.id.templates_grid).performItemClick(null, 6, 0)
        val letter = File(docs, "document-letter.docx")
        assertEquals(Uri.fromFile(letter), shadowOf(a).nextStartedActivity.data)
        assertTrue(letter.length() > 0)
    }

    @Test
    fun previewShowsTheDocumentsNameColourAndPageThumbnailsAndOpensAPage() {
        val a = start()
        val adapter = preview(a, "Annual report.pdf")
        assertTrue(a.findViewById<View>(R.id.preview_panel).isShown)
        assertEquals("Annual report.pdf", a.findViewById<TextView>(R.id.preview_short_name).text.toString())
        // The size icon is tinted with the PDF header colour through an SRC_IN colour filter.
        val pdfColor = a.getColor(R.color.sodk_editor_header_pdf_color)
        assertEquals(PorterDuffColorFilter(pdfColor, PorterDuff.Mode.SRC_IN),
            a.findViewById<ImageView>(R.id.preview_file_size_icon).drawable.colorFilter)
        // There is one preview page per PDF page, and page 0 has a rendered thumbnail.
        assertEquals(3, adapter.pageList.size)
        assertTrue(adapter.bitmaps[0] is Bitmap)
        // Print is offered for a PDF; Present stays hidden because the document is not a
        // presentation.
        assertEquals(View.VISIBLE, a.printButton.visibility)
        assertEquals(View.GONE, a.presentButton.visibility)
        // A page the document reports changed renders again.
        adapter.bitmaps.clear()
        // A PageUpdateListener for page 0 is built on the session's listener and given an empty
        // rectangle.
        PageUpdateListener(adapter.docSession.listener as j_2, 0).update(RectF())
        idle()
        assertTrue(adapter.bitmaps[0] is Bitmap)

        // A tap on the second page opens the editor with the preview's session at that page.
        a.previewPager.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(a).nextStartedActivity
        assertTrue(started.getBooleanExtra("SESSION", false))
        // Pager position 1 becomes START_PAGE 2, a one-based page number.
        assertEquals(2, started.getIntExtra("START_PAGE", 0))
        // FOREIGN_DATA carries the serialized AppFile, whose id is the file path.
        assertEquals(File(storage, "Annual report.pdf").path, AppFile.fromSerialized(started.getStringExtra("FOREIGN_DATA")).id)
        // An editor built from that intent opens the same file.
        val editor = Robolectric.buildActivity(AppNUIActivity::class.java, started).setup().get()
        idle()
        assertEquals(File(storage, "Annual report.pdf").path, editor.nuiView.docView.filePath)
    }

    @Test
    fun aPresentationsPreviewStartsTheSlideShow() {
        val pptx = File(storage, "slides.pptx")
        // A bundled pptx asset is copied into storage so the preview sees a presentation.
        app.assets.open("template-pptx-a.pptx").use { input -> pptx.outputStream().use { input.copyTo(it) } }
        val a = start()
        val adapter = preview(a, "slides.pptx")
        assertEquals(View.VISIBLE, a.presentButton.visibility)
        a.onPreviewSlideshow(null)
        assertEquals(SlideShowActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The slideshow uses the preview's session object, shared through the static field, rather
        // than opening its own.
        assertEquals(adapter.docSession, SlideShowActivity.session)
    }

    @Test
    fun renameTakesTheNameWithoutItsExtensionAndRefusesAnEmptyOrTakenName() {
        val a = start()
        val minutes = File(storage, "minutes.pdf")
        // The lastAccess value of 7 lets the test check that the stored state follows the file to
        // its new name.
        PoolOwner.instance.d(minutes.path, false).apply { lastAccess = 7 }.commit()
        // Opens the rename prompt, checks that it is filled with the name minus its extension,
        // optionally types new text and presses the given button.
        fun rename(name: String, to: String?, button: Int = DialogInterface.BUTTON_POSITIVE) {
            a.onClickControlRename(button(a, name))
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val field = shadowOf(dialog).view as SOEditText
            assertEquals(name.substringBeforeLast('.'), field.text.toString())
            if (to != null) field.setText(to)
            dialog.getButton(button).performClick()
            idle()
        }
        // Cancel leaves the file as it was.
        rename("minutes.pdf", "Minutes 2024", DialogInterface.BUTTON_NEGATIVE)
        assertTrue(minutes.exists())
        // OK adds the old extension, so "Minutes 2024" becomes Minutes 2024.pdf. The stored state
        // moves to the new path and the old path's entry is removed.
        rename("minutes.pdf", "Minutes 2024")
        val renamed = File(storage, "Minutes 2024.pdf")
        assertTrue(renamed.exists() && !minutes.exists())
        assertTrue("Minutes 2024.pdf" in names(a))
        assertEquals(7L, PoolOwner.instance.getState(renamed.path).lastAccess)
        assertEquals(null, PoolOwner.instance.getState(minutes.path))

        // A taken name leaves both files; an empty one is refused with a message.
        rename("Minutes 2024.pdf", "Annual report")
        // Annual report.pdf stays larger than the renamed one-page file, so it was not
        // overwritten.
        assertTrue(renamed.exists() && File(storage, "Annual report.pdf").length() > renamed.length())
        rename("Minutes 2024.pdf", "")
        assertEquals(a.getString(R.string.sodk_editor_invalid_file_name), shadowOf(DialogUtils.dialog).message.toString())
        assertTrue(renamed.exists())
        // The alert's OK brings the prompt back for the same file; the explorer stays.
        answer(DialogInterface.BUTTON_POSITIVE)
        // The prompt comes back filled with the current name.
        assertEquals("Minutes 2024", (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as SOEditText).text.toString())
        assertTrue(renamed.exists() && !a.isFinishing)
    }

    @Test
    fun deleteAsksAndYesDeletesWhileAFolderOnlyGetsTheMessage() {
        val a = start()
        // A folder gets only the is-a-directory message rather than a confirmation, and it stays
        // on disk.
        a.onClickControlDelete(button(a, "Letters"))
        assertEquals(a.getString(R.string.sodk_editor_is_a_directory, "Letters"), shadowOf(DialogUtils.dialog).message.toString())
        assertTrue(File(storage, "Letters").exists())

        // No keeps the file; a second attempt answered Yes deletes it and removes its row.
        a.onClickControlDelete(button(a, "notes.txt"))
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(File(storage, "notes.txt").exists())
        a.onClickControlDelete(button(a, "notes.txt"))
        answer(DialogInterface.BUTTON_POSITIVE)
        assertFalse(File(storage, "notes.txt").exists())
        assertFalse("notes.txt" in names(a))

        // The preview's delete closes the preview for the list.
        preview(a, "minutes.pdf")
        // Deleting from the preview closes the preview and shows the storage list again.
        a.onPreviewDelete(null)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertFalse(File(storage, "minutes.pdf").exists())
        assertTrue(a.findViewById<View>(R.id.storage_panel).isShown)
        assertEquals(listOf("Letters", "Annual report.pdf"), names(a))
    }

    @Test
    fun shareSendsAContentUriOfTheFileThroughAChooser() {
        val a = start()
        a.onClickControlShare(button(a, "minutes.pdf"))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a SEND intent whose type comes from the file's PDF extension.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a content URI from the app's provider whose path is "root" followed by the
        // absolute file path. Read permission is granted to the receiving app.
        assertEquals("content://com.elnetra.featuremain.provider/root" + File(storage, "minutes.pdf").path, uri.toString())
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // With sharing turned off, the preview's share starts nothing.
        ConfigOptions.a().shareEnabled = false
        preview(a, "minutes.pdf")
        a.onPreviewShare(null)
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun copyChoosesAFolderOfTheStorageAndCopiesTheFileThere() {
        val a = start()
        // Copy starts ChoosePathActivity to pick a destination folder.
        a.onClickControlCopy(button(a, "minutes.pdf"))
        val started = shadowOf(a).nextStartedActivity
        val chooser = Robolectric.buildActivity(ChoosePathActivity::class.java, started).setup().get()
        // Searches the chooser's view tree depth-first for its first ListView.
        fun listIn(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val list = listIn(chooser.window.decorView)!!
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // The rows are the storage root and its folders, labelled from "Storage".
        assertEquals(listOf("Storage", "Storage/Letters"), rows)
        // Picking Letters finishes the chooser and copies the file there with the same length.
        list.performItemClick(null, 1, 0)
        assertTrue(chooser.isFinishing)
        assertEquals(File(storage, "minutes.pdf").length(), File(storage, "Letters/minutes.pdf").length())
        // A second copy finds the name taken there and keeps the file that is there.
        ChoosePathActivity.callback.onFolderChosen(File(storage, "Letters").path)
        assertEquals(a.getString(R.string.sodk_editor_cant_copy, "minutes.pdf"), shadowOf(DialogUtils.dialog).message.toString())
    }

    @Test
    fun printHandsThePreviewedDocumentToThePrintManager() {
        val a = start()
        // Clears any earlier print so that only this preview's print can set the field.
        RecordingPrintManager.printed = null
        preview(a, "Annual report.pdf")
        a.onPreviewPrint(null)
        assertNotNull(RecordingPrintManager.printed)
    }

    @Test
    fun helpDocumentsOpenInTheEditorAndSupportOpensItsScreen() {
        val a = start()
        val docs = FileUtil.getDocumentsDir(a)
        a.onClickUserGuide(null)
        // Help documents open from the app's documents folder.
        assertEquals(Uri.fromFile(File(docs, "user-guide.pdf")), shadowOf(a).nextStartedActivity.data)
        a.onClickGettingStarted(null)
        assertEquals(Uri.fromFile(File(docs, "getting-started.pdf")), shadowOf(a).nextStartedActivity.data)
        a.onClickSupport(null)
        // Support starts DoSupportActivity instead of the editor.
        assertEquals(DoSupportActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDriveFileAsksForTheAccountsAndItsAccountCanBeLoggedOutOf() {
        val a = start()
        // A serialized record whose leading field is 2 is read back as an AppFileGoogleDrive; the
        // name and id fields are encoded.
        val drive = AppFile.fromSerialized("2|" + AppFile.encode("cloud.pdf") + "|--null--|" + AppFile.encode("id1") + "|FALSE|0|10")
        assertTrue(drive is AppFileGoogleDrive)
        // A local file goes on at once; a Drive file first asks for the accounts permission.
        val local = LocalAppFile(File(storage, "minutes.pdf"))
        AppFile.requestAccountsPermission(a, local, j_2(StoragePermissionHandler(a, a), false, local, 22))
        // For the local file the call goes ahead at once, and the editor starts on its file URI.
        assertEquals(Uri.fromFile(File(local.id)), shadowOf(a).nextStartedActivity.data)
        AppFile.requestAccountsPermission(a, drive, j_2())
        // The Drive file requests the accounts permission with request code 2. A grant reported as
        // 0 then sets permissionGranted.
        assertEquals(2, shadowOf(a).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        a.onRequestPermissionsResult(2, arrayOf(Manifest.permission.GET_ACCOUNTS), intArrayOf(0))
        assertTrue(AppFile.permissionGranted)

        // Log-out asks first; No leaves the list, Yes leaves the account for the storage root.
        val row = View(a).apply { tag = FileListItem(drive) }
        a.onClickControlLogout(row)
        // The confirmation title names the file.
        assertEquals(a.getString(R.string.sodk_editor_confirm_logout_title, "cloud.pdf"), shadowOf(DialogUtils.dialog as AlertDialog).title.toString())
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Moving into Letters before answering Yes shows that logging out returns the list to the
        // storage root.
        a.fileListView.performItemClick(null, row(a, "Letters"), 0)
        idle()
        a.onClickControlLogout(row)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Letters", "Annual report.pdf", "minutes.pdf", "notes.txt"), names(a))
    }
}
