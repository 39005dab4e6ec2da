package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URLConnection

/**
 * Starts the app the way a tap on the launcher would, or the activity named by -Dstart.activity,
 * with the file named by -Dstart.file as the intent's data (and -Dstart.storage as the device's
 * storage); prints the texts on screen and writes
 * the window to target/start.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStarter {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isNotEmpty()) {
            Intent(Intent.ACTION_MAIN).setClassName(context, name)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: throw IllegalStateException(
                    "The manifest declares no launcher activity; name one with -Dstart.activity=<class>"
                )
        }
        // -Dstart.storage=<folder>: the device's storage is that folder, and the app may read it.
        val storage = System.getProperty("start.storage").orEmpty()
        if (storage.isNotEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(File(storage).absoluteFile.toPath())
            shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val path = System.getProperty("start.file").orEmpty()
        if (path.isNotEmpty()) {
            val file = File(path).absoluteFile
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.name))
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("Started ${cls.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        printTexts(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("Dialog:")
            printTexts(it)
        }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
