/*
 * Routes many unrelated callback interfaces through one class that holds a single untyped target
 * and casts it to whatever each callback needs. Where several interfaces share a method name, the
 * kind value picks the branch. Callers must pair each callback with a target of the type it casts
 * to, or the cast throws. Results go back by changing the target, by posting or executing work, or
 * by completing a task or result object. The companion method and nextJobSchedulerId move and
 * advance scheduler IDs between shared preferences and a database inside transactions.
 */
package app.dispatch

import logging.EventLogger
import logging.LevelSwitchMap

import accessibility.ViewCommand
import accessibility.ViewCommandArgs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.supportv1.v4.view.B_2
import android.supportv1.v4.view.j_2
import android.supportv1.v4.view.p_2
import android.supportv1.v7.widget.k_2
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowInsets

import androidx.appcompat.widget.t0_2
import androidx.core.view.i_2
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase

import asn1.AlgorithmId
import async.CompletableResult
import callbacks.GenericCallback

import com.android.billingclient.api.h_2
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.zzbw
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.internal.ads.zzaau
import com.google.android.gms.internal.ads.zzabu
import com.google.android.gms.internal.ads.zzacb
import com.google.android.gms.internal.ads.zzace
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzbvl
import com.google.android.gms.internal.ads.zzcfb
import com.google.android.gms.internal.ads.zzcqx
import com.google.android.gms.internal.ads.zzcsb
import com.google.android.gms.internal.ads.zzcwg
import com.google.android.gms.internal.ads.zzdgi
import com.google.android.gms.internal.ads.zzdkn
import com.google.android.gms.internal.ads.zzdkp
import com.google.android.gms.internal.ads.zzdoh
import com.google.android.gms.internal.ads.zzdxu
import com.google.android.gms.internal.ads.zzelg
import com.google.android.gms.internal.ads.zzfbl
import com.google.android.gms.internal.ads.zzfbu
import com.google.android.gms.internal.ads.zzfcg
import com.google.android.gms.internal.ads.zzgcu
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzsg
import com.google.android.gms.measurement.internal.zzhc
import com.google.android.gms.measurement.internal.zzhe
import com.google.android.gms.measurement.internal.zzhz
import com.google.android.gms.measurement.internal.zzim
import com.google.android.gms.measurement.internal.zzpk
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity

import config.Config
import config.ConfigHolder
import config.ConfigImpl
import digest.DigestProviderBuilder
import digest.DigestSinkStream
import errors.AdErrorFactory

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.security.AlgorithmParameters
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Provider
import java.security.Signature

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory

import jca.JcaHelper
import listeners.GenericListener
import operators.TypedOperator

import org.bouncycastle.operator.OperatorCreationException

import rewarded.RewardedAdHolder
import scanner.ScannerApi
import scanner.ScannerClient
import sqlite.SqlDatabase
import workprefs.PreferenceEntry

/**
 * Shared callback implementation; [kind] selects the behaviour where several
 * callbacks share one method, and [target] holds the object it works on.
 */
