/*
 * Runs the app's tool screens under Robolectric, starting each test from a freshly set-up
 * MainActivity and putting screens into the host fragment's home_container with a back-stack
 * entry, so back returns home. Helpers build the fixtures: blank PDFs written with PDFBox into an
 * emptied external storage, a JPEG copied from the app's assets, and a fake media-store provider
 * registered under MediaStore's authority. Screens are reached through the single
 * MainHostFragment. The test writes images and files into the ViewModel scoped to that fragment
 * and checks what the screens leave there. Rows are read through their view bindings, and every
 * action is followed by idle(), so pending transactions, posted work and background loads finish
 * before anything is asserted.
 */
package tools

import adapter.BindingViewHolder
import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageBinding
import app.filterlist.ActionDispatcher
import app.filterlist.FilterFragment
import com.elnetra.base.glide.glideuriloader.Image
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customviews.BlockingOverlayView
import com.elnetra.featuremain.customviews.IapFeatureView
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.customviews.verticalseekbar.VerticalSeekBar
import com.elnetra.featuremain.ui.main.MainActivity
import com.elnetra.featuremain.ui.main.MainHostFragment
import databinding.ItemFilterBinding
import databinding.ItemToolRowBinding
import home.MainFragment
import imagelist.SelectedImagesFragment
import imagepicker.PickImageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import merge.MergeFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import pdftools.SharedToolsViewModel
import split.SplitFragment
import tool.ToolItem
import ui.BaseFragment
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass

