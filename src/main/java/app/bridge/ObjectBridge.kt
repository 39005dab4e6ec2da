/*
 * Presents one object to many unrelated callback interfaces, so a single instance can serve as a
 * window-insets listener, menu callback, camera surface provider, metadata visitor, ad listener,
 * web-message listener or task callback. Each instance pairs an integer kind with a target object.
 * Nearly every method casts the target to the type it expects and forwards the event to it, so an
 * instance works only for the interfaces that match its target; any other call throws
 * ClassCastException. The kind value is consulted only by toString and by the two methods named
 * zzb and zza(Throwable), which dispatch on codes 17 and 21 to 23.
 */
package app.bridge

import accessibility.AccessibilityViewCommand
import accessibility.CommandArguments

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.supportv1.design.widget.CoordinatorLayout
import android.supportv1.v4.view.B_2
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.view.PreviewView
import androidx.viewpager2.widget.ViewPager2

import audiencenetwork.FacebookNativeAdapter

import boundary.BoundaryProxies

import callbacks.MultiListener
import callbacks.MultiRunnable

import camera.CameraLogger
import camera.SurfaceProvider
import camera.SurfaceRequest

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.internal.ads.b2_2
import com.google.android.gms.internal.ads.gb_2
import com.google.android.gms.internal.ads.zzaqp
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzcfb
import com.google.android.gms.internal.ads.zzcmz
import com.google.android.gms.internal.ads.zzdij
import com.google.android.gms.internal.ads.zzfew
import com.google.android.gms.internal.ads.zzffx
import com.google.android.gms.internal.ads.zzflb
import com.google.android.gms.internal.ads.zzflm
import com.google.android.gms.internal.ads.zzfmu
import com.google.android.gms.internal.ads.zzgcu
import com.google.android.gms.internal.ads.zzgwf
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzl
import com.google.android.gms.internal.play_billing.DeleteFileRunnable
import com.google.android.gms.measurement.internal.zzim
import com.google.android.gms.measurement.internal.zzju
import com.google.android.gms.measurement.internal.zzjx
import com.google.android.gms.measurement.internal.zzoi
import com.google.android.gms.tasks.Tasks

import constants.ClassLiteralValue

import deferred.CompletableResult
import deferred.ResultSink

import app.dispatch.MultiTypeHandler

import docscan.DocScanClient

import explorer.ResultCallback

import header.DataArrayVisitor
import header.HeaderReader
import header.StringsArrayVisitor

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.NoSuchPaddingException

import menu.MenuBuilder
import menu.MenuPresenterCallback
import menu.SubMenuBuilder

import metadata.AnnotationArgumentVisitor
import metadata.ArrayArgumentVisitor

import names.ClassId
import names.Name

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import pangle.PangleNativeAdapter

import peers.PeerFactory

import preview.PreviewStreamStateObserver
import preview.PreviewViewImplementation
import preview.SurfaceViewImplementation
import preview.TextureViewImplementation

import scanner.ScannerFeatures

import threading.Threads

import ui.TintColors

import webmessage.ReplyProxy
import webmessage.WebMessage
import webmessage.WebMessageListener
import webmessage.WebMessagePort

import zendesk.commonui.ResponseOptionsView

import zoom.ZoomHandler

/**
 * Shared callback object: [kind] selects the behaviour of the methods that several
 * interfaces have in common, and [target] is the object the callback works on.
 */
