package share

import android.app.Activity
import android.content.Intent
import android.supportv1.v4.content.FileProvider
import java.io.File

object ShareHelper {
    /** Offers the document at [path], of the type its name tells, to the apps that take a shared file. */
    fun share(activity: Activity, path: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(path))
        val send = Intent(Intent.ACTION_SEND).setType(activity.contentResolver.getType(uri))
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