/** The tool screens as home's tool tiles open them, their lists, back interstitials and lazy parts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ToolScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage get() = Environment.getExternalStorageDirectory()

    @Before
    fun storageTheAppMayRead() {
        ShadowEnvironment.addExternalDir("storage")
        // Clears files left by an earlier test, so the lists hold only this test's PDFs; the merge
        // test, for one, expects exactly a.pdf and b.pdf. listFiles() gives null when the
        // directory cannot be listed, hence the safe call.
        storage.listFiles()?.forEach { it.deleteRecursively() }
        // MODE_DEFAULT on the all-files-access op leaves the answer to the MANAGE_EXTERNAL_STORAGE
        // permission, which the next line grants, so storage counts as readable to the app.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * Each of the five rounds sleeps 20 ms of real time, so background threads can finish and post
     * back, then runs the main looper over 200 ms of its clock. One call therefore advances the
     * looper 1 s and runs delayed posts due within that time.
     */
    private fun idle() = repeat(5) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Writes a PDF with the given number of blank pages to storage under name, replacing any file
     * already there, and returns the file; use closes the document even if saving fails.
     */
    private fun pdf(name: String, pages: Int) = File(storage, name).also { file ->
        PDDocument().use { doc -> repeat(pages) { doc.addPage(PDPage()) }; doc.save(file) }
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible; idle()
     * then lets home's fragments settle before the test looks for them.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * single() fails the test when the activity's top-level fragments hold no MainHostFragment, or
     * more than one.
     */
    private fun host(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<MainHostFragment>().single()

    /**
     * The fragment now in the host's home_container, or null when there is none; the tests use it
     * to see which screen is showing.
     */
    private fun screen(activity: MainActivity) = host(activity).childFragmentManager.findFragmentById(R.id.home_container)

    /**
     * Scoped to the host fragment, so every call for one activity returns the same instance.
     */
    private fun shared(activity: MainActivity) = ViewModelProvider(host(activity))[SharedToolsViewModel::class.java]

    private fun <T : Fragment> show(activity: MainActivity, screen: T): T {
        // replace swaps out whatever screen is showing, and the back-stack entry is what lets a
        // back press or popBackStack return to it. commit() is asynchronous, so idle() runs the
        // transaction before the screen is returned.
        host(activity).childFragmentManager.beginTransaction().replace(R.id.home_container, screen).addToBackStack(null).commit()
        idle()
        return screen
    }

    private fun list(screen: Fragment, id: Int = R.id.rv_items) = screen.requireView().findViewById<RecyclerView>(id)

    /**
     * Only rows laid out as children are read, in screen order, so rows scrolled out of view are
     * missing. The cast to B is unchecked, so a wrong binding type fails only where a field of it
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B> rows(list: RecyclerView) =
        (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as BindingViewHolder).binding as B }

    private fun names(screen: Fragment) = rows<ItemToolRowBinding>(list(screen)).map { it.tvName.text.toString() }

    /**
     * Copies the asset into the cache directory, overwriting any earlier copy, because the tests
     * pass images as file Uris.
     */
    private fun jpeg() = File(app.cacheDir, "photo.jpg").apply { app.assets.open("thumb_filter.jpg").use { writeBytes(it.readBytes()) } }

    @Test
    fun toolTilesOpenTheirScreensInHomesPlace() {
        val activity = home()
        // Tiles are found by position, so each tool's tile must be the child of layoutTools at its
        // ToolItem ordinal. Each round pops back to home, so the next tile is clicked on
        // MainFragment.
        for ((tool, type) in listOf<Pair<ToolItem, KClass<*>>>(
            ToolItem.Merge to MergeFragment::class, ToolItem.Split to SplitFragment::class, ToolItem.ImageToPdf to PickImageFragment::class
        )) {
            (screen(activity) as MainFragment).binding().layoutTools.getChildAt(tool.ordinal).performClick()
            idle()
            assertTrue(type.isInstance(screen(activity)))
            host(activity).childFragmentManager.popBackStack()
            idle()
        }
    }

    @Test
    fun backShowsEachScreensInterstitialThenGoesBack() {
        val activity = home()
        val uri = Uri.fromFile(jpeg())
        // Puts an image in the shared list before the image screens are shown.
        shared(activity).images += Image(uri)
        for ((screen, placement) in listOf<Pair<BaseFragment, String>>(
            FilterFragment.newInstance(uri) to "back_in_image_to_pdf", imagetopdf.ImageToPdfFragment() to "back_in_image_to_pdf",
            SplitFragment() to "back_in_split", chooseimage.ChooseImageFragment() to "back_in_choose_image",
            SelectedImagesFragment() to "back_in_image_to_pdf", MergeFragment() to "back_in_merge",
            PickImageFragment() to "back_in_choose_image",
        )) {
            show(activity, screen)
            val shown = ArrayList<String>()
            // Unconfined starts the collector at once, on this thread, so it is subscribed before
            // the back press; a shared flow without replay would not deliver an event emitted
            // before that.
            val job = CoroutineScope(Dispatchers.Unconfined).launch { screen.adsManager.interstitialEvents.collect { shown += it.placement } }
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            // Stops this round's collector, so it cannot gather the next screen's events.
            job.cancel()
            // Exactly one interstitial per back press, with that screen's placement; a second
            // event, or none, fails here.
            assertEquals(listOf(placement), shown)
            assertTrue(screen(activity) is MainFragment)
        }
    }

    @Test
    fun mergeAddsChosenPdfsAndRemovesThemAgain() {
        pdf("a.pdf", 1)
        pdf("b.pdf", 2)
        val activity = home()
        val merge = show(activity, MergeFragment())
        // Each round opens the screen behind the toolbar's right icon and checks that it lists
        // both PDFs. The names are sorted because their order is not fixed here. It then picks
        // one, so a.pdf is chosen first and b.pdf second.
        for (name in listOf("a.pdf", "b.pdf")) {
            merge.toolbar.ivRight.performClick()
            idle()
            // The chooser takes home_container's place, so it is found there and not through
            // merge.
            val selection = screen(activity)!!
            assertEquals(listOf("a.pdf", "b.pdf"), names(selection).sorted())
            rows<ItemToolRowBinding>(list(selection)).first { it.tvName.text == name }.ivAction.performClick()
            idle()
        }
        assertEquals(listOf("a.pdf", "b.pdf"), names(merge))
        // Removing row 0 takes out only the first pick, a.pdf, leaving b.pdf as the sole row.
        rows<ItemToolRowBinding>(list(merge))[0].ivAction.performClick()
        idle()
        assertEquals(listOf("b.pdf"), names(merge))
    }

    @Test
    fun splitListsThePagesAndLeavesOutARemovedOne() {
        val activity = home()
        val split = show(activity, SplitFragment())
        // The file reaches the screen through the shared ViewModel after the screen is already
        // showing, so the screen must react to files set later.
        shared(activity).setFiles(listOf(PdfFile(pdf("c.pdf", 3).path, "c.pdf", 0, 0)))
        idle()
        assertEquals(listOf("Page 1", "Page 2", "Page 3"), names(split))
        // Row 1 is Page 2; removing it leaves pages 1 and 3 with their numbers kept, not
        // renumbered to 1 and 2.
        rows<ItemToolRowBinding>(list(split))[1].ivAction.performClick()
        idle()
        assertEquals(listOf("Page 1", "Page 3"), names(split))
    }

    /** The media store: images 1 and 3 in Camera, 2 in Downloads, newest first. */
    class Media : ContentProvider() {
        /**
         * The first value is the id that the picker's Uris end in. The second is what a selection
         * argument must equal for its row to be kept. The values fill the query's projection
         * columns in order.
         */
        private val images = listOf(arrayOf<Any>(3L, "cam", "Camera", "/dcim/3.jpg"), arrayOf<Any>(2L, "dl", "Downloads", "/dl/2.jpg"),
            arrayOf<Any>(1L, "cam", "Camera", "/dcim/1.jpg"))

        /**
         * Selection text and sort order are ignored: with no arguments all three rows come back,
         * and with arguments only the rows whose second value equals the first argument. addRow
         * throws unless the projection has exactly four columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { images.filter { args == null || it[1] == args[0] }.forEach { addRow(it) } }

        override fun onCreate() = true
        /**
         * Read-only: inserts give no Uri, and deletes and updates report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Registers a Media instance under MediaStore's authority, so the app's resolver queries for
     * images reach it; tests that need media call this before starting the activity.
     */
    private fun media() = Robolectric.buildContentProvider(Media::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })

    @Test
    fun gridNumbersTheSelectionAndTheStripTakesImagesOut() {
        media()
        val activity = home()
        val picker = show(activity, PickImageFragment())
        val grid = list(picker)
        // Each grid row's badge text: its place in the selection, or empty when the image is not
        // chosen.
        fun badges() = rows<ItemImageBinding>(grid).map { it.tvSelect.text.toString() }
        for (i in 0..2) rows<ItemImageBinding>(grid)[i].ivImage.performClick()
        idle()
        assertEquals(listOf("1", "2", "3"), badges())
        // Unpicking the first image renumbers the rest, so badges 1, 2, 3 become empty, 1, 2.
        rows<ItemImageBinding>(grid)[0].ivImage.performClick()
        idle()
        assertEquals(listOf("", "1", "2"), badges())
        val strip = list(picker, R.id.rv_strip)
        assertEquals(2, strip.childCount)
        // Strip row 0 is the image at grid position 1. Removing it empties that badge and moves
        // grid image 2 from 2 to 1, and only that image stays in the shared list.
        rows<app.databinding.ItemChosenImageBinding>(strip)[0].ivRemove.performClick()
        idle()
        assertEquals(listOf("", "", "1"), badges())
        assertEquals(listOf(picker.imageAdapter.currentList[2]), shared(activity).images)
    }

    @Test
    fun albumsComeFromTheMediaStoreAndChoosingOneShowsItsImages() {
        media()
        val activity = home()
        // The toolbar's right icon opens the album list in the picker's place.
        show(activity, PickImageFragment()).toolbar.ivRight.performClick()
        idle()
        val albums = rows<app.databinding.ItemChooseAlbumBinding>(screen(activity)!!.requireView().findViewById(R.id.rv_album))
        // Counts follow the provider: Camera holds images 3 and 1, and Downloads holds 2.
        assertEquals(listOf("Camera 2", "Downloads 1"), albums.map { "${it.tvName.text} ${it.tvCount.text}" })
        assertEquals(View.VISIBLE, albums[0].layoutSelected.visibility)
        // Choosing Downloads must return to the picker filtered to that album. Only the row with
        // id 2 matches, which gives EXTERNAL_CONTENT_URI with 2 appended.
        albums[1].rootView.performClick()
        idle()
        val picker = screen(activity) as PickImageFragment
        assertEquals("Downloads", picker.toolbar.tvTitle.text.toString())
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2)), picker.imageAdapter.currentList.map { it.uri })
    }

    @Test
    fun filterStripSelectsAdjustsAndAppliesTheFilter() {
        val activity = home()
        val image = Image(Uri.fromFile(jpeg()))
        shared(activity).images += image
        val selected = show(activity, SelectedImagesFragment())
        // Tapping the first selected image opens the filter screen in its place.
        list(selected).getChildAt(0).performClick()
        idle()
        val filter = screen(activity) as FilterFragment
        val strip = list(filter, R.id.rv_filters)
        fun row(i: Int) = rows<ItemFilterBinding>(strip)[i]
        assertEquals(1, filter.filterAdapter.selectedPosition)
        assertEquals(View.VISIBLE, row(1).viewSelected.visibility)
        assertEquals(View.VISIBLE, row(1).ivAdjustable.visibility)
        assertTrue(row(0).imageFilter.drawable is BitmapDrawable)
        // Sample 1's intensity is changed by hand, so the switch to row 3 can be seen putting it
        // back to its default.
        val auto = filter.filterAdapter.samples[1]
        auto.intensity = 0.3f
        row(3).filterContainer.performClick()
        idle()
        assertEquals(3, filter.filterAdapter.selectedPosition)
        assertEquals(View.GONE, row(1).viewSelected.visibility)
        assertEquals(auto.defaultIntensity, auto.intensity)
        val seekBar = filter.requireView().findViewById<VerticalSeekBar>(R.id.seek_bar)
        assertEquals(View.GONE, seekBar.visibility)
        // The first tap on row 3 only selected it and left the seek bar hidden; a second tap on
        // the selected row shows the bar.
        row(3).filterContainer.performClick()
        idle()
        assertEquals(View.VISIBLE, seekBar.visibility)
        // A touch at half the bar's height should give about 0.5, and the tolerance of 0.05
        // accepts 0.45 to 0.55. The value is read without idle(), so the bar must update the
        // sample during the touch itself.
        val y = seekBar.height / 2f
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20f, y, 0))
        assertEquals(0.5f, filter.filterAdapter.samples[3].intensity, 0.05f)

        val overlay = filter.requireView().findViewById<BlockingOverlayView>(R.id.overlay)
        // The overlay is shown by hand instead of through a filter run, so its touch warning can
        // be checked on its own.
        overlay.visibility = View.VISIBLE
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(app.getString(R.string.warning_applying_filter), (overlay.warningView as TextView).text.toString())
        assertEquals(View.VISIBLE, overlay.warningView.visibility)
        filter.toolbar.tvRight.performClick()
        idle()
        assertTrue(image.source != null)
        assertTrue(screen(activity) is SelectedImagesFragment)
    }

    @Test
    fun featureRowMadeInCodeShowsItsLayout() {
        // Built from a context alone, the view must still inflate the layout that holds
        // tv_feature_desc.
        assertTrue(IapFeatureView(app).findViewById<View>(R.id.tv_feature_desc) != null)
    }

    @Test
    fun lazyBindingNamesTheMissingView() {
        // An inflater that makes the description without its id.
        val context = object : ContextWrapper(app) {
            val inflater: LayoutInflater = LayoutInflater.from(app).cloneInContext(this).apply {
                factory2 = object : LayoutInflater.Factory2 {
                    // Only tags that name AppCompatTextView in full are replaced, by a TextView
                    // built without attrs, so the layout's id and other attributes are dropped.
                    // Returning null lets the inflater build every other view itself.
                    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                        if (name.endsWith("AppCompatTextView")) TextView(context) else null

                    // The variant without a parent leaves every tag to the inflater's default.
                    override fun onCreateView(name: String, context: Context, attrs: AttributeSet) = null
                }
            }

            // LayoutInflater.from on this context returns the inflater above, with its factory;
            // every other service comes from the application.
            override fun getSystemService(name: String) = if (name == LAYOUT_INFLATER_SERVICE) inflater else super.getSystemService(name)
        }
        // runCatching turns the throw into a value, so the exception's type and message can be
        // checked.
        val error = runCatching { ActionDispatcher(6, context, IapFeatureView(app)).invoke() }.exceptionOrNull()
        // The message names the missing view by its full resource name: package, type and entry.
        assertEquals("Missing required view with ID: com.elnetra.featuremain:id/tv_feature_desc", (error as NullPointerException).message)
    }
}
