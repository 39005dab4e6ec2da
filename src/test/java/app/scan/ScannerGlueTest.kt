/*
 * Runs the document scanner's delegate activity against a folder of page files named by the
 * "scanner.pages" system property and checks the result it finishes with. scan() builds the
 * activity and polls until it finishes, since the scan completes asynchronously. Pages are copied
 * into the app cache before being returned, and the host's own copies are removed afterwards. The
 * property is cleared after every test so that a later scan never picks up a stale folder. The
 * last tests cover the copy helper on its own and the order in which the session encoder writes
 * its fields.
 */
package app.scan

import android.app.Activity
import android.net.Uri
import android.os.Looper
import app.bridge.ObjectBridge
import app.scan.encoding.SessionEncoder
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzav
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznw
import com.google.firebase.encoders.FieldDescriptor
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ScannerGlueTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A getter, so it always reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun clearSetting() {
        System.clearProperty("scanner.pages")
    }

    private fun scan(): Activity {
        val activity = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity::class.java).setup().get()
        // At most 100 rounds of 50 ms, about 5 seconds; the activity is returned either way, so
        // the caller's assertions report a timeout.
        repeat(100) {
            if (activity.isFinishing) return activity
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun scanDeliversThePagesOfTheCameraFolderCopiedIntoTheCache() {
        val camera = folder.newFolder("camera")
        File(camera, "b.png").writeBytes(byteArrayOf(2, 2))
        File(camera, "a.jpg").writeBytes(byteArrayOf(1))
        // A non-image file that must not appear among the pages.
        File(camera, "notes.txt").writeText("not a page")
        System.setProperty("scanner.pages", camera.path)

        val activity = scan()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<GmsDocumentScanningResult>("extra_scanning_result")!!
        val pages = result.b().map { File(it.path!!) }
        // Only the two images come back, ordered by name: a.jpg before b.png, even though b.png
        // was written first.
        assertEquals(listOf(".jpg", ".png"), pages.map { "." + it.extension })
        assertEquals(listOf(listOf<Byte>(1), listOf<Byte>(2, 2)), pages.map { it.readBytes().toList() })
        // Every page is a copy in the scanner client folder under cacheDir, not the original file.
        assertTrue(pages.all { it.parentFile == File(context.cacheDir, "mlkit_docscan_ui_client") })
        // The host's own copies were cleared through the scanner service.
        assertFalse(File(context.cacheDir, "docscan_host/" + context.packageName).exists())
    }

    @Test
    fun scanWithoutPagesIsCancelled() {
        // An empty folder yields no pages, which ends the scan as cancelled.
        System.setProperty("scanner.pages", folder.newFolder("empty").path)
        val activity = scan()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun saveToLocalFileCopiesIntoTheCacheAndAMissingSourceGivesNull() {
        val source = folder.newFile("page.jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // An ObjectBridge built with the context and index 0 exposes saveToLocalFile.
        val helper = ObjectBridge(context, 0)
        val copy = helper.saveToLocalFile(Uri.fromFile(source), ".jpg")!!
        assertEquals(File(context.cacheDir, "mlkit_docscan_ui_client"), File(copy.path!!).parentFile)
        assertArrayEquals(byteArrayOf(7, 8, 9), File(copy.path!!).readBytes())

        // A missing source gives null and a log line under "ResultHelper" instead of throwing.
        assertNull(helper.saveToLocalFile(Uri.fromFile(File(folder.root, "gone.jpg")), ".jpg"))
        assertTrue(ShadowLog.getLogsForTag("ResultHelper").any { it.msg.startsWith("Failed to save file to local: ") })
    }

    @Test
    fun sessionEncoderWritesItsFourFieldsInTagOrder() {
        val written = mutableListOf<Triple<String, Int, Any?>>()
        // The proxy implements the encoder context interface so every call can be recorded.
        val encoderContext = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(e6.e_2::class.java)) { proxy, method, args ->
            if (method.isDefault) {
                // Default interface methods run as written; invokeDefault requires Java 16 or
                // later.
                InvocationHandler.invokeDefault(proxy, method, *args)
            } else {
                val field = args[0] as FieldDescriptor
                written += Triple(field.name, field.getProperty(zzav::class.java)!!.a, args[1])
                // Returning the proxy lets the encoder chain its add calls.
                proxy
            }
        }
        // Four fields with distinct values, so each recorded triple can be matched to its source.
        SessionEncoder.INSTANCE.encode(zznw().apply { a = 1500L; b = 0; c = "auto"; d = 3 }, encoderContext)
        // Fields must be written with the numbers 1 to 4 in that order.
        assertEquals(
            listOf(Triple("durationMs", 1, 1500L), Triple("errorCode", 2, 0), Triple("options", 3, "auto"), Triple("pageCount", 4, 3)),
            written,
        )
    }
}
