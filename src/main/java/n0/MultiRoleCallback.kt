/*
 * Wraps one target and a callbackKind and implements several unrelated callback interfaces at
 * once. One class therefore serves capture futures, image readers, window insets, the home
 * screen's bottom navigation, the crop screen and IME content commits. Most methods branch on
 * callbackKind and cast target to the type that kind needs; apply and onNavigationItemSelected
 * cast it directly. The kind fixed at construction must match both the target and the interface
 * the object is handed to. The object keeps no state besides those two fields, and every effect
 * lands on the target or on objects reached through it.
 */
package n0

import analytics.logEvent
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.ImageCaptureException
import callbacks.IndexedCallback
import com.google.android.gms.internal.ads.P7
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.textview.MaterialTextView
import com.google.common.util.concurrent.ListenableFuture
import com.elnetra.base.BaseApp
import com.elnetra.base.ui.BaseFeatureActivity
import crop.CropBitmapJob
import crop.CropFragment
import extensions.gone
import extensions.showIf
import featuremain.R
import filter.FileFilter
import geometry.Point
import geometry.Size
import home.HomeFragment
import model.CropArea
import screens.BindingScreen
import screens.InsetsScreen
import viewmodel.SaveBottomTabJob
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Each callbackKind expects a fixed type of target, and every branch casts target to that type. A
 * mismatched pair fails with ClassCastException when the callback fires.
 */
