/*
 * Resolves picked document URIs to file paths and copies content that cannot be resolved into app
 * storage, using a fake media-store provider and shadowed app-ops. resolveDocumentPath receives
 * provider document URIs whose ids the fake Media provider answers from two fixed rows. launchCopy
 * runs in the background and publishes its outcome through stateHolder, so the copy test polls
 * until the state leaves Loading.
 */
package app.files

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import state.FileError
import state.FileState

/** A document picked from outside: its path looked up by the provider's id, or a copy into app storage. */
@RunWith(RobolectricTestRunner::class)
class FileResolverTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The media store's files: _id 5 and 7; a query with no _ID selection lists both. */
    class Media : ContentProvider() {
        // Pairs of _id and file path; queries return only the path column.
        private val rows = listOf("5" to "/storage/Download/old.pdf", "7" to "/storage/Pictures/photo.jpg")

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply {
                // A null selection keeps every row, and "_id=?" keeps the row whose id equals the
                // first argument; any other selection returns an empty cursor.
                rows.filter { selection == null || selection == "_id=?" && it.first == args!![0] }.forEach { addRow(arrayOf(it.second)) }
            }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickedMediaAndDownloadsResolveToTheFileOfTheirId() {
        // Registering under MediaStore.AUTHORITY routes media-store queries to this fake.
        Robolectric.buildContentProvider(Media::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        fun resolve(authority: String, id: String) =
            FileResolver.resolveDocumentPath(context, DocumentsContract.buildDocumentUri(authority, id), "photo.jpg")
        // The type prefix in "image:7" does not stop the id from resolving to row 7.
        assertEquals("/storage/Pictures/photo.jpg", resolve("com.android.providers.media.documents", "image:7"))
        // Download ids, plain or prefixed with "msf:", resolve through the same media-store row 7.
        assertEquals("/storage/Pictures/photo.jpg", resolve("com.android.providers.downloads.documents", "7"))
        assertEquals("/storage/Pictures/photo.jpg", resolve("com.android.providers.downloads.documents", "msf:7"))
    }

    @Test
    fun contentThatCannotBeCopiedEndsInFileError() {
        // Without all-files access the content is copied into app storage.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_DEFAULT)
        val resolver = FileResolver(context)
        // No provider is registered for this authority, so opening the content fails.
        resolver.launchCopy(Uri.parse("content://no.such.provider/report.pdf"))
        // Up to 200 rounds of 10 ms, about 2 seconds; return@repeat ends only the current round,
        // so once the state changes the remaining rounds pass without sleeping.
        repeat(200) {
            if (resolver.stateHolder.value !is FileState.Loading) return@repeat
            Thread.sleep(10)
            // Idling the main looper delivers any state update posted there.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(resolver.stateHolder.value is FileError)
    }
}
