/*
 * Serves, by constructor, as a connectivity monitor singleton, a Boolean preference delegate, a
 * once-only ad error reporter, or a future callback that marks an item and queues it. The monitor
 * role keeps a listener set and a DatabaseBuilder in its connectivity role, and registerCallback
 * hooks that builder's NetworkCallbackAdapter into ConnectivityManager. In the other roles the two
 * fields hold role-specific objects, and registered is a default value, a once-only guard, or a
 * switch that triggers queue.h() after enqueueing; each method casts the fields to its own role's
 * types.
 */
package app.core

import app.functions.ViewBinder
import app.lambdas.ContextSupplier
import app.memo.MemoizedSupplier
import app.network.NetworkCallbackAdapter
import app.reflect.PropertyRef
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzcxc
import com.google.android.gms.internal.ads.zzedi
import com.google.android.gms.internal.ads.zzedj
import com.google.android.gms.internal.ads.zzfhc
import com.google.android.gms.internal.ads.zzfhn
import com.google.android.gms.internal.ads.zzgcu

/**
 * Shared holder used in several roles depending on the constructor: connectivity monitor,
 * boolean preference delegate, ad load error reporter and future callback.
 */
class NetworkMonitor : zzcxc, zzgcu<Any?> {
    val prefs: Any?
    val listeners: Any?
    var registered = false

    companion object {
        /**
         * Volatile plus the second null check inside the lock let only one thread create the
         * instance and let others see it fully built.
         */
        @Volatile
        var instance: NetworkMonitor? = null

        fun getInstance(context: Context): NetworkMonitor {
            if (instance == null) {
                synchronized(NetworkMonitor::class.java) {
                    if (instance == null) {
                        // The application context is kept so the singleton holds no Activity.
                        instance = NetworkMonitor(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    constructor(source: zzedi, future: zzcaf) {
        this.prefs = source
        this.listeners = future
        this.registered = false
    }

    constructor(flag: Boolean, first: Any?, second: Any?) {
        this.prefs = first
        this.listeners = second
        this.registered = flag
    }

    constructor(context: Context) {
        listeners = HashSet<Any?>()
        val contextSupplier = ContextSupplier(context, 11)
        val connectivityManager = MemoizedSupplier(contextSupplier)
        val connectivityListener = ConnectivityListener(this)
        prefs = DatabaseBuilder(connectivityManager, connectivityListener)
    }

    /**
     * The key comes from the binder applied to the property; registered is returned when the key
     * is absent.
     */
    fun readBoolean(thisRef: Any, property: PropertyRef): Boolean {
        val s = (listeners as ViewBinder).invoke(property) as String
        return (prefs as SharedPreferences).getBoolean(s, registered)
    }

    /**
     * Acts only once and only after a listener was added; a RuntimeException from registration
     * leaves registered false, so a later call retries.
     */
    fun registerCallback() {
        if (!this.registered && !(listeners as HashSet<*>).isEmpty()) {
            val prefs = prefs as DatabaseBuilder
            val context = prefs.databaseName as MemoizedSupplier
            val activeNetwork: Network? = (context.get() as ConnectivityManager).activeNetwork
            var callbackRegistered = false
            // Seeds the connected state from the current network before callbacks start arriving.
            prefs.noBackupDirectory = activeNetwork != null

            try {
                (context.get() as ConnectivityManager).registerDefaultNetworkCallback(prefs.callback as NetworkCallbackAdapter)
                callbackRegistered = true
            } catch (e: RuntimeException) {
                if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }

            this.registered = callbackRegistered
        }
    }

    fun writeBoolean(thisRef: Any, property: PropertyRef, value: Any) {
        val booleanValue = value as Boolean
        (prefs as SharedPreferences).edit().putBoolean((listeners as ViewBinder).invoke(property) as String, booleanValue).apply()
    }

    /**
     * registered lets the first report win under the lock; later calls to this method or
     * reportError are dropped.
     */
    @Synchronized
    fun reportErrorCode(code: Int) {
        if (!registered) {
            registered = true
            dispatchError(zze(code, "Error from: " + (prefs as zzedi).a + ", code: " + code, "undefined", null, null))
        }
    }

    @Synchronized
    fun reportError(code: Int, message: String?) {
        if (!registered) {
            registered = true
            var text: String? = message
            if (message == null) {
                text = "Error from: " + (prefs as zzedi).a + ", code: " + code
            }

            dispatchError(zze(code, text, "undefined", null, null))
        }
    }

    @Synchronized
    fun complete() {
        (listeners as zzcaf).zzc(null)
    }

    @Synchronized
    fun dispatchError(error: zze) {
        // Error type is 3 when the zzbcv.L5 value read through zzbd.zzc() is true, else 1.
        val type = if (zzbd.zzc().a(zzbcv.L5) as Boolean) 3 else 1
        val wrapped: zzedj = zzedj(type, error)
        (listeners as zzcaf).zzd(wrapped)
    }

    /**
     * Unlike zzb, the failure path does nothing unless zzk() returns true.
     */
    override fun zza(e: Throwable) {
        val it = listeners as zzfhc
        if (it.zzk()) {
            it.f(e)
            it.a(false)
            val queue = prefs as zzfhn
            queue.a(it)
            if (registered) {
                queue.h()
            }
        }
    }

    override fun zzb(o: Any?) {
        val it = listeners as zzfhc
        it.a(true)
        val queue = prefs as zzfhn
        queue.a(it)
        if (registered) {
            queue.h()
        }
    }
}
