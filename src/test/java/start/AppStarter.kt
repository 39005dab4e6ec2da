package start

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.android.controller.ActivityController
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
 * with the file named by -Dstart.file as the intent's data; prints the texts on screen and writes
 * the window to target/start.png. With -Dstart.storage=<folder>, the folder's files are put into
 * the device's storage first, and the app is granted access to it. It follows the screens each
 * started screen hands on to, then the taps of -Dstart.taps. Not a test: run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStarter {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The device has one storage volume, as a phone has, which the app may not read until the
        // user lets it.
        ShadowEnvironment.addExternalDir("storage")
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_DEFAULT)
        val storage = System.getProperty("start.storage").orEmpty()
        if (storage.isNotEmpty()) {
            // The user's files, and the user lets the app read the storage.
            File(storage).copyRecursively(Environment.getExternalStorageDirectory(), overwrite = true)
            shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isNotEmpty()) {
            Intent(Intent.ACTION_MAIN).setClassName(context, name)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: throw IllegalStateException(
                    "The manifest declares no launcher activity; name one with -Dstart.activity=<class>"
                )
        }
        val path = System.getProperty("start.file").orEmpty()
        if (path.isNotEmpty()) {
            val file = File(path).absoluteFile
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.name))
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(cls, intent).setup()
        var activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Started ${cls.name}${if (activity.isFinishing) " (finishing)" else ""}")
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            controller = Robolectric.buildActivity(activityClass(next), next).setup()
            activity = controller.get()
            println("Started ${next.component!!.className}${if (activity.isFinishing) " (finishing)" else ""}")
        }
        settle()
        // -Dstart.taps="A;Back;Hold B": taps the shown view with the text A (or presses Back, or
        // long-presses B), in turn; a
        // screen a tap starts comes to the front, and a screen that Back finishes hands back to the
        // one below it.
        val below = ArrayDeque<ActivityController<out Activity>>()
        for (tap in System.getProperty("start.taps").orEmpty().split(';').filter { it.isNotBlank() }) {
            // A showing dialog takes the tap (and "Type <text>", which fills its text field) first.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            val root = dialog?.takeIf { tap.startsWith("Type ") || find(it, tap.removePrefix("Hold ")) != null } ?: activity.window.decorView
            if (tap == "Back") activity.onBackPressed()
            else if (tap.startsWith("Type ")) field(root)!!.setText(tap.removePrefix("Type "))
            else tap(root, tap)
            settle()
            val next = shadowOf(activity).nextStartedActivity
            if (activity.isFinishing && below.isNotEmpty()) {
                controller.pause().stop().destroy()
                controller = below.removeLast().restart().resume()
            } else if (next != null && next.component != null) {
                below.addLast(controller.pause())
                controller = Robolectric.buildActivity(activityClass(next), next).setup()
                below.last().stop()
            }
            activity = controller.get()
            settle()
            println("Tapped $tap: ${activity.javaClass.name}")
        }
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

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<out Activity>

    /** Lets work in the background (such as a scan of the storage) finish and show. */
    private fun settle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap on the shown view with the text ("Hold " before it: a long press): a list's row is
     * clicked as its item, another view (a row's own button too) is touched.
     */
    private fun tap(root: View, tap: String) {
        val text = tap.removePrefix("Hold ")
        val view = find(root, text, true) ?: find(root, text) ?: throw IllegalArgumentException("No view shows \"$text\"")
        var parent = view.parent
        while (parent is View && parent !is AdapterView<*>) parent = parent.parent
        if (parent is AdapterView<*> && !view.isClickable) {
            val position = parent.getPositionForView(view)
            if (text == tap) parent.performItemClick(view, position, 0)
            else parent.onItemLongClickListener?.onItemLongClick(parent, view, position, 0)
            return
        }
        if (text != tap) {
            view.performLongClick()
            return
        }
        // The touch goes through the window at the view's place, as a finger's does, the view
        // scrolled into sight first.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, place[0] + view.width / 2f, place[1] + view.height / 2f, 0))
        }
    }

    /** The shown view with the text, a clickable one (a button before a dialog's title) if asked. */
    private fun find(view: View, text: String, clickable: Boolean = false): View? {
        if (!view.isShown) return null
        if ((view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) && (!clickable || view.isClickable)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, clickable)?.let { return it }
        return null
    }

    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
