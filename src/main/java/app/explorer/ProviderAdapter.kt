/*
 * Wraps one untyped provider object and serves several unrelated callback roles, and each method
 * casts provider to the type it needs. Those types are a Hilt application for building the app
 * component, a weak reference for property delegation, a holder of a timestamp map, a WebView
 * provider factory, a coroutine continuation waiting on a Play Services Task, or a DownloadTask.
 * An instance therefore works only for the methods that match what provider holds, and the others
 * throw on the cast. The download callbacks stream the response body into the task's file in
 * 8192-byte blocks and mark success or failure on the task.
 */
package app.explorer

import android.os.SystemClock
import android.view.View
import android.webkit.WebView

import app.database.DatabaseModule
import app.download.DownloadTask
import app.modules.NetworkModule
import app.modules.StorageModule
import app.util.ViewHooks

import com.artifex.sonui.Hilt_MainApp
import com.bytedance.sdk.component.Yhp.Kjv.AXE
import com.bytedance.sdk.component.Yhp.Kjv.GNk
import com.bytedance.sdk.component.Yhp.Kjv.Yhp_2
import com.bytedance.sdk.component.Yhp.Kjv.hMq
import com.google.android.gms.internal.ads.pd_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import dagger.hilt.android.internal.modules.ApplicationContextModule

import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KProperty

import kotlinx.coroutines.CancellableContinuation

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

class ProviderAdapter(
    var provider: Any?
) : GNk,
    s2.q_2,
    OnCompleteListener<Any?> {

    /**
     * Leaves provider null, which isUnset reports.
     */
    constructor() : this(null)

    /**
     * Builds the component from a fresh ComponentBuilder: the app module comes from the Hilt
     * application in provider, and each other module that is still null gets a new default
     * instance.
     */
    fun buildComponent(): AppComponentImpl {
        val builder = ComponentBuilder(0)
        builder.appModule = qa.a_2(provider as Hilt_MainApp)
        if (builder.networkModule == null) {
            builder.networkModule = NetworkModule()
        }
        if (builder.appModule == null) {
            // Throws only when qa.a_2 gave null, since the app module has no default.
            throw IllegalStateException(ApplicationContextModule::class.java.canonicalName + " must be set")
        }
        if (builder.storageModule == null) {
            builder.storageModule = StorageModule()
        }
        if (builder.databaseModule == null) {
            builder.databaseModule = DatabaseModule()
        }
        return AppComponentImpl(
            builder.networkModule,
            builder.appModule,
            builder.storageModule,
            builder.databaseModule
        )
    }

    /**
     * Property delegate: returns the weakly held object, or null once it has been cleared.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        (provider as WeakReference<*>).get()

    @Suppress("UNCHECKED_CAST")
    fun recordTimestamp(id: String) {
        // Stores the uptime in milliseconds under id and replaces any earlier value; recording at
        // 5000 ms puts id -> 5000 in the map.
        val uptime = SystemClock.uptimeMillis()
        val timing = provider as pd_2
        (timing.b as HashMap<String, Long>)[id] = uptime
    }

    fun attachTracker(view: View, id: String) {
        // Only ids already recorded get a hook, and the hook removes the id from the same map; for
        // an id never passed to recordTimestamp nothing happens.
        if (id in ((provider as pd_2).b as HashMap<*, *>)) {
            ViewHooks.doOnAttach(view, Runnable { ((provider as pd_2).b as HashMap<*, *>).remove(id) })
        }
    }

    val isUnset: Boolean get() = provider == null

    /**
     * Each WebView getter reads from the factory in provider and wraps the result as the named
     * support-library boundary interface.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            DropDataContentProviderBoundaryInterface::class.java,
            (provider as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        )

    override fun getStatics(): StaticsBoundaryInterface? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (provider as WebViewProviderFactoryBoundaryInterface).statics
        )

    override fun a(): Array<String> = (provider as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (provider as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        )

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // Bridges the Task to the waiting coroutine: a failure resumes with its exception, a
        // cancellation cancels the continuation, and task.result is read only after both are ruled
        // out.
        val ex = task.exception
        val continuation = provider as CancellableContinuation<Any?>
        if (ex != null) continuation.resumeWithException(ex)
        else {
            if (task.isCanceled) continuation.cancel()
            else continuation.resume(task.result)
        }
    }

    override fun Kjv(call: Yhp_2, response: hMq?) {
        val c = provider as DownloadTask
        // A null response fails the task at once; ok false and offset -1 are the failure markers
        // that every error path sets.
        if (response == null) {
            c.ok = false
            c.offset = -1L
            return
        }
        var body: AXE? = null
        var ins: InputStream? = null
        try {
            c.ok = response.mc()
            if (!c.ok) {
                c.ok = false
                c.offset = -1L
            } else {
                body = response.enB()
                if (c.ok && body != null) {
                    // offset becomes the expected end position in the file: with start 1000 and
                    // body.Kjv() giving 5000, offset is 6000 and the last flush comes when total
                    // reaches 5000.
                    c.offset = body.Kjv() + c.start
                    ins = body.GNk()
                }
                if (ins != null) {
                    val buf = ByteArray(8192)
                    var pos: Long = c.start
                    var filled = 0
                    var total: Long = 0
                    while (true) {
                        // Reading only into the unfilled tail keeps the buffer from overflowing;
                        // reads of 3000, 3000 and 2192 fill it to 8192 and trigger a write.
                        val read = ins.read(buf, filled, 8192 - filled)
                        if (read == -1) {
                            break
                        }
                        filled += read
                        total += read
                        // write out once the buffer is full or the last expected byte has arrived
                        val flush = total % 8192L == 0L || total == c.offset - c.start
                        c.listener.Yy()
                        c.listener.Ff()
                        if (flush) {
                            // Seek and write happen while holding c.lock, so another block
                            // synchronized on the same lock cannot move the file pointer between
                            // them.
                            synchronized(c.lock) {
                                val raf = c.raf
                                val seekPos = pos
                                c.listener.Yy()
                                try {
                                    raf.seek(seekPos)
                                    raf.write(buf, 0, filled)
                                } catch (e: Throwable) {
                                    // A failed write fails the download, as a failed read does.
                                    c.ok = false
                                    c.offset = -1L
                                }
                                // pos advances by the bytes written, so each block lands right
                                // after the previous one, counting from c.start.
                                pos += filled
                                filled = 0
                            }
                        }
                    }
                    c.listener.Ff()
                }
            }
        } catch (e: Throwable) {
            // Any read or setup failure marks the task failed, as a null response does.
            c.ok = false
            c.offset = -1L
        } finally {
            try {
                ins?.close()
                body?.close()
                response.close()
                // Closing and completion errors are swallowed; finish runs only when the task is
                // still ok and the file length equals offset, so a short or failed download is
                // never finished.
                if (c.ok && c.file.length() == c.offset) DownloadTask.finish(c)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * A transport failure marks the task failed, and finish is not called.
     */
    override fun Kjv(call: Yhp_2, e: IOException) {
        val c = provider as DownloadTask
        c.ok = false
        c.offset = -1L
    }
}