class ObjectBridge private constructor(val kind: Int, val target: Any?) :
    WebMessageListenerBoundaryInterface,
    AnnotationArgumentVisitor,
    SurfaceProvider,
    MediaViewListener,
    PAGNativeAdInteractionListener,
    android.supportv1.v4.view.j_2,
    MenuPresenterCallback,
    androidx.core.view.f_2,
    AccessibilityViewCommand,
    zzaqp,
    zzgcu<Any?>,
    zzfew,
    WebMessageListener,
    gb_2,
    ResultCallback {
    /**
     * Same as the primary constructor with the arguments swapped, so callers can pass the target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    /**
     * Fixes the kind at 12 and holds the session only through a WeakReference, so this bridge does
     * not keep the session alive.
     */
    constructor(session: android.supportv1.v4.media.session.h_2) : this(12, WeakReference(session))

    /**
     * Fixes the kind at 6, with the executor as the target.
     */
    constructor(executor: ExecutorService, listener: ResponseOptionsView.a_2?) : this(6, executor)

    /**
     * Fixes the kind at 17, which makes toString print the ContentInfo wrapped in a
     * ContentInfoCompat{...} label.
     */
    constructor(info: ContentInfo) : this(17, info)

    companion object {
        // Builds a bridge of kind 3 from a setting code. Only a string of exactly one character is
        // looked up through zzju.e; null, empty or longer input yields zzjx.UNINITIALIZED. For
        // example, "ab" fails the length check and gives UNINITIALIZED.
        @JvmStatic
        fun fromCode(code: String?): ObjectBridge {
            val setting = if (!TextUtils.isEmpty(code) && code!!.length <= 1) zzju.e(code[0]) else zzjx.UNINITIALIZED
            return ObjectBridge(setting, 3)
        }
    }

    private fun ignoreError(e1: Throwable)  {
    }

    private fun ignoreCleanupError(e1: Throwable)  {
    }

    /**
     * Acts only when the submenu argument is null and the delegate's r flag is set. In that case
     * it tells the window callback that the support action bar menu opened, unless the delegate's
     * v flag is set. It reports true in every case.
     */
    override fun onOpenSubMenu(adapterView: SubMenuBuilder?): Boolean {
        if (adapterView == null) {
            val appCompatDelegate = this.target as android.supportv1.v7.app.p_2
            if (appCompatDelegate.r) {
                val callback = appCompatDelegate.O.getCallback()
                if (callback != null && !appCompatDelegate.v) {
                    callback.onMenuOpened(
                        AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR,
                        adapterView
                    )
                }
            }
        }
        return true
    }

    /**
     * Target must be a CoordinatorLayout; the layout's n field caches the last insets so that
     * repeated identical dispatches cost nothing.
     */
    override fun D(view: View, windowInsetsCompat: B_2?): B_2? {
        val hasTopInset: Boolean
        val coordinatorLayout = this.target as CoordinatorLayout
        var insets = windowInsetsCompat
        // Work is done only when the insets object changes; then the insets the child behaviours
        // leave are returned, else the same instance.
        if (coordinatorLayout.n != windowInsetsCompat) {
            coordinatorLayout.n = windowInsetsCompat
            // Records whether the top system-window inset is positive. When there is no such inset
            // and no background, the layout skips drawing.
            hasTopInset = windowInsetsCompat != null && windowInsetsCompat.a.getSystemWindowInsetTop() > 0
            coordinatorLayout.o = hasTopInset
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null)
            // Insets that arrive already consumed are stored but not offered to any child
            // behaviour.
            if (!windowInsetsCompat!!.a.isConsumed()) {
                val childCount = coordinatorLayout.getChildCount()
                for (i2 in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i2)
                    android.supportv1.v4.view.p_2.a
                    val behavior = (childAt.getLayoutParams() as android.supportv1.design.widget.q_2).a
                    // A child that fits system windows and has a behaviour lets the behaviour
                    // apply the insets first; consumed insets end the loop.
                    if (childAt.getFitsSystemWindows() && behavior != null) {
                        insets = B_2(behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets!!).toWindowInsets())
                        if (insets.a.isConsumed()) {
                            break
                        }
                    }
                }
            }
            // A new layout pass is requested whenever the insets object changed, even if no
            // behaviour touched it.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    /**
     * Exposes the wrapped ContentInfo's flags; the target must be a ContentInfo, as for the other
     * ContentInfo accessors here.
     */
    override fun H(): Int {
        return (this.target as ContentInfo).getFlags()
    }

    override fun onClassLiteral(serialDesc: Name?, enumOrdinal: ClassLiteralValue?) {
        return
    }

    /**
     * Nested annotation arguments are not visited, so their contents are skipped.
     */
    override fun onAnnotation(serialDesc: ClassId?, tag: Name?): AnnotationArgumentVisitor? {
        return null
    }

    /**
     * Supplies a visitor for the array-valued metadata arguments this reader cares about. Both
     * "data" and "filePartClassNames" feed the same DataArrayVisitor, "strings" gets a
     * StringsArrayVisitor, and any other name returns null, so that array is skipped.
     */
    override fun onArray(serialDesc: Name): ArrayArgumentVisitor? {
        val name = serialDesc.asString()
        when (name) {
            "data", "filePartClassNames" -> {
                return DataArrayVisitor(this)
            }
            "strings" -> return StringsArrayVisitor(this)
            else -> {
            }
        }
        return null
    }

    /**
     * Any result code, whatever its value, makes the owning explorer of the target
     * DeleteFileRunnable post a refresh.
     */
    override fun onResult(result: Int) {
        val explorer = (this.target as DeleteFileRunnable).owner
        explorer.postRefresh()
    }

    /**
     * Finds the open panel for the closed menu and closes it through the delegate. A submenu is
     * resolved to its root menu first, because panels are keyed by their top-level menu.
     */
    override fun onCloseMenu(subMenuParent: MenuBuilder, subMenu: Boolean) {
        val rootMenu = subMenuParent.getRootMenu()
        // Reference comparison: a top-level menu is its own root, so this is true only for
        // submenus.
        val isSubMenu = rootMenu !== subMenuParent
        val childMenu: MenuBuilder = if (isSubMenu) rootMenu else subMenuParent
        var panel: android.supportv1.v7.app.o_2? = null
        val appCompatDelegate = this.target as android.supportv1.v7.app.p_2
        val panels: Array<android.supportv1.v7.app.o_2?>? = appCompatDelegate.E
        // A null panel array is treated as empty, so no panel is found and nothing is closed.
        val count = when (panels != null) {
            true -> panels.size
            false -> 0
        }
        for (i in 0 until count) {
            val panel2 = panels!![i]
            if (panel2 != null && panel2.l === childMenu) {
                panel = panel2
                break
            }
        }
        if (panel != null) {
            // For a submenu, the delegate's o method is called with the panel's d and the root
            // menu, and then the panel is closed with true, ignoring the caller's flag. Only a
            // top-level close passes the caller's flag through.
            if (isSubMenu) {
                appCompatDelegate.o(panel.d, panel, rootMenu)
                appCompatDelegate.q(panel, true)
                return
            }
            appCompatDelegate.q(panel, subMenu)
        }
    }

    /**
     * Sets up the preview for a new camera surface request. The setup must run on the main thread,
     * so calls from other threads are re-posted to the main executor and handled on that later
     * pass.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        if (!Threads.isMainThread()) {
            val context = (this.target as PreviewView).getContext()
            val executor = TintColors.mainExecutor(context)
            val task = MultiRunnable(8, this, request)
            executor.execute(task)
            return
        }
        CameraLogger.debug("PreviewView", "Surface requested by Preview.")
        val cameraInternal = request.camera
        val previewView = this.target as PreviewView
        // Camera info is stored on the view before any implementation is chosen, so later
        // transformation callbacks can use it.
        previewView.j = cameraInternal.getCameraInfo()
        val transformation = previewView.i
        val sensorRect = cameraInternal.getCameraControl().getSensorRect()
        // The aspect ratio comes from the sensor rectangle; for example, a 4000 by 3000 sensor
        // gives 4000/3000. The crop rectangle is written under the transformation's lock,
        // presumably because it is read from other threads.
        transformation.aspectRatio = Rational(sensorRect.width(), sensorRect.height())
        synchronized(transformation) {
            transformation.cropRect = sensorRect
        }
        // Transformation updates for this request are delivered on the main executor to a
        // MultiListener of mode 4.
        request.setTransformationInfoListener(
            TintColors.mainExecutor(previewView.getContext()),
            MultiListener(this, cameraInternal, request, 4)
        )
        val currentImplementation = previewView.b
        val implementationMode = previewView.a
        // The current implementation is reused only if it is a SurfaceViewImplementation and
        // PreviewView.b reports false for this request and mode. Otherwise a new one is made: a
        // TextureViewImplementation when PreviewView.b is true, else a fresh
        // SurfaceViewImplementation.
        if (currentImplementation !is SurfaceViewImplementation ||
            PreviewView.b(request, implementationMode)
        ) {
            val implementation: PreviewViewImplementation
            if (PreviewView.b(request, previewView.a)) {
                val textureImplementation = TextureViewImplementation(previewView, previewView.d)
                // A new texture implementation starts with its surface not released and an empty
                // pending-frame slot.
                textureImplementation.surfaceReleased = false
                textureImplementation.pendingFrame = AtomicReference()
                implementation = textureImplementation
            } else {
                implementation = SurfaceViewImplementation(previewView, previewView.d)
            }
            previewView.b = implementation
        }
        // Each request gets a new stream-state observer that is stored on the view and registered
        // on the camera state, built against the implementation chosen above.
        val streamStateObserver = PreviewStreamStateObserver(
            cameraInternal.getCameraInfo(),
            previewView.f,
            previewView.b
        )
        previewView.g.set(streamStateObserver)
        cameraInternal.getCameraState().addObserver(
            TintColors.mainExecutor(previewView.getContext()),
            streamStateObserver
        )
        // The implementation receives the request together with a MultiListener of mode 5, which
        // holds the observer and camera.
        previewView.b.onSurfaceRequested(request, MultiListener(this, streamStateObserver, cameraInternal, 5))
        // The view's c child is added only if it is not already attached, so repeated requests do
        // not add it twice.
        val index = previewView.indexOfChild(previewView.c)
        if (index == -1) {
            previewView.addView(previewView.c)
        }
    }

    /**
     * Exposes the source of the wrapped ContentInfo.
     */
    override fun d(): Int {
        return (this.target as ContentInfo).getSource()
    }

    /**
     * Copies selected scalar metadata arguments into the target HeaderReader.
     */
    override fun onValue(serialDesc: Name, value: Any?) {
        val name = serialDesc.asString()
        val reader = this.target as HeaderReader
        // A "version" value is kept only when it is an IntArray; other types leave the previous
        // version untouched.
        when (name) {
            "version" -> if (value is IntArray) {
                reader.metadataVersion = value
            }
            "multifileClassName" -> {
                // The safe cast stores null when the value is not a String.
                reader.multifileClassName = value as? String
            }
            else -> {
            }
        }
    }

    override fun f(): ContentInfo {
        return this.target as ContentInfo
    }

    /**
     * Returns the clip data held by the wrapped ContentInfo.
     */
    override fun g(): ClipData {
        return (this.target as ContentInfo).getClip()
    }

    /**
     * Advertises both web-message listener support and array-buffer payloads; the second matches
     * the type-1 branch of the boundary onPostMessage.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Completes the target's pending result once, with a value that pairs the billing result and
     * the string.
     */
    fun sendBillingResult(billingResult: com.android.billingclient.api.h_2, str: String?) {
        val vVar: ResultSink = this.target as CompletableResult
        vVar.complete(
            com.android.billingclient.api.j_2(
                billingResult,
                str
            )
        )
    }

    override fun onEnum(serialDesc: Name?, enumOrdinal: ClassId?, inlineDesc: Name?) {
        return
    }

    /**
     * Applies a pinch step to the target's matrix: the scale about the focus point goes first,
     * then the pan, and then the matrix is pushed to the view.
     */
    fun applyZoomAndPan(
        scale: Float,
        focusX: Float,
        focusY: Float,
        dx: Float,
        dy: Float,
    ) {
        val zoom = this.target as ZoomHandler
        // Once the scale has reached the maximum, only steps with a factor below 1 get through.
        // For example, at the maximum a factor of 1.2 is dropped, but 0.8 is applied. Below the
        // maximum, any factor is applied, so a single step can overshoot the limit.
        if (!(zoom.getScale() < zoom.maxScale) && !(scale < 1.0f)) {
            return
        }
        zoom.matrix.postScale(
            scale, scale,
            focusX, focusY
        )
        zoom.matrix.postTranslate(dx, dy)
        zoom.applyMatrix()
    }

    /**
     * Builds the extras bundle for a custom tab.
     */
    fun createCustomTabsExtras(): Bundle {
        val b = Bundle()
        // The target is an optional color integer; when it is null, the bundle comes back empty.
        val cVar = this.target as Int?
        if (cVar != null) {
            b.putInt(
                "android.support.customtabs.extra.TOOLBAR_COLOR",
                cVar
            )
        }
        return b
    }

    /**
     * Copies the content at a URI into the app's cache and returns a file URI for the copy. Null
     * is returned for a null URI, a URI with no scheme, or any IOException during the copy.
     */
    fun saveToLocalFile(uri: Uri?, str: String?): Uri? {
        if (uri != null) {
            val scheme = uri.getScheme() ?: return null
            val obj = this.target as Context
            // The cache subdirectory is created on demand; the result of mkdir is not checked.
            val file = File(obj.getCacheDir(), "mlkit_docscan_ui_client")
            if (!file.exists()) {
                file.mkdir()
            }
            // The file name is the elapsed-realtime nanosecond count followed by str. For example,
            // 123456 and ".jpg" give "123456.jpg", so successive calls get distinct names.
            val sb = StringBuilder()
            sb.append(SystemClock.elapsedRealtimeNanos().toString())
            sb.append(str)
            val file2 = File(file, sb.toString())
            try {
                // One read mode is used for content URIs when the caller is not the
                // com.google.android.gms package, and the other mode in all other cases.
                val readMode =
                    if (obj.getPackageName() != "com.google.android.gms" && scheme == "content") zzk.c else zzk.d
                val result: Uri
                // Both streams are closed by use even if the copy throws, and the result is set
                // only after a full copy and flush.
                zzl.a(obj, uri, readMode).use { bVar ->
                    FileOutputStream(file2).use { fileOutputStream ->
                        var count: Int
                        val buf = ByteArray(1024)
                        while (true) {
                            count = bVar.read(buf)
                            if (count == -1) break
                            fileOutputStream.write(buf, 0, count)
                        }
                        fileOutputStream.flush()
                        result = Uri.fromFile(file2)
                    }
                }
                return result
            } catch (e: IOException) {
                // The failure is logged under the "ResultHelper" tag only when error logging is
                // enabled for it.
                val msg = "Failed to save file to local: ".plus(uri.toString())
                if (Log.isLoggable("ResultHelper", Log.ERROR)) {
                    Log.e("ResultHelper", msg, e)
                }
            }
        }
        return null
    }

    /**
     * Checks on a timer-like poll whether the session has expired. If it has, the session is
     * marked pending, and a new one starts right away only when the process is in the foreground;
     * otherwise the pending flag waits for the next activity.
     */
    fun checkSessionStart() {
        val tag = this.target as zzoi
        tag.u()
        val settings = tag.s()
        if (settings.isSessionExpired(System.currentTimeMillis())) {
            tag.s().sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tag.zzj().o.c("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Records user activity at timeMillis. An expired session is first marked pending, and the
     * app's j().D() is called. The last-activity time is then updated, and a session starts if one
     * is pending, whether it was marked just now or earlier by checkSessionStart.
     */
    fun updateSessionTime(timeMillis: Long) {
        val tag = this.target as zzoi
        tag.u()
        tag.B()
        if (tag.s().isSessionExpired(timeMillis)) {
            tag.s().sessionPending.set(true)
            (tag.b as zzim).j().D()
        }
        tag.s().lastActivity.set(timeMillis)
        if (tag.s().sessionPending.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Click and impression events are forwarded to the ad callback only when one is attached;
     * dismissal is ignored.
     */
    override fun onAdClicked() {
        val adapter = this.target as PangleNativeAdapter
        val companion = adapter.adCallback
        if (companion != null) {
            companion.reportAdClicked()
        }
    }

    override fun onAdDismissed()  {
    }

    override fun onAdShowed() {
        val adapter = this.target as PangleNativeAdapter
        val companion = adapter.adCallback
        if (companion != null) {
            companion.reportAdImpression()
        }
    }

    /**
     * Only video completion reaches the native ad callback; the other media view events do
     * nothing.
     */
    override fun onComplete(mediaView: MediaView) {
        val callback = (this.target as FacebookNativeAdapter).nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView)  {
    }

    override fun onExitFullscreen(mediaView: MediaView)  {
    }

    override fun onFullscreenBackground(mediaView: MediaView)  {
    }

    override fun onFullscreenForeground(mediaView: MediaView)  {
    }

    override fun onPause(mediaView: MediaView)  {
    }

    override fun onPlay(mediaView: MediaView)  {
    }

    /**
     * Handles session commands posted from page JavaScript. The message must be JSON with a
     * "method" and a "data.adSessionId"; if either is missing or the text is not JSON, the error
     * is logged and the message is dropped.
     */
    override fun onPostMessage(view: WebView, message: WebMessage, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        val jSONObject: JSONObject
        val format: String
        val sid: String
        val isStart: Boolean
        val msg = message.getData()
        try {
            jSONObject = JSONObject(msg)
            format = jSONObject.getString("method")
            sid = jSONObject.getJSONObject("data").getString("adSessionId")
            isStart = format == "startSession"
        } catch (jsonException: JSONException) {
            zzfmu.a("Error parsing JS message in JavaScriptSessionService.", jsonException)
            return
        }
        val sessionService = this.target as zzflm
        try {
            // "startSession" is passed to the service with the session id. "finishSession" calls
            // b() on the matching session and removes it from the map. Any other method, or an
            // unknown id, is ignored.
            if (isStart) {
                zzflm.a(sessionService, sid)
                return
            }
            if (format == "finishSession") {
                val map = sessionService.d
                val session = map.get(sid) as zzflb?
                if (session != null) {
                    session.b()
                    map.remove(sid)
                }
            }
        } catch (exception: JSONException) {
            zzfmu.a("Error parsing JS message in JavaScriptSessionService.", exception)
        }
        return
    }

    /**
     * Turns the raw boundary-level message into the library's WebMessage and reply proxy, then
     * hands them to the target listener.
     */
    override fun onPostMessage(wv: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val wmbi: WebMessageBoundaryInterface = BoundaryProxies.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val wmptr: Array<out InvocationHandler> = wmbi.getPorts()
        // Each raw port handler is wrapped in its own WebMessagePortImpl, at the same index as in
        // the raw array.
        val wmps: Array<WebMessagePort?> = arrayOfNulls(wmptr.size)
        for (i2 in wmptr.indices) {
            val ports = WebMessagePortImpl()
            ports.boundaryInterface = BoundaryProxies.cast(WebMessagePortBoundaryInterface::class.java, wmptr[i2]) as WebMessagePortBoundaryInterface
            wmps[i2] = ports
        }
        var webMessage: WebMessage? = null
        // With payload support, type 0 becomes a string message and type 1 becomes an array-buffer
        // message. Any other type leaves the message null, so the listener is not called.
        if (WebViewFeatures.messagePayload.isSupported()) {
            val wmibi: WebMessagePayloadBoundaryInterface = BoundaryProxies.cast(WebMessagePayloadBoundaryInterface::class.java, wmbi.getMessagePayload()) as WebMessagePayloadBoundaryInterface
            val type = wmibi.getType()
            when (type) {
                0 -> {
                    webMessage = WebMessage(wmibi.getAsString(), wmps)
                }
                1 -> {
                    webMessage = WebMessage(wmibi.getAsArrayBuffer(), wmps)
                }
            }
        } else {
            // Without payload support, the plain data string is used.
            webMessage = WebMessage(wmbi.getData(), wmps)
        }
        if (webMessage != null) {
            val replyProxyBoundaryInterface: JsReplyProxyBoundaryInterface = BoundaryProxies.cast(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val iobi: IsomorphicObjectBoundaryInterface = replyProxyBoundaryInterface
            // getOrCreatePeer returns the peer already attached to this reply proxy if there is
            // one, so repeated messages from the same frame share one JsReplyProxyImpl.
            val replyProxyImpl: JsReplyProxyImpl = iobi.getOrCreatePeer(PeerFactory(iobi, 2)) as JsReplyProxyImpl
            (this.target as WebMessageListener).onPostMessage(wv, webMessage, sourceOrigin, isMainFrame, replyProxyImpl)
        }
    }

    override fun perform(view: View, k: CommandArguments?): Boolean {
        val pager = view as ViewPager2
        // The pager moves to the current item plus one, with smooth scrolling, only while user
        // input is enabled; the command always reports success.
        val nextItem = pager.getCurrentItem() + 1
        val viewPager = (this.target as androidx.viewpager2.widget.m_2).d
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        return true
    }

    /**
     * Starts an analytics session only when the app object's f() reports true. It sets last
     * activity, stores the session id as user property "_sid", clears the pending flag, and logs
     * an "_s" event.
     */
    fun startSession(timeMillis: Long) {
        val tag = this.target as zzoi
        tag.u()
        val app = tag.b as zzim
        if (app.f()) {
            tag.s().lastActivity.set(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = tag.zzj()
            logger.o.b(java.lang.Long.valueOf(elapsedRealtime), "Session started, time")
            // The session id is the start time in whole seconds. For example, 12,345 ms gives 12,
            // so two starts within the same second share an id.
            val sessionId = timeMillis / 1000
            tag.v().B(timeMillis, java.lang.Long.valueOf(sessionId), "auto", "_sid")
            tag.s().sessionId.set(sessionId)
            tag.s().sessionPending.set(false)
            val sessionParams = Bundle()
            sessionParams.putLong("_sid", sessionId)
            tag.v().M("auto", "_s", sessionParams, timeMillis)
            // A non-empty stored referrer is also logged as an "_ssr" event, with the referrer
            // under "_ffr".
            val referrer = tag.s().referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", referrer)
                tag.v().M("auto", "_ssr", referrerParams, timeMillis)
            }
        }
    }

    /**
     * Runs the document-scanner cache cleanup call for the given account and blocks until it
     * finishes, so it must not run on the main thread. A null account does nothing.
     */
    fun clearGmsCache(accountName: String?) {
        if (accountName != null) {
            try {
                val context = this.target as Context
                val noOptions = Api.ApiOptions.NoOptions.NO_OPTIONS
                val settings = GoogleApi.Settings.DEFAULT_SETTINGS
                val api = DocScanClient.API
                // A client is built from the target context with default settings and no options.
                val theseArgs = DocScanClient(context, api, noOptions, settings)
                val features = TaskApiCall.builder<Api.AnyClient, Void>()
                features.setAutoResolveMissingFeatures(true)
                features.setMethodKey(0)
                features.setFeatures(
                    ScannerFeatures.cacheCleanup
                )
                features.run(MultiTypeHandler(
                    accountName, 10
                ))
                // The later method key wins over the 0 set above.
                features.setMethodKey(24337)
                Tasks.await(theseArgs.c(0, features.build()))
            } catch (exc: InterruptedException) {
                // Interruption and task failure are both only logged, under "ResultHelper", so the
                // caller never sees the failure.
                if (Log.isLoggable("ResultHelper", Log.ERROR)) {
                    Log.e("ResultHelper", "Failed to cleanup GMS Core cache", exc)
                }
            } catch (exc2: ExecutionException) {
                if (Log.isLoggable("ResultHelper", Log.ERROR)) {
                    Log.e("ResultHelper", "Failed to cleanup GMS Core cache", exc2)
                }
            }
        }
        return
    }

    override fun toString(): String {
        when (this.kind) {
            17 -> {
                val contentInfo = this.target as ContentInfo
                return "ContentInfoCompat{" + contentInfo + "}"
            }
        }
        return super.toString()
    }

    /**
     * Hands back the target as the file.
     */
    override fun zza_5(): File {
        return this.target as File
    }

    /**
     * Dispatches a successful asynchronous value by kind. Kind 21 sends a bundle built for a
     * string, kind 22 stores a web view and settles a pending future, kind 23 posts a map to
     * JavaScript, and any other kind runs a function on a database.
     */
    override fun zzb(value: Any?) {
        when (this.kind) {
            21 -> {
                val str = value as String
                val zzcmzVar = this.target as zzcmz
                val kVar = zzcmzVar.f
                val bundle = zzcmzVar.g.c(zzcmzVar.e, kVar, false, "", str, kVar.c)
                // The first argument passed to h.b is 2 when zzp().a(...) accepts the object's a
                // field, and 1 otherwise.
                val i2 = if (zzv.zzp().a(zzcmzVar.a)) 2 else 1
                zzcmzVar.h.b(i2, bundle)
            }
            22 -> {
                val zzcfbVar = value as zzcfb
                val zzdijVar = this.target as zzdij
                val zzdioVar = zzdijVar.k
                // The web view is written and the future is read under the same object's lock, so
                // the two steps each see a consistent field.
                synchronized(zzdioVar) {
                    zzdioVar.k = zzcfbVar
                }
                val zzdioVar2 = zzdijVar.k
                val future = synchronized(zzdioVar2) {
                    zzdioVar2.n
                }
                // The future is completed with the result of q("Google", true) when that result is
                // non-null, and cancelled without interruption when it is null.
                val zzedaVar = zzdijVar.q("Google", true)
                if (zzedaVar != null && future != null) {
                    future.zzc(zzedaVar)
                }
                else if (future != null) future.cancel(false)
            }
            23 -> {
                val obj2 = value as zzcfb
                @Suppress("UNCHECKED_CAST")
                val obj3 = this.target as Map<String, Any?>
                obj2.x("sendMessageToNativeJs", obj3)
            }
            else -> {
                // Any exception from the database function is reduced to its message and logged,
                // not rethrown.
                val sQLiteDatabase = value as SQLiteDatabase
                try {
                    (this.target as zzffx).zza(sQLiteDatabase)
                } catch (e: java.lang.Exception) {
                    val exc = e.message
                    val str3 = "Error executing function on offline buffered ping database: "
                    zze.zza
                    zzo.zzg(str3.plus(exc.toString()))
                }
            }
        }
    }

    /**
     * Delegates to the target's a method with a null second argument; the declared exceptions come
     * from looking up a cipher algorithm and padding.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun zza(actionName: String): Any? {
        val cipherFactory = (this.target as zzgwf)
        return cipherFactory.a(actionName, null)
    }

    /**
     * Failure counterpart of zzb with the same kind codes. Kinds 21 and 23 ignore the error, kind
     * 22 reports it only while the flag read from zzbcv.E5 is true, and every other kind logs the
     * message.
     */
    override fun zza(th: Throwable) {
        when (this.kind) {
            21 -> return
            22 -> {
                val zzbcvVar: b2_2 = zzbcv.E5
                val zzc = zzbd.zzc()
                if ((zzc.a(zzbcvVar) as Boolean) == true) {
                    zzv.zzp().g("omid native display exp", th)
                }
            }
            23 -> return
            else -> {
                val exc = th.message
                val str = "Failed to get offline buffered ping database: "
                zze.zza
                zzo.zzg(str.plus(exc.toString()))
            }
        }
    }

    /**
     * The end of a visit needs no work, because onValue and the array visitors have already stored
     * their results.
     */
    override fun onEnd()  {
        return
    }
}
