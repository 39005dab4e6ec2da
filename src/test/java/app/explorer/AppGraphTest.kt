/*
 * Checks the application's dependency graph: one component per application, scoped singletons,
 * provider index tables and view-model creation. Everything hangs off the component taken from
 * MainApp; providers are reached either by property or by building ServiceFactory and
 * ComponentProvider with an integer index. Each index table is covered by walking every valid
 * index and then one past the end, which must throw AssertionError. The last tests use real
 * storage: preferences, the file database, and a download written at an offset beyond the 32-bit
 * range.
 */
package app.explorer

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.V_2
import app.download.DownloadTask
import app.prefs.AppPreferences
import com.artifex.sonui.MainApp
import com.bytedance.sdk.component.Yhp.Kjv.AXE
import com.bytedance.sdk.component.Yhp.Kjv.Yhp_2
import com.bytedance.sdk.component.Yhp.Kjv.hMq
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.elnetra.featuremain.filemanager.local.PdfLocalDatabase
import com.elnetra.featuremain.ui.main.MainViewModel
import data.FileRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FileRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    private val app = RuntimeEnvironment.getApplication() as MainApp
    /**
     * Requested again in the first test to prove that the application caches it.
     */
    private val component = app.generatedComponent()

    @Test
    fun appBuildsOneGraphAndInjectsItsSingletons() {
        assertSame(component, app.generatedComponent())
        val prefs = component.prefsProvider.get()
        assertTrue(prefs is AppPreferences)
        // The preferences provider is scoped: two gets return the same instance, and it is the one
        // injected into the application.
        assertSame(prefs, component.prefsProvider.get())
        assertSame(prefs, app.appPreferences)
        assertSame(app, component.appContextModule.provideApplication())
    }

    @Test
    fun everyServiceIdBuildsAndUnknownIdsFail() {
        // Indices 0 to 21 make up the whole table; the message names any index that returns null.
        for (id in 0..21) {
            val service = ServiceFactory(component, id).get()
            assertTrue("id $id", service != null)
        }
        // The first index past the table throws AssertionError with the index itself, "22", as its
        // message.
        val error = runCatching { ServiceFactory(component, 22).get() }.exceptionOrNull()
        assertTrue(error is AssertionError)
        assertEquals("22", error!!.message)
    }

    @Test
    fun viewModelsAreFreshPerRequestAndShareTheGraph() {
        val owner = V_2()
        val module = FeatureModule(component, ViewComponentImpl(component), owner)
        val first = module.mainViewModelProvider.get()
        assertTrue(first is MainViewModel)
        // Main view models are not scoped, so each get builds a new one.
        assertNotSame(first, module.mainViewModelProvider.get())
        // Indices 0 to 27 are valid; 28 is the first that fails.
        for (index in 0..27) assertTrue(ComponentProvider(component, module, index).get() != null)
        assertTrue(runCatching { ComponentProvider(component, module, 28).get() }.exceptionOrNull() is AssertionError)
    }

    @Test
    fun registryIsBuiltFromTheKeyProviders() {
        val viewComponent = ViewComponentImpl(component)
        val registry = SubComponentImpl(component, MapProvider(component, viewComponent)).provideEntry()
        assertTrue(registry is app.di.factory.ViewModelFactories.FactorySource)
        // The view component's provider is scoped and hands out one instance.
        assertSame(viewComponent.provider.get(), viewComponent.provider.get())
    }

    @Test
    fun componentNeedsTheApplication() {
        // Building without an application fails.
        assertTrue(runCatching { ProviderAdapter(null).buildComponent() }.isFailure)
    }

    @Test
    fun preferenceResetClearsTheLibraryFlag() {
        app.appPreferences.isLibInitialized = true
        // runBlocking waits for the suspending job, so the flag is already cleared when it is
        // read.
        runBlocking { PreferenceResetJob(app).run() }
        // A fresh AppPreferences reads the stored values, proving the reset was persisted and not
        // only changed in memory.
        assertFalse(AppPreferences(app).isLibInitialized)
    }

    @Test
    fun fileRecordsOutliveTheRepository() {
        val repository = component.repositoryProvider.get() as FileRepository
        // Nothing is recorded for this path yet.
        assertNull(repository.getPdfFile("/docs/a.pdf"))
        (repository as FileRepositoryImpl).savePdfFile(PdfFile("/docs/a.pdf", "a.pdf", 10L, 2))
        // The update changes the saved record's page count from 2 to 5.
        repository.updateFile(PdfFile("/docs/a.pdf", "a.pdf", 10L, 5))
        // A new repository over a new database instance still sees 5, so the update reached
        // storage.
        val reopened = FileRepositoryImpl(PdfLocalDatabase(app))
        assertEquals(5, reopened.getPdfFile("/docs/a.pdf")!!.pageCount)
    }

    @Test
    fun aDownloadPastTwoGigabytesIsWrittenAtItsPosition() {
        val file = File.createTempFile("download", null)
        // 2^31 = 2147483648 bytes, one more than Int.MAX_VALUE, so a write position held in an Int
        // would overflow.
        val start = 1L shl 31
        val task = DownloadTask(file, start, object : DownloadTask.Listener { override fun Yy() {}; override fun Ff() {} })
        val bytes = "content".toByteArray()
        val body = object : AXE() { override fun Kjv() = bytes.size.toLong(); override fun GNk() = bytes.inputStream(); override fun close() {} }
        ProviderAdapter(task).Kjv(object : Yhp_2() {}, object : hMq() { override fun mc() = true; override fun enB() = body; override fun close() {} })
        // Seven content bytes written at that position give a length of 2147483648 + 7 =
        // 2147483655.
        assertEquals(start + bytes.size, file.length())
        file.delete()
    }
}
