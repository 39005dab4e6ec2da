/*
 * Chooses one storage check according to the platform version it runs on.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment

object PermissionUtils {
    /** Whether the app may read the device's shared storage. */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 (R) on, only all-files access counts; the read permission is not
            // consulted.
            Environment.isExternalStorageManager()
        } else {
            // Earlier versions rely on the runtime read-external-storage permission alone.
            context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
}
