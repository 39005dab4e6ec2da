package share

import android.app.Activity
import android.content.Intent
import android.supportv1.v4.content.FileProvider
import java.io.File

object ShareHelper {
    /** Offers the PDF at [path] to the apps that take a shared file. */
    @JvmStatic
    fun shareFile(activity: Activity, path: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
