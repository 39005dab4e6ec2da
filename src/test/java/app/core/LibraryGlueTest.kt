/*
 * Drives platform and library glue classes through Robolectric with real widgets and shadows
 * rather than mocks. Each test builds one object, feeds it a single input through its public entry
 * point, and checks the effect on the widget, listener, preferences or database builder. The
 * connectivity test depends on order: the listener must be in the monitor's set before
 * registerCallback, and the main looper is idled after each network callback before anything is
 * checked. Apart from the application context, tests share no state.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.supportv1.design.widget.CoordinatorLayout
import android.supportv1.design.widget.q_2
import android.supportv1.v4.view.B_2
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.m_2
import app.bridge.ObjectBridge
import app.dispatch.MultiTypeHandler
import com.bumptech.glide.manager.ConnectivityMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable
import webmessage.WebMessage
import webmessage.WebMessageListener

@RunWith(RobolectricTestRunner::class)
class LibraryGlueTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Only the name "darkMode" of this property's reference matters to the preference delegate;
     * its own value is never read.
     */
    private var darkMode = false

    @Test
    fun pagerAccessibilityCommandsStepOnePageWhileUserInputIsEnabled() {
        val pager = ViewPager2(context)
        // Three pages with empty holders are enough to step in both directions from the middle
        // page.
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Starting at page 1 without smooth scrolling lets the forward step reach 2 and the
        // backward step return to 1 without hitting either end.
        pager.setCurrentItem(1, false)
        val provider = m_2().apply { d = pager }

        // ObjectBridge with index 0 is expected to move forward one page and report the action as
        // handled.
        assertTrue(ObjectBridge(provider, 0).perform(pager, null))
        assertEquals(2, pager.currentItem)
        assertTrue(MultiTypeHandler(provider, 0).perform(pager, null))
        assertEquals(1, pager.currentItem)
        // With user input disabled, the command is still reported as handled (true), but the page
        // must not change.
        pager.isUserInputEnabled = false
        assertTrue(MultiTypeHandler(provider, 0).perform(pager, null))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aPostedMessageReachesTheListenerWithItsPorts() {
        var received: WebMessage? = null
        // The listener keeps only the message and ignores the other four arguments.
        val bridge = ObjectBridge(WebMessageListener { _, message, _, _, _ -> received = message }, 0)
        val port = InvocationHandler { _, _, _ -> null }
        // The message proxy answers getPorts with a one-element array and every other call with
        // "hello", so the received data and a port count of 1 show that both were read through it.
        val message = InvocationHandler { _, method, _ -> if (method.name == "getPorts") arrayOf(port) else "hello" }
        // The reply proxy runs the Callable passed as its first argument, so any work the bridge
        // wraps in that Callable runs synchronously inside onPostMessage.
        val replyProxy = InvocationHandler { _, _, args -> (args[0] as Callable<*>).call() }
        bridge.onPostMessage(WebView(context), message, Uri.EMPTY, true, replyProxy)
        assertEquals("hello", received!!.data)
        assertEquals(1, received!!.ports.size)
    }

    @Test
    fun newInsetsGoToTheBehaviourOfAChildThatFitsSystemWindows() {
        val layout = CoordinatorLayout(context, null)
        var applied: WindowInsetsCompat? = null
        // The child added with these params is the one whose behaviour should receive the insets.
        val params = q_2(10, 10).apply {
            behavior = object : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View>() {
                override fun onApplyWindowInsets(
                    parent: androidx.coordinatorlayout.widget.CoordinatorLayout, child: View, insets: WindowInsetsCompat,
                ): WindowInsetsCompat {
                    applied = insets
                    return WindowInsetsCompat.CONSUMED
                }
            }
        }
        // fitsSystemWindows makes this child eligible for the dispatched insets.
        layout.addView(View(context).apply { fitsSystemWindows = true }, params)
        // Only a 40-pixel top status-bar inset is set, so the value is non-empty and does not
        // count as consumed on its own.
        val insets = B_2(WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 40, 0, 0)).build().toWindowInsets())
        val result = ObjectBridge(layout, 0).D(layout, insets)
        // assertSame proves the behaviour saw the very object passed in, not a copy.
        assertSame(insets, applied)
        // The result is consumed only because the behaviour returned CONSUMED.
        assertTrue(result!!.a.isConsumed)
    }

    @Test
    fun connectivityChangesReachTheMonitorsListeners() {
        val monitor = NetworkMonitor.getInstance(context)
        val heard = mutableListOf<Boolean>()
        // The cast is unchecked because the set's element type is not known here; adding the
        // listener before registering means the first change is heard.
        @Suppress("UNCHECKED_CAST")
        (monitor.listeners as HashSet<Any?>).add(ConnectivityMonitor.ConnectivityListener { heard += it })
        monitor.registerCallback()
        // The monitor's prefs is a DatabaseBuilder, and its noBackupDirectory flag holds the last
        // connectivity state: true right after registering, false after a loss.
        val state = monitor.prefs as DatabaseBuilder
        assertTrue(monitor.registered)
        assertTrue(state.noBackupDirectory)

        val manager = context.getSystemService(ConnectivityManager::class.java)
        // Exactly one callback must be registered with the shadow connectivity manager, or
        // single() fails.
        val callback = shadowOf(manager).networkCallbacks.single()
        callback.onLost(manager.activeNetwork!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(state.noBackupDirectory)
        // Two availability reports in a row must reach the listener only once, which is why the
        // expected list is false followed by a single true.
        callback.onAvailable(manager.activeNetwork!!)
        callback.onAvailable(manager.activeNetwork!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), heard)
    }

    @Test
    fun booleanPreferenceDelegateReadsItsDefaultAndWritesUnderItsKey() {
        val prefs = context.getSharedPreferences("settings", 0)
        // Default true and a key function that prefixes the property name, so ::darkMode is stored
        // under "pref_darkMode".
        val delegate = NetworkMonitor(true, prefs, { property: Any? -> "pref_" + (property as kotlin.reflect.KProperty<*>).name })
        // Nothing is stored yet, so the read falls back to the default true.
        assertTrue(delegate.readBoolean(this, ::darkMode))
        delegate.writeBoolean(this, ::darkMode, false)
        assertFalse(delegate.readBoolean(this, ::darkMode))
        // Reading prefs directly with a true default proves that false was written under the
        // derived key.
        assertFalse(prefs.getBoolean("pref_darkMode", true))
    }

    @Test
    fun databaseConfigurationAndTableCountsFollowTheirRules() {
        val builder = DatabaseBuilder(context)
        // With no callback set, the builder refuses to build.
        assertThrows(IllegalArgumentException::class.java) { builder.build() }
        builder.callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // The no-backup directory still needs a database name, so this build fails too.
        builder.noBackupDirectory = true
        assertThrows(IllegalArgumentException::class.java) { builder.build() }
        builder.databaseName = "work.db"
        assertEquals("work.db", builder.build().name)

        // Built with a count of 3; the assertions below show counting per table id.
        val tables = DatabaseBuilder(3)
        // Reports true because ids 0 and 1 go from unused to used.
        assertTrue(tables.addTableIds(intArrayOf(0, 1)))
        // Table 0 is already counted, so it only goes from 1 to 2 and the call reports false.
        assertFalse(tables.addTableIds(intArrayOf(0)))
        // The first removal takes table 0 from 2 to 1, still in use, so false; the second takes it
        // to 0 and reports true.
        assertFalse(tables.removeTableIds(intArrayOf(0)))
        assertTrue(tables.removeTableIds(intArrayOf(0)))
    }
}