class MultiTypeHandler(
    @JvmField val kind: Int
) : GenericCallback, JcaHelper,
    EventLogger, ConfigHolder, zzv, GenericListener,
    j_2,
    k_2,
    t0_2, i_2,
    zzace, zzelg,
    PAGRewardedAdInteractionListener,
    RemoteCall<Api.AnyClient, TaskCompletionSource<Void>>,
    OnSuccessListener<Any?>,
    zzgcu<Any?>,
    zzdgi,
    ViewCommand {

    /**
     * Every callback method casts this to its own expected type, so it stays null unless set after
     * construction or through the secondary constructor, and non-null casts of it throw when it is
     * missing or of another type.
     */
    @JvmField
    var target: Any? = null

    /**
     * Used when a callback needs an object to act on; kind still selects the behaviour of the
     * shared methods.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun perform(v: View, arguments: ViewCommandArgs?): Boolean {
        // The page index is read from the view passed in, but the pager that moves is read from
        // the target, so both must refer to the same pager; current item 3 gives 2.
        val previousItem = (v as ViewPager2).currentItem - 1

        val viewPager = ((target as androidx.viewpager2.widget.m_2).d)

        // Moves only while user input is enabled. Otherwise the command still reports that it was handled.
        if (viewPager.isUserInputEnabled) {
            // Step back one page
            viewPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    /**
     * Creates the digest first, so a failed algorithm lookup surfaces as OperatorCreationException
     * before any stream or operator exists.
     */
    @Throws(OperatorCreationException::class)
    fun createContentSigner(algorithm: AlgorithmId): TypedOperator {
        val sigOut: DigestSinkStream = try {
            val digest: MessageDigest = (target as DigestProviderBuilder).helper.createDigest(algorithm)

            DigestSinkStream(0).apply { this.digest = digest }
        } catch (e: GeneralSecurityException) {
            // The original security exception is kept as the cause, so callers handle one checked
            // type without losing detail.
            throw OperatorCreationException("exception on setup: $e", e)
        }

        return TypedOperator(16, algorithm, sigOut)
    }

    /**
     * Passes the target string to the scanner service, then completes the task with null; if the
     * service call throws, setResult is never reached and the exception leaves this method.
     */
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Void>) {
        val gmsClient: BaseGmsClient<*> = client as ScannerClient
        ScannerApi.API
        (gmsClient.service as zzsg).e(target as String?)
        source.setResult(null)
    }

    /**
     * The JCA factory methods share one pattern: the named algorithm is looked up only in the
     * Provider held in target, and the standard getInstance methods reject a null provider with
     * IllegalArgumentException and a missing algorithm with a checked exception.
     */
    override fun createCipher(s: String?): Cipher = Cipher.getInstance(s, target as Provider?)

    override fun createMessageDigest(s: String?): MessageDigest =
        MessageDigest.getInstance(s, target as Provider?)

    override fun createSignature(s: String?): Signature = Signature.getInstance(s, target as Provider?)

    override fun createKeyFactory(s: String?): KeyFactory = KeyFactory.getInstance(s, target as Provider?)

    override fun createSecretKeyFactory(s: String?): SecretKeyFactory =
        SecretKeyFactory.getInstance(s, target as Provider?)

    override fun createAlgorithmParameters(s: String?): AlgorithmParameters =
        AlgorithmParameters.getInstance(s, target as Provider?)

    /**
     * The returned connection is not yet connected; any I/O failure while creating it is thrown as
     * IOException.
     */
    @Throws(IOException::class)
    fun openConnection2(): URLConnection =
        (target as URL).openConnection()

    override fun zza() {
        // Kind 23 acts on a zzaau; every other kind clears the loader's i under the loader's lock,
        // the same lock E takes to set it, so clearing and setting cannot interleave.
        when (kind) {
            23 -> (target as zzaau).run {
                val surface: Surface? = O0
                if (surface != null) {
                    val zzacbVar: zzacb = B0
                    val handler: Handler? = zzacbVar.a
                    if (handler != null) {
                        // The timestamp is taken here, so it records when this call ran, not when
                        // the handler later runs the posted runnable.
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        handler.post(zzabu(zzacbVar, surface, elapsedRealtime))
                    }
                    // R0 is set whenever a surface exists, even when there was no handler to post
                    // to.
                    R0 = true
                }
            }
            else -> (target as zzfbl).let { loader ->
                synchronized(loader) {
                    loader.i = null
                }
            }
        }
    }

    override fun getConfig(): Config? =
        (target as ConfigImpl?)

    /**
     * Stores the new object in the loader and starts it with a() while holding the loader's lock.
     */
    override fun E(zzcqx1: zzcqx?) {
        val loader = target as zzfbl
        val zzdoh1 = zzcqx1 as zzdoh?
        synchronized(loader) {
            loader.i = zzdoh1

            // Only when the P3 flag reads true is the loader's d copied into the new object's s.a,
            // and this happens before a() runs; the flag value must be a Boolean for the cast.
            if (zzbd.zzc().a(zzbcv.P3) as Boolean) {
                zzdoh1!!.s.a = loader.d
            }
            // a() is called through the field just written, so the argument must be non-null.
            loader.i.a()
        }
    }

    /**
     * Yields null when target is null.
     */
    override fun zza_5(): zzfbu? =
        (target as zzfbu?)

    override fun L(z: Boolean, context: Context?, zzcwg: zzcwg?) {

    }

    override fun zzb(result: Any?) {
        // Success path of a future callback; zza(Throwable) is the failure path for the same
        // kinds.
        when (kind) {
            24 -> {
                // The result is a URL string sent through a new zzbw built from the zzcfb's
                // context and version; the last argument is g().x0 when g() is non-null, otherwise
                // null.
                val url = result as String?
                (target as zzcfb).run {
                    val zzv1 = if (g() != null) {
                        g().x0
                    } else null
                    zzbw(
                        context,
                        zzm().afmaVersion,
                        url,
                        null,
                        zzv1,
                    ).zzb()
                }
            }
            // Kind 25 reports only true to f.w, regardless of the result value; the failure path
            // reports false.
            25 -> {
                val resultElement = result as zzbvl?
                (target as zzcsb).run {
                    f.w(
                        true,
                    )
                }
            }
            26 -> {
                val list = result as List<*>
                // Only the first element is used; an empty list or a first element of another type
                // is caught below and logged only while the E5 flag is on, so neither escapes.
                try {
                    val next = list[0] as zzcfb?

                    if (next != null) {
                        (target as zzdkp).apply {
                            // A non-null element is wrapped in zzdkn and handed to executor c; a
                            // null element is skipped.
                            c.execute(zzdkn(next))
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    if (zzbd.zzc().a(zzbcv.E5) as Boolean) {
                        com.google.android.gms.ads.internal.zzv.zzp().h("omid native display exp", e)
                    }
                } catch (e: ClassCastException) {
                    if (zzbd.zzc().a(zzbcv.E5) as Boolean) {
                        com.google.android.gms.ads.internal.zzv.zzp().h("omid native display exp", e)
                    }
                }

            }
            else -> {
                // Any other kind forwards the result to k.I only while the v2 flag is on; the cast
                // runs before the check, so it applies even when the flag is off.
                val zzfcg1 = result as zzfcg?
                if (zzbd.zzc().a(zzbcv.v2) as Boolean)
                    (target as zzdxu).k.I(zzfcg1)

            }
        }
    }

    override fun zza(e: Throwable?) {
        // Kind 24 logs under its own tag, 25 reports false, 26 logs only while E5 is on, and other
        // kinds drop the error.
        when (kind) {
            24 -> {
                com.google.android.gms.ads.internal.zzv.zzp().h("DefaultGmsgHandlers.attributionReportingManager", e)
            }
            25 -> {
                (target as zzcsb).f.w(
                    false
                )
            }
            26 -> {
                if (zzbd.zzc().a(zzbcv.E5) as Boolean) {
                    com.google.android.gms.ads.internal.zzv.zzp().h("omid native display exp", e)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Calls r0(0, 1) only when the target has a surface in O0; without one it returns with no
     * effect.
     */
    override fun zzc() {
        (target as zzaau).run {
            if (O0 == null) {
                return@run
            }

            r0(0, 1)
        }
    }

    fun logEvent(
        zzs1: zzs, s: String?, v: List<Any?>,
        z: Boolean, z1: Boolean
    ) {
        // Compiler-generated enum switch table for zzs
        val level = LevelSwitchMap.`$SwitchMap$com$google$android$gms$internal$measurement$zzs`[zzs1.ordinal]
        // Levels 2 and 3 each have three sinks: z picks the first, otherwise z1 picks between the
        // other two, so level 2 with z false and z1 true uses g. Any other level falls to m.
        val w: zzhe = when (level) {
            1 ->
                (target as zzhz).zzj().n
            2 ->
                if (z) (target as zzhz).zzj().h
                else {
                    if (!z1) (target as zzhz).zzj().i else (target as zzhz).zzj().g
                }
            3 ->
                if (z) (target as zzhz).zzj().k
                else {
                    if (!z1) (target as zzhz).zzj().l else (target as zzhz).zzj().j
                }
            4 ->
                (target as zzhz).zzj().o
            else -> {
                (target as zzhz).zzj().m
            }
        };

        // One to three values go to b, a or d, and d takes the message first; an empty list or
        // more than three values logs only the message through c, dropping the values.
        when (v.size) {
            1 -> w.b(v[0], s);
            2 -> w.a(v[0], v[1], s);
            3 -> w.d(s, v[0], v[1], v[2]);
            else -> w.c(s);
        }
    }

    override fun onAppMeasurement(appId: String?, params: Bundle?, name: String?) {
        // An empty or null appId is not dispatched; the event name is logged through the g logger
        // of l.i, and nothing is logged when l is null.
        val empty = TextUtils.isEmpty(appId)
        val measurement = target as zzpk
        if (empty) {
            val instance = measurement.l
            if (instance != null) {
                val zzhcVar: zzhc = instance.i
                zzim.e(zzhcVar)
                zzhcVar.g.b(
                    name,
                    "AppId not known when logging event"
                )
            }
            return
        }

        // A non-empty appId is wrapped with this handler and the event data in a kind-6
        // DispatchRunnable and passed to zzl().D.
        measurement.zzl().D(
            DispatchRunnable(
                this@MultiTypeHandler,
                appId,
                name,
                params,
                6,
            ),
        )
    }

    // PAGRewardedAdInteractionListener
    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        // A failed reward is only logged at debug level; no ad callback is notified.
        val error: AdError = AdErrorFactory.createSdkError(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    /**
     * Each rewarded event forwards to the holder's callback and is skipped when that callback is
     * null.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        (target as RewardedAdHolder).rewardedAdCallback?.onUserEarnedReward()
    }

    /**
     * Opened is reported before the impression, in that order.
     */
    override fun onAdShowed() {
        (target as RewardedAdHolder).run {
            rewardedAdCallback?.run {
                onAdOpened()
                reportAdImpression()
            }
        }
    }

    override fun onAdClicked() {
        (target as RewardedAdHolder).rewardedAdCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        (target as RewardedAdHolder).rewardedAdCallback?.onAdClosed()
    }

    override fun G() {
        // A fling at no speed takes the place of the running one, which stops the scroller.
        (target as NestedScrollView).fling(0)
    }

    /**
     * A non-zero velocity stops the running fling, then starts one with the velocity truncated
     * toward zero, so 1234.9 becomes 1234; zero returns false without touching the view.
     */
    override fun B(f: Float): Boolean {
        if (f != 0.0f) {
            G()
            (target as NestedScrollView).fling(f.toInt())
            return true
        }

        return false;
    }

    /**
     * Returns the view configuration's scaled vertical scroll factor, negated.
     */
    override fun F(): Float = -ViewConfiguration.get((target as NestedScrollView).context).scaledVerticalScrollFactor

    /**
     * Lets the target rewrite the top system-window inset, then has the view apply the insets and
     * wraps what it returns.
     */
    override fun D(v: View, insets: B_2): B_2? {
        var adjustedInsets = insets
        val top = adjustedInsets.a.systemWindowInsetTop
        // With top 63 and H returning 0, a copy with top 0 and the other three sides unchanged
        // replaces the original; if H returns 63, the original object is kept.
        val newTop: Int = (target as android.supportv1.v7.app.p_2).H(top)
        if (top != newTop) {
            val source: WindowInsets = adjustedInsets.a
            adjustedInsets =
                B_2(
                    source.replaceSystemWindowInsets(
                        source.systemWindowInsetLeft,
                        newTop,
                        source.systemWindowInsetRight,
                        source.systemWindowInsetBottom
                    )
                )
        }
        p_2.a
        var windowInsets: WindowInsets? = adjustedInsets.a
        val result: WindowInsets? = v.onApplyWindowInsets(windowInsets)
        // A different object from the view is copied through the WindowInsets copy constructor;
        // the same object is wrapped directly.
        if (result !== windowInsets) {
            windowInsets = WindowInsets(result)
        }

        return if (windowInsets == null) null else B_2(windowInsets)
    }

    override fun k(menu: androidx.appcompat.view.menu.j_2?, item: androidx.appcompat.view.menu.l_2?) {
        val popup = target as androidx.appcompat.view.menu.e_2
        val handler: Handler = popup.f
        // All pending messages on the popup handler are removed before the search, so they stay
        // removed even when no entry matches.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.h
        val size = infos.size
        var index = 0
        // Linear search for the info whose b is this menu; index becomes -1 when none matches, and
        // then nothing is scheduled.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as androidx.appcompat.view.menu.d_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // With three infos and a match at index 1, the next info is infos[2]; a match at the last
        // index gives null.
        index++
        val nextInfo = if (index < infos.size) infos[index] as androidx.appcompat.view.menu.d_2 else null
        // Run the hover handling after a short delay, keyed by the menu
        val runnable = DispatchRunnable(this, nextInfo, item, menu, 10)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is the token, so t can cancel just this runnable with
        // removeCallbacksAndMessages(menu) before the 200 ms pass.
        popup.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * Cancels only the messages posted with this menu as token, which includes the delayed
     * runnable from k.
     */
    override fun t(menu: androidx.appcompat.view.menu.j_2?, item: androidx.appcompat.view.menu.l_2?) {
        (target as androidx.appcompat.view.menu.e_2).f.removeCallbacksAndMessages(menu)
    }

    private inline fun onError(e: Throwable) = Unit

    companion object {
        @JvmStatic
        fun restoreSchedulerIds(context: Context, db: SqlDatabase) {
            val prefs = context.getSharedPreferences("androidx.work.util.id", Context.MODE_PRIVATE)
            // Returns early only when both keys are absent; if just one exists, the other is
            // written as 0.
            if (!prefs.contains("next_job_scheduler_id") && !prefs.contains("next_alarm_manager_id")) {
                return
            }
            val nextJobSchedulerId = prefs.getInt("next_job_scheduler_id", 0)
            val nextAlarmManagerId = prefs.getInt("next_alarm_manager_id", 0)
            db.beginTransaction()
            try {
                db.executeWithArgs(
                    arrayOf<Any>(
                        "next_job_scheduler_id",
                        nextJobSchedulerId
                    )
                )
                db.executeWithArgs(
                    arrayOf<Any>(
                        "next_alarm_manager_id",
                        nextAlarmManagerId
                    )
                )
                // The preference clear is not part of the database transaction, so a later
                // rollback would not bring the preference values back.
                prefs.edit().clear().apply()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Returns the stored ID and advances the stored counter in a transaction, under a class-wide
     * lock, so callers in this process do not get the same value at once.
     */
    fun nextJobSchedulerId(maxInclusive: Int): Int {
        var num = 0

        synchronized(MultiTypeHandler::class.java) {

            val db = target as WorkDatabase
            db.beginTransaction()
            val value = try {
                val stored: Long? = db.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing value counts as 0, so the first call returns 0 and stores 1.
                val next: Int = stored?.toInt() ?: 0
                // At Int.MAX_VALUE the stored counter wraps to 0 instead of overflowing.
                val id = if (next == Int.MAX_VALUE) 0 else next + 1
                db.preferenceDao().insertPreference(PreferenceEntry("next_job_scheduler_id", id).preference)
                db.setTransactionSuccessful()
                next
            } finally {
                db.endTransaction()
            }

            // With maxInclusive 100, stored 100 returns 100 and stores 101; the next call reads
            // 101, stores 1 and returns 0, and the one after returns 1.
            if (value >= 0 && value <= maxInclusive) {
                num = value
            } else {
                (target as WorkDatabase).run {
                    // This reset runs after the transaction above has ended, still under the class
                    // lock.
                    preferenceDao().insertPreference(PreferenceEntry("next_job_scheduler_id", 1).preference)
                }
            }
        }
        return num
    }

    override fun toString(): String =
        when (kind) {
            2 -> (target as URL).toString()

            else -> super.toString()
        }

    override fun onSuccess(result: Any?) {
        // Ends the scanning activity in both branches: a non-null result returns RESULT_OK with
        // the result in an Intent extra plus its page count, and null returns RESULT_CANCELED with
        // 0 pages.
        val scannerResult = result as GmsDocumentScanningResult?
        (target as GmsDocumentScanningDelegateActivity).run {
            if (scannerResult != null) {
                val resultData = Intent()
                resultData.putExtra(
                    "extra_scanning_result", scannerResult
                )
                setResult(Activity.RESULT_OK, resultData)
                val pages = scannerResult.b()
                val pdf = scannerResult.c()
                // Prefers the page list size, then the PDF's b(), then 0; no page list and a PDF
                // reporting 4 gives 4.
                val numPages = (pages?.size) ?: pdf?.b() ?: 0
                r(
                    zzmk.NO_ERROR,
                    numPages
                )
            } else {
                setResult(Activity.RESULT_CANCELED)
                r(
                    zzmk.CANCELLED,
                    0
                )
            }
            finish()
        }
    }

    /**
     * Passes the billing result to k_2.b, then completes the target result with it; target must be
     * a CompletableResult.
     */
    fun handleBillingResult(billingResult: h_2?) {

        (target as CompletableResult).run {
            kotlin.jvm.internal.k_2.b(billingResult)
            complete(billingResult)
        }
    }

}
