/*
 * Shares a local file by content URI through the system chooser; both public methods go through
 * send, and only shareFile fixes the type.
 */
package share

import android.app.Activity
import android.content.Intent
import android.supportv1.v4.content.FileProvider
import java.io.File

object ShareHelper {
    /** Offers the PDF at [path] to the apps that take a shared file. */
    @JvmStatic
    fun shareFile(activity: Activity, path: String) = send(activity, path, "application/pdf")

    /** Offers the document at [path], of the type its name tells, to the apps that take a shared file. */
    fun share(activity: Activity, path: String) = send(activity, path, null)

    private fun send(activity: Activity, path: String, type: String?) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        // With no type given, the content resolver's type for the URI is used, and the read grant
        // lets the chosen app open that URI.
        val send = Intent(Intent.ACTION_SEND).setType(type ?: activity.contentResolver.getType(uri))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
