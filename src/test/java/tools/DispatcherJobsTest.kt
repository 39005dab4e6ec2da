/*
 * Robolectric tests for several app screens and helpers. They cover the intro pager and its
 * one-time analytics, moving a language selection in a list adapter, and numbered ActionDispatcher
 * kinds that must reach an adapter's callbacks or the PDF viewer's page indicator. They also cover
 * the default billing plan and a bridge from a coroutine job to a future. The tests share idle,
 * which advances the paused main looper, and events, which reads analytics names from log lines.
 */
package tools

import adapter.BindingViewHolder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.concurrent.futures.ResolvableFuture
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.CompletionCanceller
import app.billing.SubscriptionPlans
import app.coroutines.AsyncJob
import app.filterlist.ActionDispatcher
import app.futures.FutureAdapter
import billing.Billing
import catalog.PlanCatalog
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.language.LanguageGroup
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.ui.main.MainActivity
import com.elnetra.featuremain.ui.pdfview.PdfViewerActivity
import databinding.ItemToolRowBinding
import filelist.FilesAdapter
import config.AdapterConfig
import repository.PdfFileRepository
import app.prefs.AppPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import languagelist.LanguageAdapter
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.ExecutionException

/** The dispatcher's intro, language and viewer kinds, the home list's row kind, the plan and the job-to-future bridge. */
@RunWith(RobolectricTestRunner::class)
class DispatcherJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper by 500 ms, so posted work and short page animations finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Analytics calls are observed as log lines tagged Analytics, so ShadowLog.clear resets what
     * this returns.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun introTurnsPagesThenLogsFirstOpenOnceAndPassesItsInterstitial() {
        // The static flag outlives a single activity; clearing it makes this run count as a first
        // open.
        IntroV2Activity.isReopened = false
        ShadowLog.clear()
        val intro = Robolectric.buildActivity(IntroV2Activity::class.java).setup().get()
        // Two Next taps move from page 0 to page 2, the last page, where the button shows the
        // start text.
        repeat(2) {
            intro.binding.btnNext.performClick()
            idle()
        }
        assertEquals(2, intro.binding.viewPager.currentItem)
        assertEquals(intro.getString(R.string.intro_start), intro.binding.btnNext.text.toString())
        assertTrue(events().isEmpty())
        // Two taps on the last page must log the two first-open events exactly once each, in this
        // order.
        intro.binding.btnNext.performClick()
        intro.binding.btnNext.performClick()
        idle()
        assertEquals(listOf("first_open_3_intro_get_start", "first_open_3_intro_get_start_manual"), events())
        assertTrue(intro.isFinishing)
        // The intro hands on to MainActivity by intent and finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        // Opened again, the intro passes without the first-open events.
        ShadowLog.clear()
        val again = Robolectric.buildActivity(IntroV2Activity::class.java).setup().get()
        // Page 2 is set without animation, so a single tap ends the intro.
        again.binding.viewPager.setCurrentItem(2, false)
        again.binding.btnNext.performClick()
        idle()
        assertTrue(events().isEmpty())
        assertTrue(again.isFinishing)
    }

    @Test
    fun choosingALanguageUnselectsTheOneBefore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = LanguageAdapter()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // English starts selected, so the tap on French has a selection to clear.
        val english = LanguageGroup("en", "English").apply { selected = true }
        val french = LanguageGroup("fr", "Français")
        adapter.submitList(listOf(english, french))
        idle()
        var told = 0
        // Listener and observer are attached after the initial submit, so only the tap's effects
        // are counted.
        adapter.emptyStateListener = { told++ }
        val payloads = ArrayList<Pair<Int, Any?>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) {
                payloads += start to payload
            }
        })
        // Rows are read from the laid-out children, so both items must be on screen for the
        // indices to match.
        fun rows() = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as BindingViewHolder).binding as ItemToolRowBinding }
        rows()[1].root.performClick()
        idle()
        assertEquals(1, told)
        assertFalse(english.selected)
        assertTrue(french.selected)
        // The old selection at position 0 is notified with an unselect payload, a partial rebind
        // rather than a full one.
        assertEquals(0 to "PAYLOAD_UNSELECT_GROUP", payloads[0])
        // Only the selected row shows its action icon.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows().map { it.ivAction.visibility })
    }

    @Test
    fun homeRowKindOpensTheFileAndAsksForMore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The adapter is built with a real lifecycle scope and repository, though this test only
        // fires its callbacks.
        val adapter = FilesAdapter(AdapterConfig(), activity.lifecycleScope, PdfFileRepository(AppPreferences(app)))
        val file = PdfFile("/a.pdf", "a.pdf", 1, 1)
        val calls = ArrayList<Any>()
        adapter.onItemClick = { calls += it }
        adapter.onMoreRequest = { calls += "more" }
        // Kind 18 with the adapter and a file must call the click callback with that file, then
        // the more callback, in that order.
        ActionDispatcher(18, adapter, file).invoke()
        assertEquals(listOf<Any>(file, "more"), calls)
    }

    @Test
    fun pageIndicatorShowsOnScrollAndHidesTwoSecondsLater() {
        // A three-page PDF written with PDFBox into the cache directory gives the viewer a real
        // document to open.
        val file = File(app.cacheDir, "three.pdf").also { f -> PDDocument().use { d -> repeat(3) { d.addPage(PDPage()) }; d.save(f) } }
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get()
        idle()
        // Hiding the indicator first makes the show observable.
        viewer.binding.pageIndicator.alpha = 0f
        // Kind 22 with the viewer and its reader view must raise the indicator to full opacity and
        // mark it active.
        ActionDispatcher(22, viewer, viewer.binding.readerView).invoke()
        assertEquals(1f, viewer.binding.pageIndicator.alpha)
        assertTrue(viewer.indicatorActive)
        // Three seconds of looper time is more than the two-second hide delay, so the indicator
        // must be fully hidden and inactive again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0f, viewer.binding.pageIndicator.alpha)
        assertFalse(viewer.indicatorActive)
    }

    @Test
    fun defaultPlanSellsTheThreeDayProductWhileTheStoreSaysUnpaid() {
        // The default product id must be exactly this string, and the plan list must equal the
        // catalog's.
        assertEquals("solara.pdf.3days.30", SubscriptionPlans.defaultPlan.defaultProductId)
        assertEquals(PlanCatalog.plans, SubscriptionPlans.defaultPlan.plans)
        // A fresh Billing must report unsubscribed before the store has answered.
        assertFalse(Billing().isSubscribed.value)
    }

    /**
     * Adapts a CompletableDeferred to AsyncJob by delegation, so CompletionCanceller receives a
     * job backed by a real deferred.
     */
    @OptIn(InternalCoroutinesApi::class)
    private class Job(deferred: CompletableDeferred<Any>) : AsyncJob, Deferred<Any> by deferred

    /** A job whose end reaches a future through the bridge, as a Deferred's future adapter joins them. */
    private fun bridge(): Pair<CompletableDeferred<Any>, ResolvableFuture<Any>> {
        val job = CompletableDeferred<Any>()
        // Both of the completer's futures are set before any completion can reach it.
        val completer = FutureAdapter.Completer().apply {
            future = FutureAdapter.SafeFuture()
            cancellationFuture = ResolvableFuture.create()
        }
        // The test observes the ResolvableFuture held inside the SafeFuture.
        val future = completer.future.delegate
        val canceller = CompletionCanceller(completer, Job(job))
        // kotlinx passes null on success, a CancellationException on cancel and the thrown
        // exception on failure; each is forwarded to the canceller.
        job.invokeOnCompletion { canceller.invoke(it) }
        return job to future
    }

    @Test
    fun jobCompletionCancelAndFailureReachTheFuture() {
        bridge().let { (job, future) ->
            job.complete("pages")
            // Normal completion must deliver the job's value unchanged.
            assertEquals("pages", future.get())
        }
        bridge().let { (job, future) ->
            job.cancel()
            assertTrue(future.isCancelled)
        }
        bridge().let { (job, future) ->
            job.completeExceptionally(IOException("disk full"))
            // Failure must surface from get as an ExecutionException whose cause keeps the
            // original message.
            assertEquals("disk full", (runCatching { future.get() }.exceptionOrNull() as ExecutionException).cause!!.message)
        }
    }
}
