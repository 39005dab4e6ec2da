/*
 * Robolectric tests that write small pptx files into a temporary folder, open them in
 * AppNUIActivity, and check both the page view and the slide show. The string helpers build the
 * slide XML from boxes, timed behaviours and main-sequence steps, and pptx zips the slides with a
 * presentation part and its relationships. A test opens the editor through a VIEW intent, presses
 * the slide-show button, then builds SlideShowActivity from the intent that the press recorded.
 * The show runs on real-time timers as well as looper-driven animators, so tests poll with
 * waitFor. They then drive the show with synthetic taps and swipes and inspect the layouts, layers
 * and bitmap pool of SlideShowView.
 */
package com.artifex.sonui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.editor.ui.ResourceIds
import com.artifex.solib.SOBitmap
import com.artifex.sonui.AppNUIActivity
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SlideShowTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Moves the main looper forward by 20 ms of virtual time, so posted work and view animators
     * advance on each call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Lets the show's timer (real time) and its view animators (looper time) run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Each of the 300 rounds sleeps 10 ms of real time and idles 20 ms of looper time, which
        // allows about 3 s of real time and 6 s of looper time before the final assert fails.
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            idle()
        }
        assertTrue("timed out", condition())

    }

    /**
     * Shared namespace declarations that bind the a, r and p prefixes used by every generated
     * part.
     */
    private val ns = "xmlns:a=\"a\" xmlns:r=\"r\" xmlns:p=\"p\""

    /** A text box: id, place in points, text. */
    private fun box(id: Int, x: Int, y: Int, text: String) =
        "<p:sp><p:nvSpPr><p:cNvPr id=\"$id\" name=\"b$id\"/></p:nvSpPr><p:spPr><a:xfrm><a:off x=\"${x * 12700}\" y=\"${y * 12700}\"/>" +
            "<a:ext cx=\"${400 * 12700}\" cy=\"${100 * 12700}\"/></a:xfrm></p:spPr><p:txBody><a:p><a:r><a:rPr sz=\"2400\"/><a:t>$text</a:t></a:r></a:p></p:txBody></p:sp>"

    /** A step of the slide's main sequence: a tap, or after the step before. */
    private fun step(tap: Boolean, behaviours: String) =
        "<p:par><p:cTn><p:stCondLst><p:cond delay=\"${if (tap) "indefinite" else "0"}\"/>${if (tap) "" else "<p:cond evt=\"onBegin\" delay=\"0\"/>"}</p:stCondLst>" +
            "<p:childTnLst><p:par><p:cTn presetClass=\"${if (behaviours.contains("p:set")) "entr" else "emph"}\"><p:childTnLst>$behaviours</p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:par>"

    /**
     * The cTn dur is the behaviour's length in ms. A set behaviour also names style.visibility,
     * and any step holding one gets presetClass entr, while all other steps get emph.
     */
    private fun behaviour(tag: String, spid: Int, dur: Int, attrs: String = "", inner: String = "") =
        "<p:$tag $attrs><p:cBhvr><p:cTn dur=\"$dur\"/><p:tgtEl><p:spTgt spid=\"$spid\"/></p:tgtEl>" +
            (if (tag == "set") "<p:attrNameLst><p:attrName>style.visibility</p:attrName></p:attrNameLst>" else "") + "</p:cBhvr>$inner</p:$tag>"

    /**
     * The timing tree with its mainSeq node is added only when steps is non-empty, so a slide
     * without steps has no timing element at all. Transition markup goes right after cSld.
     */
    private fun slide(boxes: String, transition: String = "", steps: String = "") =
        "<p:sld $ns><p:cSld><p:spTree>$boxes</p:spTree></p:cSld>$transition" +
            (if (steps.isEmpty()) "" else "<p:timing><p:tnLst><p:par><p:cTn><p:childTnLst><p:seq><p:cTn nodeType=\"mainSeq\"><p:childTnLst>$steps</p:childTnLst></p:cTn></p:seq></p:childTnLst></p:cTn></p:par></p:tnLst></p:timing>") +
            "</p:sld>"

    /**
     * The file is named by slide count. Slide i is listed in sldIdLst in order, and its
     * relationship s$i targets slides/slide$i.xml. The slide size of 9144000 x 6858000 EMU is 720
     * x 540 points at 12700 EMU per point, as box() also assumes.
     */
    private fun pptx(vararg slides: String): File {
        val file = folder.newFile("slides${slides.size}.pptx")
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(name: String, text: String) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
            put("ppt/presentation.xml", "<p:presentation $ns><p:sldIdLst>" +
                slides.indices.joinToString("") { "<p:sldId r:id=\"s$it\"/>" } + "</p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/></p:presentation>")
            put("ppt/_rels/presentation.xml.rels", "<Relationships>" +
                slides.indices.joinToString("") { "<Relationship Id=\"s$it\" Target=\"slides/slide$it.xml\"/>" } + "</Relationships>")
            slides.forEachIndexed { i, slide -> put("ppt/slides/slide$i.xml", slide) }
        }
        return file
    }

    /** Three slides: the second brings box 3 in on a tap and comes in with a cross-fade, the third is pushed in. */
    private fun threeSlides() = pptx(
        slide(box(2, 40, 40, "First title")),
        slide(box(2, 40, 40, "Second title") + box(3, 40, 200, "Comes in"), "<p:transition><p:fade/></p:transition>",
            step(true, behaviour("set", 3, 1, inner = "<p:to><p:strVal val=\"visible\"/></p:to>") +
                behaviour("animEffect", 3, 100, "transition=\"in\" filter=\"fade\""))),
        slide(box(2, 40, 40, "Third title"), "<p:transition spd=\"fast\"><p:push dir=\"l\"/></p:transition>"))

    /**
     * setup() takes the activity through create, start and resume. Idling the looper afterwards
     * runs the work posted while the file loads.
     */
    private fun openEditor(file: File): ActivityController<AppNUIActivity> {
        val controller = Robolectric.buildActivity(AppNUIActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun docView(editor: ActivityController<AppNUIActivity>) = editor.get().nuiView.docView

    /** Presses the slide-show button and starts the activity it asks for. */
    private fun startShow(editor: ActivityController<AppNUIActivity>): ActivityController<SlideShowActivity> {
        // Robolectric does not launch the requested activity. It only records the intent, so the
        // test checks the intent's target and builds SlideShowActivity from it.
        docView(editor).findViewById<View>(ResourceIds.ivSlideshow).performClick()
        val intent = shadowOf(editor.get()).nextStartedActivity
        assertEquals(SlideShowActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SlideShowActivity::class.java, intent).setup()
    }

    /**
     * Relies on the SlideShowView being the first child of the content frame.
     */
    private fun showView(show: ActivityController<SlideShowActivity>) =
        show.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlideShowView

    private fun SlideShowView.settled() = !loading && runningTransitions == 0

    /**
     * Looks only in the layout at index shown. The call to first throws if no AnimationLayerView
     * has the given layer index, for example when the slide has no such shape.
     */
    private fun SlideShowView.layer(index: Int) = layouts[shown].layers.map { it as AnimationLayerView }.first { it.layer == index }

    /**
     * Every event sits at y 100 with no meta state, and its down time equals its event time.
     */
    private fun touch(view: View, action: Int, x: Float, time: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))

    /**
     * Down and up land at the same x, 50 ms apart, so the gesture has no travel and reads as a
     * tap.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 100f, now)
        touch(view, MotionEvent.ACTION_UP, 100f, now + 50)
    }

    /**
     * Travels 280 px to the right in 40 ms. The show treats this as going back one slide.
     */
    private fun swipeRight(view: View) {
        val now = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 20f, now)
        touch(view, MotionEvent.ACTION_MOVE, 150f, now + 20)
        touch(view, MotionEvent.ACTION_UP, 300f, now + 40)
    }

    /**
     * Counts the pixels in the rectangle whose lowest byte, the blue channel of the ARGB int, is
     * below 0x80.
     */
    private fun darkPixels(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int) =
        (top until bottom).sumOf { y -> (left until right).count { x -> bitmap.getPixel(x, y) and 0xff < 0x80 } }

    @Test
    fun aPresentationShowsOnePagePerSlideWithItsText() {
        val view = docView(openEditor(threeSlides()))
        assertTrue(view is NUIDocViewPpt)
        val pages = (0 until view.docView.childCount).map { view.docView.getChildAt(it) }.filterIsInstance<DocPageView>()
        assertEquals(listOf(0, 1, 2), pages.map { it.pageNumber })
        assertEquals("Page 1 of 3", view.getPageNumberText())
        assertEquals(View.VISIBLE, view.findViewById<View>(ResourceIds.ivSlideshow).visibility)

        // The page renders its slide's text in its box, and nothing outside the box.
        val bitmap = Bitmap.createBitmap(360, 270, Bitmap.Config.ARGB_8888)
        // Draws page 0 at scale 0.5 into a 360 x 270 bitmap, matching the 720 x 540 point slide. A
        // box placed at (40, 40) with size 400 x 100 points therefore covers (20, 20) to (220,
        // 70).
        pages[0].page.a(0.5, PointF(), SOBitmap(bitmap)) {}
        assertTrue(darkPixels(bitmap, 20, 20, 220, 70) > 50)
        // The box ends at y 70, so the region from y 80 down must hold no dark pixel.
        assertEquals(0, darkPixels(bitmap, 0, 80, 360, 270))
    }

    @Test
    fun theShowStartsAtTheCurrentSlideAndGoesOnAndBack() {
        val editor = openEditor(threeSlides())
        // Scrolls to page index 1 first, because the show starts at the current slide.
        docView(editor).docView.scrollToPage(1, false)
        val controller = startShow(editor)
        val show = showView(controller)
        waitFor { show.current == 1 && show.settled() }
        assertEquals(View.VISIBLE, show.layouts[show.shown].visibility)
        // The first tile of the background layer must carry the title text within its top 256 x
        // 100 pixels.
        assertTrue(darkPixels(show.layer(0).shownTiles[0].a(), 0, 0, 256, 100) > 50)

        // The box that comes in on a tap is not on the slide until the tap.
        assertTrue(show.layer(1).parent == null)
        // The step's delay is indefinite, so only this tap starts it.
        tap(show)
        // The set behaviour attaches the layer, and the 100 ms fade must then reach full alpha.
        waitFor { show.layer(1).parent != null && show.layer(1).alpha == 1f }
        assertEquals(View.VISIBLE, show.layer(1).visibility)

        // No step is left: the next tap pushes the third slide in; the second one's tiles go back to the pool.
        tap(show)
        waitFor { show.current == 2 && show.settled() }
        // Two layouts alternate through shown and 1 - shown. The one released after the push
        // reports pageNumber -1.
        assertEquals(-1, show.layouts[1 - show.shown].pageNumber)
        assertFalse(show.bitmapPool.argbBitmaps.isEmpty())
        // A finished push leaves the incoming layout with no horizontal offset.
        assertEquals(0f, show.layouts[show.shown].translationX)

        // Back to the second slide, which cross-fades in; its images are gone once it is shown.
        swipeRight(show)
        waitFor { show.current == 1 && show.settled() }
        assertEquals(2, show.container.childCount)
        assertEquals(View.VISIBLE, show.layouts[show.shown].visibility)

        // On past the last slide, the show ends.
        tap(show)
        waitFor { show.layer(1).parent != null }
        tap(show)
        waitFor { show.current == 2 && show.settled() }
        // Slide 3 is the last slide and has no steps, so this tap ends the show.
        tap(show)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun backEndsTheShow() {
        val controller = startShow(openEditor(threeSlides()))
        waitFor { showView(controller).settled() }
        assertEquals(0, showView(controller).current)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun anAnimationStepMovesItsLayerToItsEndState() {
        // The path moves by 0.25 of the slide width and 0.1 of its height. The by values 150000
        // and 5400000 are expected to end as a scale of 1.5 and a rotation of 90, as asserted
        // below.
        val motion = behaviour("animMotion", 3, 100, "path=\"M 0 0 L 0.25 0.1 E\"") +
            behaviour("animScale", 3, 100, inner = "<p:by x=\"150000\" y=\"150000\"/>") +
            behaviour("animRot", 3, 100, "by=\"5400000\"")
        // after the move, in a step of its own, the box fades out
        val fadeOut = behaviour("animEffect", 3, 100, "transition=\"out\" filter=\"fade\"")
        // The first step waits for a tap, and the fade-out step starts on its own after the first
        // one ends.
        val controller = startShow(openEditor(pptx(slide(box(3, 40, 200, "Moves"), steps = step(true, motion) + step(false, fadeOut)))))
        val show = showView(controller)
        waitFor { show.settled() }
        val layer = show.layer(1)
        assertEquals(0f, layer.translationX)
        assertEquals(1f, layer.alpha)

        tap(show)
        // Waits until the animator has dropped its timer and the fade-out has brought alpha to 0.
        waitFor { show.layouts[show.shown].animator?.timer == null && layer.alpha == 0f }
        val zoom = show.layouts[show.shown].zoom
        // The shift is in slide points times zoom. With zoom 0.5, for example, 0.25 * 720 * 0.5
        // gives 90 px.
        assertEquals(0.25f * 720 * zoom, layer.translationX, 0.5f)
        assertEquals(0.1f * 540 * zoom, layer.translationY, 0.5f)
        assertEquals(1.5f, layer.scaleX)
        assertEquals(90f, layer.rotation)
    }

    @Test
    fun aPresentationWithNoSlidesHasNoPagesAndItsShowEndsAtOnce() {
        // An empty sldIdLst yields a document with no pages.
        val editor = openEditor(pptx())
        val view = docView(editor)
        assertEquals(0, view.docView.childCount)
        assertEquals(0, view.pageCount)
        assertTrue(startShow(editor).get().isFinishing)
    }
}
