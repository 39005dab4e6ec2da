/*
 * Tests a path against the app's own folders.
 */
package files

import android.content.Context
import java.io.File

/** Whether the path is inside the app's own storage, whose files are not the user's documents. */
fun isProtectedPath(context: Context, path: String): Boolean {
    // Canonical paths resolve links and .., and the trailing separator excludes look-alike
    // siblings such as cache2.
    val file = File(path).canonicalPath
    return listOfNotNull(context.filesDir?.parentFile, context.cacheDir, context.externalCacheDir)
        .any { file.startsWith(it.canonicalPath + File.separator) }
}
