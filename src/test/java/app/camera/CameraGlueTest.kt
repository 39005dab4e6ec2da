/*
 * Robolectric tests of camera code. They check that capture resolvers hand back the expected
 * labels and settle their futures, and that a surface request configures a PreviewView from a test
 * camera. They also check that session creation fails for a camera id the device lacks.
 */
package app.camera

import android.graphics.Rect
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Rational
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.view.PreviewView
import app.bridge.ObjectBridge
import camera.CameraControlInternal
import camera.CameraInfoInternal
import camera.CameraInternal
import camera.Observable
import camera.SurfaceRequest
import n0.MultiRoleCallback
import n0.H_2
import n0.J_2
import n0.M_2
import n0.O_2
import n0.G_2
import n0.v0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import preview.SurfaceViewImplementation
import w0.o0_2
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CameraGlueTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun captureFuturesResolveUnderTheirLabels() {
        // Runs each task on the calling thread, so work handed to it finishes before the call
        // returns.
        val direct = java.util.concurrent.Executor { it.run() }
        val control = v0_2(direct, direct)
        val pipeline = M_2(Executors.newSingleThreadScheduledExecutor(), control, 1_000_000_000L) {}
        val cases = listOf(
            MultiRoleCallback(H_2(control), 1) to "AePreCapture",
            MultiRoleCallback(J_2(pipeline), 2) to "invokePostCaptureFuture",
            MultiRoleCallback(control, 7) to "triggerAePrecapture",
        )
        // Each resolver must return its label from b, and the test expects each future to be done
        // as soon as a returns.
        for ((resolver, label) in cases) {
            var tag: Any? = null
            // tag records what b returned, since the label comes back only through the lambda.
            val future = U0.f_2.a { completer -> resolver.b(completer).also { tag = it } }
            assertEquals(label, tag)
            assertTrue(label, future.isDone)
        }
        // The 3A wait keeps its completer until a capture result comes, which no camera sends.
        val waiting = O_2(G_2(2))
        // This future stays pending, so its label is checked through toString instead of a
        // captured tag.
        val future = U0.f_2.a { completer -> MultiRoleCallback(waiting, 5).b(completer) }
        assertFalse(future.isDone)
        assertTrue(future.toString().contains("waitFor3AResult"))
    }

    @Test
    fun previewAnswersTheSurfaceRequest() {
        val states = mutableListOf<o0_2>()
        // The test camera answers with a fixed info object, a 4000 by 3000 crop and a camera state
        // that records each observer.
        val info = object : CameraInfoInternal {}
        val camera = object : CameraInternal {
            override fun getCameraInfo() = info
            override fun getCameraControl() = CameraControlInternal { Rect(0, 0, 4000, 3000) }
            override fun getCameraState() = Observable { _, observer -> states += observer }
        }
        val preview = PreviewView(context)
        val request = SurfaceRequest(camera)
        ObjectBridge(preview, 0).onSurfaceRequested(request)
        // Runs anything queued on the main looper, so posted work finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(info, preview.j)
        // The 4000 by 3000 crop reduces to a 4:3 ratio.
        assertEquals(Rational(4, 3), preview.i.aspectRatio)
        assertEquals(Rect(0, 0, 4000, 3000), preview.i.cropRect)
        assertTrue(preview.b is SurfaceViewImplementation)
        // Exactly one observer must have been added to the camera state.
        assertEquals(listOf(preview.g.get()), states)
        assertEquals(preview, preview.c.parent)
        assertNotNull(request.surface)
        // Releasing the surface frees it once the checks are done.
        request.surface.release()
    }

    @Test
    fun sessionOpensOnTheDeviceCamerasAndAnUnavailableCameraFailsInitialization() {
        // Only camera 0 is registered with the shadowed camera manager.
        val cameras = shadowOf(context.getSystemService(CameraManager::class.java))
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        assertNotNull(CameraSessionFactory.createSession(context, null, linkedSetOf("0")))
        try {
            // Camera 1 is not registered, so creation must fail with an InitializationException
            // caused by CameraUnavailableException.
            CameraSessionFactory.createSession(context, null, linkedSetOf("0", "1"))
            fail("camera 1 is not on the device")
        } catch (e: InitializationException) {
            assertTrue(e.cause is CameraUnavailableException)
        }
    }
}