class MultiRoleCallback(
    @JvmField val target: Any,
    @JvmField val callbackKind: Int,
) : U0.g_2, z0.a_2, w0.c0_2, NavigationBarView.OnItemSelectedListener, androidx.core.view.B_2 {

    /**
     * owner is not stored. Kind 3 makes b() submit a still capture through the w0.K_2 target.
     */
    constructor(owner: M_2, submitter: w0.K_2) : this(submitter, 3)

    /**
     * Read as a nullable Boolean, so a non-Boolean input throws ClassCastException; target must be
     * an M_2 whatever the kind.
     */
    override fun apply(input: Any?): ListenableFuture<Any> {
        // A null or false input skips the wait and returns z0.n_2.b at once.
        val shouldWait = input as Boolean?
        val pipeline = target as M_2
        if (true == shouldWait) {
            val waitTimeout = pipeline.g
            val resultCheck = G_2(2)
            // g holds nanoseconds, but m5.n_2 is given milliseconds. For example, 2_000_000_000 ns
            // becomes 2000 ms.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(waitTimeout)
            val resultListener = O_2(resultCheck)
            val control = pipeline.d
            // The listener is registered with control first, and its removal is then hooked to the
            // completion of the future the wait uses.
            control.k(resultListener)
            // When resultFuture completes, the listener is removed from control on executor
            // control.c, so the registration does not outlive the wait.
            val removeListener = g_2(6, control, resultListener)
            val resultFuture = resultListener.b
            resultFuture.b.addListener(removeListener, control.c)
            // m5.n_2 waits on resultFuture with pipeline.c and the millisecond timeout, and
            // U0.f_2.a wraps that into the returned future.
            return U0.f_2.a(m5.n_2(resultFuture, pipeline.c, timeoutMillis, 2))
        }
        return z0.n_2.b
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: androidx.core.view.E0_2,
    ): androidx.core.view.E0_2 {
        // Kind 10 and the default return the incoming insets, 12 returns a rebuilt copy, 13 the
        // constant E0_2.b, and 14 whatever the screen returns.
        return when (callbackKind) {
            10 -> {
                // The activity's own inset handling below runs on every dispatch, whether or not a
                // height is stored here.
                val inset = insets.a.f(655)
                // Remember the first positive top inset app-wide
                if (BaseApp.statusBarHeight == 0) {
                    // inset.b is the top edge. A top of 0 leaves statusBarHeight at 0, so a later
                    // dispatch with a positive top can still record it, and once it is set this
                    // branch never replaces it.
                    val top = inset.b
                    if (top > 0) {
                        BaseApp.statusBarHeight = top
                    }
                }
                (target as BaseFeatureActivity).applyWindowInsets(view, insets)
                insets
            }

            12 -> {
                val impl = insets.a
                val sysInset = impl.f(519)
                val imeInset = impl.f(8)
                // The IME bottom becomes the container's bottom padding. An 800 px keyboard gives
                // 800, and a hidden keyboard gives 0.
                val bottomPadding = if (imeInset.d > 0) imeInset.d else 0
                // The builder starts from the incoming insets, and only masks 519 and 8 are set on
                // it below.
                val builder = androidx.core.view.o0_2(insets)
                // The bottom of mask 519 is zeroed because the padding on target already covers
                // that edge. The IME inset keeps its own bottom, clamped to zero or more.
                val sysInsetWithoutBottom = k1.e_2.c(sysInset.a, sysInset.b, sysInset.c, 0)
                val builderImpl = builder.a
                builderImpl.c(519, sysInsetWithoutBottom)
                builderImpl.c(8, k1.e_2.c(imeInset.a, imeInset.b, imeInset.c, bottomPadding))
                // b() builds the returned insets. The padding is then set on target even when it
                // is 0, so a closed keyboard removes the padding an open one left.
                val result = builderImpl.b()
                (target as FrameLayout).setPaddingRelative(0, 0, 0, bottomPadding)
                result
            }

            13 -> {
                // target must be a BindingScreen for this kind.
                val screen = target as BindingScreen
                val inset = insets.a.f(655)
                val root = screen.binding().root
                // Only left and right insets become padding here. The top and bottom are left at
                // 0.
                root.setPaddingRelative(inset.a, 0, inset.c, 0)
                // This returns E0_2.b instead of the incoming insets.
                androidx.core.view.E0_2.b
            }

            // Both the view and the insets go to the screen, and its answer is returned as is.
            14 -> (target as InsetsScreen).onApplyInsets(view, insets)

            else -> {
                // Every kind not listed above lands here, so target must be a w1.d_2 for all of
                // them.
                val monitor = target as w1.d_2
                val impl = insets.a
                // visibleInsets uses f and ignoringVisibility uses g on the same two masks, and
                // each pair is joined by k1.e_2.b.
                val visibleInsets = k1.e_2.b(impl.f(519), impl.f(64))
                val ignoringVisibility = k1.e_2.b(impl.g(519), impl.g(64))
                // Stored insets change only when either mask differs, so repeated identical
                // dispatches do nothing.
                if (visibleInsets != monitor.c || ignoringVisibility != monitor.d) {
                    monitor.c = visibleInsets
                    monitor.d = ignoringVisibility
                    val callbacks = monitor.b
                    // monitor.b is walked from its last entry to its first, and each entry is cast
                    // to w1.a_2.
                    for (i in callbacks.size - 1 downTo 0) {
                        val listeners = (callbacks[i] as w1.a_2).a
                        val last = listeners.size - 1
                        if (last >= 0) {
                            throw C3.a_2.c(last, listeners)
                        }
                    }
                }
                insets
            }
        }
    }

    /**
     * The kind decides where the reader's latest image goes: the zslControl target for 8, a
     * counted reader for 16, and a capture pipeline for every other kind.
     */
    override fun e(imageReader: w0.d0) {
        when (callbackKind) {
            8 -> {
                val zslControl = target as Q0_2
                try {
                    val image = imageReader.a()
                    // A null image means none is available and is skipped. An
                    // IllegalStateException is logged and not rethrown.
                    if (image != null) {
                        zslControl.b.B(image)
                    }
                } catch (e: IllegalStateException) {
                    u0.e0_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }

            16 -> {
                val reader = target as u0.f0_2
                // The counter is raised under lock reader.a before k reads the image.
                synchronized(reader.a) {
                    reader.c++
                }
                // The lock is released before k runs, so k reads the image without holding
                // reader.a, and the count stays raised even if k throws.
                reader.k(imageReader)
            }

            else -> {
                // target must be a v0.n_2 for every kind other than 8 and 16.
                val pipeline = target as v0.n_2
                try {
                    val image = imageReader.a()
                    if (image != null) {
                        pipeline.b(image)
                    } else {
                        // With no image, a pending request fails with an ImageCaptureException
                        // that has no cause; with no request pending, nothing happens.
                        val request = pipeline.a
                        if (request != null) {
                            val requestId = request.a
                            val error = ImageCaptureException("Failed to acquire latest image", null)
                            pipeline.d(v0.g_2(requestId, error))
                        }
                    }
                } catch (e: IllegalStateException) {
                    // The same failure is reported for a thrown IllegalStateException, again only
                    // when a request is pending.
                    val request = pipeline.a
                    if (request != null) {
                        // The acquire exception is kept as the cause of the capture error.
                        val error = ImageCaptureException("Failed to acquire latest image", e)
                        pipeline.d(v0.g_2(request.a, error))
                    }
                }
            }
        }
    }

    /**
     * Every branch either stores completer for later completion or completes it itself. The
     * returned string only labels the future.
     */
    override fun b(completer: U0.f_2.a_2): Any {
        when (callbackKind) {
            1 -> {
                val preCapture = target as H_2
                preCapture.a.h.e(completer)
                // Flag b is set only after the completer has been handed to h.
                preCapture.b.b = true
                return "AePreCapture"
            }

            2 -> {
                (target as J_2).b.i.c()
                // c() runs before completion, so the future resolves only after it returns.
                completer.a(null)
                return "invokePostCaptureFuture"
            }

            3 -> {
                // Kind 3 comes from the secondary constructor. The completer is wrapped in L_2 and
                // given to the capture submitted on the w0.K_2 target, and b returns without
                // waiting.
                val stillCaptureListener = L_2(completer)
                (target as w0.K_2).b(stillCaptureListener)
                return "submitStillCapture"
            }

            // Storing replaces any completer this O_2 held before.
            5 -> {
                (target as O_2).a = completer
                return "waitFor3AResult"
            }

            6 -> {
                // The reference ends up holding the wrapper around the completer, replacing
                // whatever it held.
                val uiAppliedListener = A0.k_2(completer, 1)
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(uiAppliedListener)
                return "OnScreenFlashUiApplied"
            }

            7 -> {
                val control = target as v0_2
                // The completer travels inside a g_2 of kind 7, which is handed to control.b to
                // run.
                val preCaptureTask = g_2(7, control, completer)
                control.b.execute(preCaptureTask)
                return "triggerAePrecapture"
            }

            else -> {
                // Every other kind, 4 included, stores the completer on an r0.i_2, and the label
                // carries that listener's toString.
                val completeListener = target as r0.i_2
                completeListener.b = completer
                return "RequestCompleteListener[" + completeListener + "]"
            }
        }
    }

    /**
     * target must be a HomeFragment whatever the kind; returning true has the bar show the tapped
     * item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val mainFragment = target as HomeFragment
        val bookmarkFiles = mainFragment.viewModel().files()
        val isEnable = bookmarkFiles.isNotEmpty()
        // Both actions show only when files exist. The bookmark tab narrows its action to files
        // with a bookmark, and the recent tab hides it.
        mainFragment.binding().toolbarAction.showIf(isEnable)
        mainFragment.binding().bookmarkAction.showIf(isEnable)
        val tabPosition: Int
        when (item.itemId) {
            R.id.menu_home -> {
                tabPosition = 0
            }

            R.id.menu_bookmark -> {
                mainFragment.hostActivity().logEvent("home_click_tab_bookmark")
                mainFragment.binding().bookmarkAction.showIf(bookmarkFiles.any { it.bookmarked })
                tabPosition = 2
            }

            R.id.menu_recent -> {
                mainFragment.hostActivity().logEvent("home_click_tab_recent")
                mainFragment.binding().bookmarkAction.gone()
                tabPosition = 1
            }

            else -> {
                // Unknown item ids fall back to the home position.
                tabPosition = 0
            }
        }
        val pagerViewModel = mainFragment.homeViewModel()
        // Every tab switch resets the pager to page 0 in memory, in saved state and on screen.
        pagerViewModel.pagerPosition = 0
        pagerViewModel.savedState.put(0, "key_current_pager_position")
        val tabViewModel = mainFragment.homeViewModel()
        tabViewModel.bottomBarPosition = tabPosition
        // The bottom-bar position is kept the same two ways as the pager position above, in the
        // field and in saved state.
        tabViewModel.savedState.put(tabPosition, "key_current_bottom_bar_position")
        // setCurrentItem is skipped when page 0 is already showing, and false switches without a
        // smooth scroll.
        if (mainFragment.binding().viewPager.currentItem != 0) {
            mainFragment.binding().viewPager.setCurrentItem(0, false)
        }
        val bottomNavigationMenuView =
            mainFragment.binding().bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val count = bottomNavigationMenuView.childCount
        // Child index i is compared with bottomBarPosition (0 home, 1 recent, 2 bookmark). The
        // menu children must follow that order, or the highlight lands on the wrong item.
        for (i in 0 until count) {
            val itemView = bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView
            // The item's content is taken as its last child.
            val contentView = itemView.getChildAt(itemView.childCount - 1)
            val imageView = contentView.findViewById<AppCompatImageView>(R.id.iv_icon)
            val textView = contentView.findViewById<MaterialTextView>(R.id.tv_title)
            // Exactly one item, the one whose index equals bottomBarPosition, ends up selected;
            // all others are cleared.
            if (i == mainFragment.homeViewModel().bottomBarPosition) {
                imageView.isSelected = true
                textView.isSelected = true
            } else {
                imageView.isSelected = false
                textView.isSelected = false
            }
        }
        val mainViewModelRef = mainFragment.homeViewModel()
        // SaveBottomTabJob is also started with the view model and the tab through oc.D_2.s,
        // scoped by androidx.lifecycle.h0_2.a of the same view model.
        oc.D_2.s(
            androidx.lifecycle.h0_2.a(mainViewModelRef),
            null, SaveBottomTabJob(mainViewModelRef, tabPosition, null), 3
        )
        val fileFilter: FileFilter =
            if (tabPosition == 3) FileFilter.Preset
            else FileFilter.fromPosition(mainFragment.homeViewModel().filterPosition)
        // The filter is pushed to the shared view model on every tab selection.
        mainFragment.sharedViewModel().setFilter(fileFilter)
        return true
    }

    /**
     * For every kind but 15, target is the CropFragment. Kind 15 forwards to a wrapped
     * MultiRoleCallback, which must hold another kind or it forwards again.
     */
    fun scanBitmap(image: u0.p0_2) {
        if (callbackKind != 15) {
            val fragment = target as CropFragment
            val inputBitmap = fragment.binding().cropImageView.bitmap
            // For an 800x600 bitmap the corners are (200,150), (600,150), (600,450) and (200,450).
            // Odd sizes truncate, so a width of 801 gives 200.
            if (inputBitmap != null) {
                // Default crop corners sit a quarter of the way in from each edge
                val corners = arrayListOf(
                    Point(inputBitmap.width / 4, inputBitmap.height / 4),
                    Point(inputBitmap.width * 3 / 4, inputBitmap.height / 4),
                    Point(inputBitmap.width * 3 / 4, inputBitmap.height * 3 / 4),
                    Point(inputBitmap.width / 4, inputBitmap.height * 3 / 4),
                )
                val bitmapSize = Size(inputBitmap.width, inputBitmap.height)
                // The default area is stored before the crop job is started.
                fragment.viewModel().cropArea = CropArea(corners, bitmapSize)
                val cropViewModel = fragment.viewModel()
                // The image travels to the job inside IndexedCallback kind 7, so this branch
                // leaves closing it to that path.
                val imageCallback = IndexedCallback(image, 7)
                oc.D_2.s(
                    androidx.lifecycle.h0_2.a(cropViewModel),
                    null, CropBitmapJob(cropViewModel, inputBitmap, imageCallback, null), 3
                )
            } else {
                // With no bitmap, no job takes the image, so the current area is reapplied and the
                // image is closed here.
                fragment.viewModel().applyCropArea(fragment.viewModel().cropArea)
                image.close()
            }
            return
        }
        (target as MultiRoleCallback).scanBitmap(image)
    }

    /**
     * target must be an AppCompatEditText, and inputContentInfo.a must be a v1.g_2, since every
     * step casts it.
     */
    fun commitContent(
        inputContentInfo: P7,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        var extras = opts
        val sdkBuild = Build.VERSION.SDK_INT
        // Flag bit 1 asks for read permission first, on API 25+ only. A failed request rejects the
        // content with false.
        if (sdkBuild >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.a as v1.g_2).c()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // After permission is granted, the content info itself goes into the extras under the
            // androidx key.
            val contentInfo = (inputContentInfo.a as v1.g_2).a() as Parcelable
            // The extras are copied into a new Bundle, so the caller's opts is not modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        // The clip holds a single item built from info.b(), described by info's description.
        val description = (inputContentInfo.a as v1.g_2).description
        val info = inputContentInfo.a as v1.g_2
        val clipData = ClipData(description, ClipData.Item(info.b()))
        val builder: androidx.core.view.d_2
        // API 31+ uses b3.e_2, and older versions fill the compat builder. Both use source 2.
        if (sdkBuild >= 31) {
            builder = b3.e_2(clipData, 2)
        } else {
            val compatBuilder = androidx.core.view.e_2()
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        // h gets info.d(). Without flag bit 1, or below API 25, extras is the caller's opts
        // itself, not a copy.
        builder.h(info.d())
        builder.setExtras(extras)
        val payload = builder.build()
        // This returns true only when V_2.j returns null.
        return androidx.core.view.V_2.j(target as AppCompatEditText, payload) == null
    }
}
