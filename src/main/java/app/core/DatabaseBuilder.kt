/*
 * Keeps one of five unrelated states in the same four fields, chosen by the constructor: a Glide
 * registry source served by get(), a Spatializer listener registration, a connectivity bundle read
 * by NetworkMonitor, a Context turned into a DatabaseConfiguration by build(), or lock-guarded
 * per-table reference counts. Each method casts the fields to the types its own constructor
 * stored, so it must only be called on an instance made by the matching constructor.
 */
package app.core

import app.database.DatabaseCallback
import app.database.DatabaseConfiguration
import app.glidemodule.AppModule
import app.memo.MemoizedSupplier
import app.network.NetworkCallbackAdapter
import app.suppliers.Supplier
import app.tracing.TraceNames
import android.content.Context
import android.media.Spatializer
import android.os.Handler
import android.os.Looper
import android.os.Trace
import com.google.android.gms.internal.ads.pe_2
import com.google.android.gms.internal.ads.zzcj
import com.google.android.gms.internal.ads.zzdc
import com.google.android.gms.internal.ads.zzeu
import com.google.android.gms.internal.ads.zzye
import com.google.android.gms.internal.ads.zzyo
import java.util.concurrent.locks.ReentrantLock

/**
 * Shared holder used in several roles depending on the constructor: spatializer state,
 * database configuration builder, table reference counter, Glide registry supplier
 * and connectivity state.
 */
class DatabaseBuilder : Supplier {
    val context: Any?
    var databaseName: Any? = null
    var callback: Any? = null

    /**
     * Means something different per role: build()'s no-backup switch, whether the spatializer's
     * immersive level is not NONE, a marker the count methods set to true on a 0-to-1 or 1-to-0
     * change, get()'s reentrancy guard, or whether a network was active when NetworkMonitor
     * registered its callback.
     */
    var noBackupDirectory = false

    constructor(
        glide: com.bumptech.glide.d_2,
        modules: List<*>,
        appModule: AppModule
    ) {
        this.context = glide
        this.databaseName = modules
        this.callback = appModule
    }

    /**
     * With a null context, a null audio manager, or when zzeu.e(context) returns true, every field
     * is left null or false and no listener is registered.
     */
    constructor(context: Context?, listener: zzyo) {
        val audioManager = if (context == null) null else zzcj.a(context)
        if (audioManager == null || zzeu.e(context)) {
            this.context = null
            this.noBackupDirectory = false
            this.databaseName = null
            this.callback = null
            return
        }
        val spatializer = audioManager.spatializer
        this.context = spatializer
        this.noBackupDirectory = spatializer.immersiveAudioLevel != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE

        val listenerWrapper = pe_2(listener)
        this.callback = listenerWrapper

        // Looper.myLooper() is null on a thread without a looper, and the !! below then throws, so
        // this constructor must run on a looper thread.
        val looper = Looper.myLooper()
        zzdc.b(looper)
        val handler = Handler(looper!!)
        this.databaseName = handler

        spatializer.addOnSpatializerStateChangedListener(
            zzye(handler), listenerWrapper
        )
    }

    constructor(connectivityManager: MemoizedSupplier, listener: ConnectivityListener) {
        this.callback = NetworkCallbackAdapter(this, 1)
        this.databaseName = connectivityManager
        this.context = listener
    }

    constructor(appContext: Context) {
        this.context = appContext
    }

    /**
     * Fails on a missing callback first, then, only when noBackupDirectory is true, on a null or
     * empty name; with the flag false a null name passes into the configuration.
     */
    fun build(): DatabaseConfiguration {
        val callback: DatabaseCallback = callback as DatabaseCallback? ?: throw IllegalArgumentException("Must set a callback to create the configuration.")

        if (noBackupDirectory) {
            val name = databaseName as String?
            if (name == null || name.length == 0) {
                throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            }
        }

        return DatabaseConfiguration(
            context as Context?,
            databaseName as String?,
            callback,
            noBackupDirectory
        )
    }

    /**
     * Counts are indexed directly by table id, so every id passed later must lie in 0 until size.
     */
    constructor(size: Int) {
        context = ReentrantLock()
        databaseName = LongArray(size)
        callback = BooleanArray(size)
    }

    /**
     * Returns true if any id's count rose from 0; e.g. counts [0, 2] and ids [0, 1, 0] give [2, 3]
     * and true, with each duplicate adding one.
     */
    fun addTableIds(tableIds: IntArray): Boolean {
        val lock = context as ReentrantLock
        lock.lock()
        var changed = false

        try {
            val ids = tableIds
            val count = tableIds.size

            for (index in 0 until count) {
                val tableId: Int = ids[index]
                val counts = databaseName as LongArray
                val previous: Long = counts[tableId]
                counts[tableId] = previous + 1
                if (previous == 0L) {
                    changed = true
                    noBackupDirectory = true
                }
            }
        } finally {
            lock.unlock()
        }

        return changed
    }

    /**
     * Mirror of addTableIds: returns true if any id's count fell from 1 to 0.
     */
    fun removeTableIds(tableIds: IntArray): Boolean {
        val lock = context as ReentrantLock
        lock.lock()
        var changed = false

        try {
            val ids = tableIds
            val count = tableIds.size

            for (index in 0 until count) {
                val tableId: Int = ids[index]
                val counts = databaseName as LongArray
                val previous: Long = counts[tableId]
                counts[tableId] = previous - 1
                if (previous == 1L) {
                    changed = true
                    noBackupDirectory = true
                }
            }
        } finally {
            lock.unlock()
        }

        return changed
    }

    /**
     * The flag is true only while the registry is being built, so a nested get() throws instead of
     * recursing; finally clears it and ends the trace section even when building fails, so a later
     * call can retry.
     */
    override fun get(): Any? {
        if (noBackupDirectory) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        } else {
            Trace.beginSection(TraceNames.sectionName("Glide registry"))
            noBackupDirectory = true

            val registry: Any?
            try {
                registry = com.bumptech.glide.k_2.a(context as com.bumptech.glide.d_2?, databaseName as List<*>?, callback as AppModule?)
            } finally {
                noBackupDirectory = false
                Trace.endSection()
            }

            return registry
        }
    }
}
