/*
 * Robolectric tests that drive ExplorerActivity against a temporary folder installed as external
 * storage, checking the file list, breadcrumbs, storage-permission flow, panels, name filter, sort
 * menu and pause/resume. Each test builds the activity through start(), which may grant write
 * permission first and then drains the main looper, so work the activity posts has run before any
 * assertion. The helpers reduce the adapter items and breadcrumb buttons to plain strings, so
 * assertions compare lists of names. The activity leaves a permission handler and a current dialog
 * in static fields, and these are cleared after every test so no test sees another's leftovers.
 */
package com.artifex.sonui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import app.R
import app.editor.ui.DialogUtils
import app.editor.ui.DocumentSource
import app.explorer.StoragePermissionHandler
import com.artifex.solib.FileUtil
import com.artifex.sonui.editor.BaseActivity
import com.elnetra.featurefirst.splash.SplashActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class ExplorerActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val write = Manifest.permission.WRITE_EXTERNAL_STORAGE
    private lateinit var storage: File

    /** Two folders (one nested), documents of several types, a hidden file and folder, a lock file, a non-document. */
    @Before
    fun setUp() {
        // This folder is the root the explorer lists; the listing tests expect only the visible
        // folders and documents from it.
        storage = folder.newFolder("storage")
        for (dir in listOf("Reports/2024", "Letters", ".hidden")) File(storage, dir).mkdirs()
        // Sizes and times both follow the list index, so size and date order differ from name
        // order.
        val day = 86_400_000L
        for ((i, name) in listOf("notes.txt", "Annual report.pdf", "minutes.docx", "Reports/Q1 summary.pdf",
            "Reports/2024/Budget.pdf", ".private.pdf", "~\$minutes.docx", "data.bin").withIndex()) {
            // Each file gets 100 × (index + 1) bytes and a time of (10 − index) days after the
            // epoch. For example, data.bin at index 7 gets 800 bytes and 3 days, and notes.txt at
            // index 0 gets 100 bytes and 10 days.
            File(storage, name).apply { writeBytes(ByteArray(100 * (i + 1))); setLastModified(day * (10 - i)) }
        }
        // Environment.getExternalStorageDirectory() now returns the temporary folder, so the
        // explorer lists it as its storage root.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
    }

    @After
    fun tearDown() {
        // Both fields are static, so a handler or dialog left by one test would be visible to the
        // next one, for example to the assertNull in grantedPermissionSetsUpTheViews.
        BaseActivity.permissionHandler = null
        DialogUtils.dialog = null
    }

    /**
     * Robolectric's main looper is paused, so posted list refreshes and dialog callbacks run only
     * when it is drained here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * With granted = false the write permission stays missing, so setup() makes the activity ask
     * for it.
     */
    private fun start(granted: Boolean = true): ActivityController<ExplorerActivity> {
        if (granted) shadowOf(app).grantPermissions(write)
        return Robolectric.buildActivity(ExplorerActivity::class.java).setup().also { idle() }
    }

    /** The user's answer to the pending permission request, as the system hands it back. */
    private fun answerPermission(a: ExplorerActivity, granted: Boolean) {
        if (granted) shadowOf(app).grantPermissions(write)
        // Shapes the result the way the platform's permission request screen returns it: a names
        // array plus a results array, where 0 is PERMISSION_GRANTED and −1 is PERMISSION_DENIED.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(write))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (granted) 0 else -1))
        // Robolectric records requestPermissions as an activity started for result, and answering
        // that intent delivers onRequestPermissionsResult to the activity.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, answer)
        idle()
    }

    /**
     * Rows are compared by their file path as the adapter holds it; at these levels the tests
     * expect bare names.
     */
    private fun names(a: ExplorerActivity) = a.fileListAdapter.items.map { it.file.path }

    private fun crumbs(a: ExplorerActivity) = a.breadcrumbButtons.map { (it as Button).text.toString() }

    private fun openRow(a: ExplorerActivity, name: String) {
        // Only the position matters to the list's click handling here, so the view is null and the
        // id is 0.
        a.fileListView.performItemClick(null, names(a).indexOf(name), 0)
        idle()
    }

    private fun type(a: ExplorerActivity, text: String) = a.searchInput.setText(text)

    /**
     * Checks only the view's own visibility flag, not whether its parents are visible.
     */
    private fun shown(a: ExplorerActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    private fun answer(button: Int) {
        // DialogUtils.dialog holds the dialog the activity showed last; the !! fails the test if
        // there is none.
        DialogUtils.dialog!!.getButton(button).performClick()
        idle()
    }

    private fun message(dialog: AlertDialog?) = shadowOf(dialog).message.toString()

    @Test
    fun startListsTheStorageFoldersAndDocumentsUnderTheRootCrumb() {
        val a = start().get()
        // Folders come first, then documents, each in name order. The hidden file and folder, the
        // ~$ lock file and data.bin are left out, and nested files appear only inside their
        // folder.
        assertEquals(listOf("Letters", "Reports", "Annual report.pdf", "minutes.docx", "notes.txt"), names(a))
        assertEquals(listOf("Storage"), crumbs(a))
        assertFalse(shown(a, R.id.explorer_no_documents_found))
        // Starting the activity also creates the app's documents directory.
        assertTrue(FileUtil.getDocumentsDir(a).isDirectory)
    }

    @Test
    fun explorerIsTheLauncherEntryAfterTheSplash() {
        // Limiting the query to this package keeps launcher entries of other apps out of the
        // result.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entries = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo }
        assertEquals(listOf(SplashActivity::class.java.name, ExplorerActivity::class.java.name), entries.map { it.name })
        assertEquals(app.getString(R.string.sodk_editor_my_documents2), entries[1].loadLabel(app.packageManager))
    }

    @Test
    fun autoOpenStartsTheEditorOnceAndDropsAStateWhoseFileIsGone() {
        // The autoOpen key in the "general" preferences holds a serialized DocumentSource; a
        // non-empty value makes the explorer start the editor as soon as it starts.
        val prefs = app.getSharedPreferences("general", Context.MODE_PRIVATE)
        val pdf = File(storage, "Annual report.pdf").path
        val state = DocumentSource.serialize(DocumentSource(pdf, "Annual report.pdf", null))
        prefs.edit().putString("autoOpen", state).commit()
        val started = shadowOf(start().get()).nextStartedActivity
        assertEquals(AppNUIActivity::class.java.name, started.component!!.className)
        assertEquals(state, started.getStringExtra("STATE"))
        assertTrue(started.getBooleanExtra("STARTED_FROM_EXPLORER", false))
        // The used state is overwritten with an empty string rather than removed, so the second
        // start opens nothing.
        assertEquals("", prefs.getString("autoOpen", null))
        assertNull(shadowOf(start().get()).nextStartedActivity)

        // A state whose file does not exist is cleared in the same way, and no editor is started.
        prefs.edit().putString("autoOpen", DocumentSource.serialize(DocumentSource("/gone.pdf", "gone", null))).commit()
        assertNull(shadowOf(start().get()).nextStartedActivity)
        assertEquals("", prefs.getString("autoOpen", null))
    }

    @Test
    fun grantedPermissionSetsUpTheViews() {
        val a = start(granted = false).get()
        // The storage request uses request code 1, and the views stay unbuilt until it is granted.
        assertEquals(1, shadowOf(a).lastRequestedPermission.requestCode)
        assertFalse(a.viewInitialized)
        answerPermission(a, granted = true)
        assertEquals(5, names(a).size)
        // After a grant, the handler is cleared.
        assertNull(BaseActivity.permissionHandler)
    }

    @Test
    fun deniedWithRationaleAsksAgainOnYesAndEndsWithTheFinalNoticeOnNo() {
        // When the rationale flag is set, a denial shows the explanation dialog instead of
        // finishing.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(write, true)
        val a = start(granted = false).get()
        answerPermission(a, granted = false)
        assertEquals(a.getString(R.string.sodk_editor_permission_why), message(DialogUtils.dialog))
        answer(DialogInterface.BUTTON_POSITIVE)
        // Yes installs a StoragePermissionHandler and asks again with the same request code.
        assertTrue(BaseActivity.permissionHandler is StoragePermissionHandler)
        assertEquals(1, shadowOf(a).lastRequestedPermission.requestCode)

        answerPermission(a, granted = false)
        // No after the second denial shows the final notice, and only that notice's OK finishes
        // the activity.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(a.getString(R.string.sodk_editor_permission_final), message(DialogUtils.dialog))
        assertFalse(a.isFinishing)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(a.isFinishing)
    }

    @Test
    fun deniedWithoutRationaleFinishes() {
        // Robolectric reports no rationale by default, so this denial finishes the activity at
        // once.
        val a = start(granted = false).get()
        answerPermission(a, granted = false)
        assertTrue(a.isFinishing)
    }

    @Test
    fun panelsSwitchAndBackClosesTheMenuThenGoesUpThenLeaves() {
        val a = start().get()
        a.onClickRecent(null)
        assertTrue(shown(a, R.id.recent_panel) && shown(a, R.id.no_recent_documents_found))
        assertFalse(shown(a, R.id.storage_panel))
        a.onClickCreateNew(null)
        idle()
        assertTrue(shown(a, R.id.create_new_panel) && shown(a, R.id.create_new_sub_panel))
        assertTrue(a.findViewById<View>(R.id.create_new).isSelected)
        a.onClickTemplatesHeader(null)
        assertTrue(shown(a, R.id.templates_sub_panel))
        assertFalse(shown(a, R.id.create_new_sub_panel))
        a.onClickStorage(null)
        assertTrue(shown(a, R.id.storage_panel) && shown(a, R.id.sort_menu))
        assertFalse(shown(a, R.id.recent_panel) || shown(a, R.id.create_new_panel))

        val now = SystemClock.uptimeMillis()
        // An ACTION_DOWN at (5, 5) on the menu button opens the side menu. The right panel moves
        // aside by a negative right margin equal to the menu's width.
        a.findViewById<View>(R.id.menu).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        val menu = a.findViewById<View>(R.id.menu_panel)
        val right = a.findViewById<View>(R.id.right_panel).layoutParams as LinearLayout.LayoutParams
        assertTrue(shown(a, R.id.menu_panel) && shown(a, R.id.menu_cover))
        assertEquals(-menu.layoutParams.width, right.rightMargin)
        // The first Back closes the menu and puts the margin back to 0 before it does any folder
        // navigation.
        a.onBackPressed()
        assertFalse(shown(a, R.id.menu_panel) || shown(a, R.id.menu_cover))
        assertEquals(0, right.rightMargin)

        // Back from a subfolder returns to its parent, and the crumbs shrink to the root.
        openRow(a, "Letters")
        a.onBackPressed()
        idle()
        assertEquals(listOf("Storage"), crumbs(a))
        a.onBackPressed()
        assertFalse(a.isFinishing)
    }

    @Test
    fun foldersOpenAndCrumbsOrTheParentIconGoBackUp() {
        val a = start().get()
        openRow(a, "Reports")
        assertEquals(listOf("2024", "Q1 summary.pdf"), names(a))
        openRow(a, "2024")
        assertEquals(listOf("Budget.pdf"), names(a))
        assertEquals(listOf("Storage", "Reports", "2024"), crumbs(a))
        (a.breadcrumbButtons[1] as Button).performClick()
        idle()
        assertEquals(listOf("Storage", "Reports"), crumbs(a))
        assertEquals(listOf("2024", "Q1 summary.pdf"), names(a))
        // The storage icon jumps straight back to the root.
        a.findViewById<View>(R.id.storage_icon).performClick()
        idle()
        assertEquals(listOf("Storage"), crumbs(a))
        assertEquals(5, names(a).size)

        // A document row starts AppNUIActivity with a file URI of its full path.
        openRow(a, "Annual report.pdf")
        val started = shadowOf(a).nextStartedActivity
        assertEquals(AppNUIActivity::class.java.name, started.component!!.className)
        assertEquals(Uri.fromFile(File(storage, "Annual report.pdf")), started.data)
    }

    @Test
    fun nameFilterTakesWildcardsIgnoresCaseAndClears() {
        val a = start().get()
        // Without wildcards the text matches anywhere in the name, ignoring case: "REP" keeps
        // Reports and Annual report.pdf. "rep*" anchors at the start and keeps only Reports.
        // "*.PDF" anchors at the end and keeps only Annual report.pdf, because Q1 summary.pdf sits
        // inside Reports.
        type(a, "REP")
        assertEquals(listOf("Reports", "Annual report.pdf"), names(a))
        type(a, "rep*")
        assertEquals(listOf("Reports"), names(a))
        type(a, "*.PDF")
        assertEquals(listOf("Annual report.pdf"), names(a))
        type(a, "zzz")
        assertEquals(emptyList<String>(), names(a))
        assertTrue(shown(a, R.id.explorer_no_documents_found))
        // Clearing empties the text, restores the full list and hides the empty-list message.
        a.findViewById<View>(R.id.search_text_clear).performClick()
        assertEquals("", a.searchInput.text.toString())
        assertEquals(5, names(a).size)
        assertFalse(shown(a, R.id.explorer_no_documents_found))

        openRow(a, "Reports")
        // The filter applies to the folder currently open, not to the root.
        type(a, "q1")
        assertEquals(listOf("Q1 summary.pdf"), names(a))

        val imm = a.getSystemService(InputMethodManager::class.java)
        imm.showSoftInput(a.searchInput, 0)
        // Action 6 is EditorInfo.IME_ACTION_DONE, which hides the soft keyboard.
        a.searchInput.onEditorAction(6)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun sortMenuReordersTheListAndTheStoragePanelResetsItToName() {
        val a = start().get()
        val menu = a.findViewById<SortOrderMenu>(R.id.sort_menu)
        // The first two rows are always the folders, whatever the order, so only the documents are
        // compared.
        val documents = { names(a).drop(2) }
        // Child 2 orders minutes.docx (300 bytes, 8 days), then Annual report.pdf (200 bytes, 9
        // days), then notes.txt (100 bytes, 10 days). Child 1 gives the reverse.
        menu.getChildAt(2).performClick()
        idle()
        assertEquals(listOf("minutes.docx", "Annual report.pdf", "notes.txt"), documents())
        menu.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("notes.txt", "Annual report.pdf", "minutes.docx"), documents())
        assertTrue(names(a).take(2).containsAll(listOf("Letters", "Reports")))
        // Reopening the storage panel selects item 0 again, which restores name order.
        a.onClickStorage(null)
        idle()
        assertEquals(0, menu.selectedItem)
        assertEquals(listOf("Annual report.pdf", "minutes.docx", "notes.txt"), documents())
    }

    @Test
    fun pauseStopsTheFilterAndResumeListsTheFolderAgain() {
        val controller = start()
        val a = controller.get()
        // While paused, text changes leave the list unfiltered.
        controller.pause()
        type(a, "zzz")
        assertEquals(5, names(a).size)
        type(a, "")
        // A file added while paused appears only after resume re-lists the folder, and the filter
        // works again after that.
        File(storage, "agenda.pdf").writeText("%PDF")
        controller.resume()
        idle()
        assertEquals(6, names(a).size)
        type(a, "agenda")
        assertEquals(listOf("agenda.pdf"), names(a))
    }
}
