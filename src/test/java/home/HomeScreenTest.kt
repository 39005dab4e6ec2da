/*
 * Tests the home screen of the main activity against a fake storage volume whose files each test
 * writes itself, with storage access granted or withheld per test. Files are given chosen ages so
 * the default newest-first order is known, and records in the app's repository add bookmarks,
 * last-opened times and locks. Each test starts the activity and waits for the home view model's
 * success state. It then reads the list's bound rows and the screen's binding, or checks the
 * intents and destinations the screen starts. A few tests cover pieces home uses on their own: the
 * crop fragment, window insets and the paste-aware text field.
 */
package home

import adapter.BindingViewHolder
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StoragePermissionDialog
import com.artifex.sonui.MainApp
import com.artifex.sonui.editor.OfficeReaderActivity
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.constant.SortType
import com.elnetra.featuremain.customviews.MonitoringEditText
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.main.MainAction
import com.elnetra.featuremain.ui.main.MainActivity
import com.elnetra.featuremain.ui.pdfview.PdfViewerActivity
import crop.CropFragment
import databinding.ItemPdfFileBinding
import filelist.FilesAdapter
import filelist.PdfListAdapter
import geometry.Point
import kotlinx.coroutines.runBlocking
import n0.MultiRoleCallback
import navigation.NavTarget
import navigation.PremiumTarget
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import repository.FileRepository
import repository.PdfFileRepository
import state.Success
import tool.ToolItem
import java.io.File
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MainApp
    /**
     * One day in milliseconds, 86,400,000, used to age files through setLastModified.
     */
    private val day = 24 * 3600_000L
    /**
     * This is a getter, so each use fetches the repository from the app's component again.
     */
    private val records get() = app.generatedComponent().repositoryProvider.get() as FileRepository

    @Before
    fun deviceHasOneEmptyStorageVolumeTheAppMayNotReadYet() {
        ShadowEnvironment.addExternalDir("storage")
        Environment.getExternalStorageDirectory().listFiles()?.forEach { it.deleteRecursively() }
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
    }

    /**
     * Granting the permission is what lets home read the volume; tests that skip it see no files.
     */
    private fun grantStorage() = shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

    /**
     * The file holds its own name as text, so its size in bytes equals the name's length, and its
     * modified time is set back by age. The path is returned because it is the key the repository
     * uses.
     */
    private fun doc(name: String, age: Long = 0) = File(Environment.getExternalStorageDirectory(), name).apply {
        writeText(name)
        setLastModified(System.currentTimeMillis() - age)
    }.path

    /**
     * Background work runs on real threads, so each of five rounds sleeps 20 ms and then runs 200
     * ms of looper time for whatever that work posted.
     */
    private fun idle() = repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun start(): MainFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main activity hosts one fragment, and home is that fragment's first child.
        val home = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as MainFragment
        // Polls up to 50 rounds of idle until the view model's state is Success, then idles once
        // more so the list has been bound.
        for (i in 0 until 50) if (home.mainViewModel().uiState.value is Success) break else idle()
        idle()
        return home
    }

    private fun rows(home: MainFragment): List<ItemPdfFileBinding> {
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Each attached row's holder is a binding holder over a file row binding; the cast fails
        // for any other kind of row.
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as BindingViewHolder).binding as ItemPdfFileBinding }
    }

    private fun names(home: MainFragment) = rows(home).map { it.nameText.text.toString() }

    /**
     * single() fails if no row, or more than one row, shows the name.
     */
    private fun row(home: MainFragment, name: String) = rows(home).single { it.nameText.text.toString() == name }

    @Test
    fun listShowsTheStorageDocumentsWithTheirRecords() {
        grantStorage()
        val old = doc("b.pdf", 2 * day)
        doc("a.docx")
        doc("c.xlsx", day / 2)
        doc("notes.txt")
        // The record marks b.pdf as opened and bookmarked, while the lock is stored separately
        // through the PDF repository.
        records.updateFile(PdfFile(old, "b.pdf", 5, 3, lastOpened = Date(), favorite = true))
        PdfFileRepository(app.appPreferences).setLocked(old, true)
        val home = start()

        // The text file is left out, and the rest are newest first: a.docx is new, c.xlsx is half
        // a day old and b.pdf is two days old.
        assertEquals(listOf("a.docx", "c.xlsx", "b.pdf"), names(home))
        val pdf = row(home, "b.pdf")
        // The locked file shows its icon selected. Its size is 5 B because the file holds its
        // five-character name.
        assertTrue(pdf.fileIcon.isSelected)
        assertEquals("5 B", pdf.sizeText.text.toString())
        assertEquals(View.VISIBLE, pdf.bookmarkView.visibility)
        assertEquals(View.GONE, pdf.newBadge.visibility)
        val word = row(home, "a.docx")
        assertFalse(word.fileIcon.isSelected)
        assertEquals(R.drawable.ic_word, shadowOf(word.fileIcon.drawable).createdFromResId)
        assertEquals(View.GONE, word.bookmarkView.visibility)
        // The Word file has no record, so it shows no bookmark and does show the new badge, unlike
        // b.pdf.
        assertEquals(View.VISIBLE, word.newBadge.visibility)
        assertEquals(View.VISIBLE, home.binding().ivSecondaryAction.visibility)
        // Tool tiles sit in the tools layout in ToolItem order, so a tool's ordinal finds its
        // tile. The scan tile is tagged new and the first tile is not.
        val scan = home.binding().layoutTools.getChildAt(ToolItem.ScanToPdf.ordinal)
        assertEquals(app.getString(R.string.tool_scan), scan.findViewById<TextView>(R.id.tv_label).text.toString())
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.iv_tag_new).visibility)
        assertEquals(View.GONE, home.binding().layoutTools.getChildAt(0).findViewById<View>(R.id.iv_tag_new).visibility)
        assertEquals(app.getString(R.string.home_premium), home.binding().premiumRow.findViewById<TextView>(R.id.tv_feature_desc).text)
    }

    @Test
    fun withoutReadableFilesTheEmptyStateShows() {
        // The file exists but no access is granted, so home can't read it. It shows the empty
        // state with the primary action hidden and no loading view.
        doc("a.pdf")
        val home = start()
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.empty_layout).visibility)
        assertEquals(0, rows(home).size)
        assertEquals(View.GONE, home.binding().ivPrimaryAction.visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.loading_view).visibility)
    }

    @Test
    fun withoutStorageAccessHomeAsksOnceAndListsTheDocumentsWhenGranted() {
        doc("a.pdf")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val home = controller.get().supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as MainFragment
        // Home asks for access in a dialog tagged storage_permission, styled after the view
        // model's permission style.
        val dialog = home.childFragmentManager.findFragmentByTag("storage_permission") as StoragePermissionDialog
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(home.mainViewModel().permissionStyle.value, dialog.permissionStyle)

        dialog.requireView().findViewById<View>(R.id.btn_open_setting).performClick()
        idle()
        // The settings button opens the system's all-files access page for this package.
        val settings = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
        // On return from settings, home drops the dialog and does not ask again, while the list
        // stays empty because access is still denied.
        controller.pause().resume()
        idle()
        assertNull(home.childFragmentManager.findFragmentByTag("storage_permission"))
        assertEquals(0, rows(home).size)

        grantStorage()
        // After the grant, the next resume lists the file.
        controller.pause().resume()
        idle()
        assertEquals(listOf("a.pdf"), names(home))
    }

    @Test
    fun bottomTabsShowRecentAndBookmarkedFiles() {
        grantStorage()
        records.updateFile(PdfFile(doc("opened.pdf"), "opened.pdf", 0, 0, lastOpened = Date()))
        records.updateFile(PdfFile(doc("marked.pdf"), "marked.pdf", 0, 0, favorite = true))
        doc("other.pdf")
        val home = start()
        val tabs = home.binding().bottomNavigation.getChildAt(0) as ViewGroup
        fun icon(tab: Int) = tabs.getChildAt(tab).findViewById<View>(R.id.iv_icon)

        // The second tab shows only recently opened files and hides the sort action. The chosen
        // tab is kept in the view model's saved state under key_current_bottom_bar_position.
        tabs.getChildAt(1).performClick()
        idle()
        assertEquals(1, home.homeState().tabIndex)
        assertEquals(1, home.mainViewModel().savedState.get<Int>("key_current_bottom_bar_position"))
        assertEquals(listOf("opened.pdf"), names(home))
        assertEquals(View.GONE, home.binding().ivSecondaryAction.visibility)
        assertTrue(icon(1).isSelected)
        assertFalse(icon(0).isSelected)

        // The third tab lists bookmarked files, and the sort action returns there.
        tabs.getChildAt(2).performClick()
        idle()
        assertEquals(listOf("marked.pdf"), names(home))
        assertEquals(View.VISIBLE, home.binding().ivSecondaryAction.visibility)
    }

    @Test
    fun sortChoiceIsSavedAndResortsTheList() {
        grantStorage()
        doc("b.pdf")
        doc("a.pdf", day)
        doc("c.pdf", 2 * day)
        val home = start()
        // By default the newest file comes first: b.pdf is new, a.pdf is a day old and c.pdf two
        // days old.
        assertEquals(listOf("b.pdf", "a.pdf", "c.pdf"), names(home))

        home.binding().ivSecondaryAction.performClick()
        idle()
        // The sort dialog lists the types in SortType order, so the item at Name's ordinal picks
        // sorting by name. The choice is saved in the preferences and the list resorts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(SortType.Name.ordinal)
        idle()
        assertEquals(SortType.Name.ordinal, app.appPreferences.sortType)
        assertEquals(listOf("a.pdf", "b.pdf", "c.pdf"), names(home))
    }

    @Test
    fun headerActionsLeadToTheirDestinations() {
        grantStorage()
        doc("a.pdf")
        val home = start()
        home.binding().ivPrimaryAction.performClick()
        home.binding().premiumRow.performClick()
        home.binding().tvSettings.performClick()
        // Search, premium and settings reach the host activity as destinations, in the order they
        // were clicked.
        assertEquals(listOf(NavTarget.Search, PremiumTarget(true), NavTarget.Settings), home.hostActivity().destinations)
    }

    @Test
    fun toolTileRunsItsToolAfterTheInterstitialOnlyWithFilePermission() {
        val home = start()
        val compress = home.binding().layoutTools.getChildAt(ToolItem.Compress.ordinal)
        // Without file access the tile does nothing: the selected tool id stays -1 and no
        // destination is sent.
        compress.performClick()
        idle()
        assertEquals(-1, home.selectedToolId)
        assertTrue(home.hostActivity().destinations.isEmpty())

        grantStorage()
        // With access, the tile selects the tool by its id and sends the compress action to the
        // host.
        compress.performClick()
        idle()
        assertEquals(ToolItem.Compress.id, home.selectedToolId)
        assertEquals(listOf(MainAction.Compress), home.hostActivity().destinations)
    }

    @Test
    fun tappingARowOpensTheFileInItsViewer() {
        grantStorage()
        val pdf = doc("a.pdf")
        doc("b.docx", day)
        val home = start()
        val activity = shadowOf(home.requireActivity())

        // A PDF opens in the PDF viewer with its file URI, and its record is marked as opened.
        row(home, "a.pdf").root.performClick()
        idle()
        val viewer = activity.nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals(Uri.fromFile(File(pdf)), viewer.data)
        assertTrue(records.getPdfFile(pdf)!!.isOpened)

        // Other documents open in the office reader.
        row(home, "b.docx").root.performClick()
        idle()
        assertEquals(OfficeReaderActivity::class.java.name, activity.nextStartedActivity.component!!.className)
    }

    @Test
    fun homeListFollowsTheFilesDeletedAndBookmarkedInTheViewer() {
        grantStorage()
        // These are real one-page PDFs, because the viewer opens them and does not just list them.
        val (gone, kept) = listOf("gone.pdf", "kept.pdf").map { name ->
            File(Environment.getExternalStorageDirectory(), name).also { file -> PDDocument().use { it.addPage(PDPage()); it.save(file) } }
        }
        val home = start()
        // Opens the named file from home, builds the viewer from the intent home started, and
        // opens the viewer's menu.
        fun openMenu(name: String): PdfViewerActivity {
            row(home, name).root.performClick()
            idle()
            val intent = shadowOf(home.requireActivity()).nextStartedActivity
            val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
            idle()
            viewer.binding.btnMenu.performClick()
            idle()
            return viewer
        }
        fun tap(viewer: PdfViewerActivity, text: String) {
            val shown = viewer.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            // findViewsWithText also matches views whose text only contains the wanted text, so
            // the exact match is picked from what it finds.
            val views = ArrayList<View>().also { shown.dialog!!.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            views.first { (it as TextView).text.toString() == text }.performClick()
            idle()
        }

        val deleting = openMenu("gone.pdf")
        // The first tap is the menu's Delete and the second is the confirmation's; home then drops
        // the deleted file from its list.
        tap(deleting, "Delete")
        tap(deleting, "Delete")
        assertFalse(gone.exists())
        assertEquals(listOf("kept.pdf"), names(home))

        val bookmarking = openMenu("kept.pdf")
        // The test polls until back has finished the viewer, and only then checks the bookmarks
        // tab for the file.
        tap(bookmarking, "Bookmark")
        bookmarking.closeActionSheet()
        bookmarking.onBackPressed()
        for (i in 0 until 50) if (bookmarking.isFinishing) break else idle()
        val tabs = home.binding().bottomNavigation.getChildAt(0) as ViewGroup
        tabs.getChildAt(2).performClick()
        idle()
        assertEquals(listOf(kept.name), names(home))
    }

    @Test
    fun tappingTheBookmarkMarkTakesTheBookmarkOff() {
        grantStorage()
        val path = doc("a.pdf")
        records.updateFile(PdfFile(path, "a.pdf", 0, 0, favorite = true))
        val home = start()
        row(home, "a.pdf").bookmarkView.performClick()
        idle()
        // Tapping the bookmark mark on a row clears the bookmark in the record and hides the mark.
        assertFalse(records.getPdfFile(path)!!.isBookmarked)
        assertEquals(View.GONE, row(home, "a.pdf").bookmarkView.visibility)
    }

    @Test
    fun onlyAReportedSubscriptionShowsTheThanks() {
        val home = start()
        val slot = home.binding().layoutBannerNative
        // The banner slot stays hidden and empty, and no toast shows until a subscription is
        // reported.
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
        assertNull(ShadowToast.getLatestToast())

        // Reporting a subscription shows a thanks toast with a custom text view, and the slot
        // stays hidden.
        home.billing.reportSubscription()
        idle()
        @Suppress("DEPRECATION")
        val message = ShadowToast.getLatestToast().view as TextView
        assertEquals(app.getString(R.string.iap_subscription_successful), message.text.toString())
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun lockToggleFlipsThroughTheRepositoryAndDeniesOtherFiles() {
        grantStorage()
        val pdf = doc("a.pdf")
        doc("b.docx", day)
        val home = start()
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as FilesAdapter

        // Rows follow newest-first order, so index 0 is a.pdf and index 1 is the older b.docx.
        // Toggling a.pdf's lock returns true, stores the lock and selects its icon.
        assertTrue(runBlocking { PdfListAdapter.updateLockState(adapter, 0, adapter.currentList[0]) })
        idle()
        assertEquals(true, PdfFileRepository(app.appPreferences).isLocked(pdf))
        assertTrue(row(home, "a.pdf").fileIcon.isSelected)

        // Locking a file that isn't a PDF returns false and shows the denial toast.
        assertFalse(runBlocking { PdfListAdapter.updateLockState(adapter, 1, adapter.currentList[1]) })
        assertEquals(app.getString(R.string.home_lock_denied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectionModeShowsTheCircleCheckboxSelectedOnTheChosenRow() {
        grantStorage()
        doc("a.pdf")
        val home = start()
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as FilesAdapter
        // Selection mode with a circle checkbox makes the row's checkbox visible once the row is
        // rebound.
        adapter.isSelectionMode = true
        adapter.isCircleCheckbox = true
        adapter.notifyItemChanged(0)
        idle()
        assertEquals(View.VISIBLE, row(home, "a.pdf").checkBox.visibility)
        adapter.selectedFiles.add(adapter.currentList[0])
        // Rebinding with this payload updates only the selection state, which marks the checkbox
        // selected for a file in selectedFiles.
        adapter.notifyItemChanged(0, "PAYLOAD_UPDATE_SELECT_STATE")
        idle()
        assertTrue(row(home, "a.pdf").checkBox.isSelected)
    }

    @Test
    fun windowInsetsPadTheScreens() {
        // The stored status bar height is reset, so the value read after the insets are applied
        // can only have come from them.
        BaseApp.statusBarHeight = 0
        val home = start()
        val content = home.requireActivity().findViewById<View>(android.R.id.content)
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 40, 0, 0))
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
            .build()
        // A 40-pixel status bar pads the content's top and updates the stored height; a 300-pixel
        // keyboard pads the bottom of home's parent fragment.
        ViewCompat.dispatchApplyWindowInsets(content, insets)
        assertEquals(40, BaseApp.statusBarHeight)
        assertEquals(40, content.paddingTop)
        assertEquals(300, home.requireParentFragment().requireView().paddingBottom)
    }

    @Test
    fun cropCornersStartAQuarterInAndTheBitmapIsCropped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val crop = CropFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, crop).commitNow()
        // For an 800 by 600 bitmap, the crop corners start a quarter in from each edge: x at 200
        // and 600, y at 150 and 450. The cropped bitmap is therefore 400 by 300.
        crop.binding().cropImageView.setImageBitmap(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888))
        var closed = false

        // The crop runs in the background. The callback sets closed when it ends, and the test
        // polls up to 50 rounds for it.
        MultiRoleCallback(crop, 0).scanBitmap { closed = true }
        for (i in 0 until 50) if (closed) break else idle()
        assertEquals(listOf(Point(200, 150), Point(600, 150), Point(600, 450), Point(200, 450)), crop.viewModel().cropArea!!.corners)
        val cropped = crop.viewModel().croppedBitmap.value!!
        assertEquals(400 to 300, cropped.width to cropped.height)
    }

    @Test
    fun pastingHidesTheKeyboard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val edit = MonitoringEditText(activity)
        activity.setContentView(edit)
        edit.requestFocus()
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        // The keyboard is shown first so that the paste can be seen hiding it.
        keyboard.showSoftInput(edit, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        edit.onTextContextMenuItem(android.R.id.paste)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}
