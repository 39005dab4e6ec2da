/*
 * Shows each app dialog fragment in a bare AppCompatActivity and checks its texts, styling and
 * button actions. Every interaction goes through show, click and idle, which flush fragment
 * transactions and the main looper, so views exist before they are read and dismissals have
 * finished before shown() is checked. shown() looks dialogs up by the single tag "dialog", so the
 * previous dialog must be dismissed before the next one is shown. The last tests cover the
 * file-size formatter used in the delete prompt and the binder's error for a layout that lacks a
 * required view.
 */
package app.dialog

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.filemanager.domain.PdfFile
import com.google.android.material.button.MaterialButton
import filelist.PermissionStyle
import format.FileSizeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // setup() drives the activity to resumed, so its fragment manager accepts show() at once.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Returns the same dialog so a test can show it and keep a reference in one expression.
     */
    private fun show(dialog: DialogFragment): DialogFragment {
        dialog.show(activity.supportFragmentManager, "dialog")
        idle()
        return dialog
    }

    /**
     * Pending transactions run first so the dialog's view is attached, then the looper is drained
     * so posted work such as dismissal completes.
     */
    private fun idle() {
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * requireView throws if the dialog has no view yet, which is why every caller shows the dialog
     * first.
     */
    private fun text(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Relies on every dialog in this class being shown under the tag "dialog".
     */
    private fun shown() = activity.supportFragmentManager.findFragmentByTag("dialog") != null

    /**
     * 1536 bytes, which the formatter renders as 1536 / 1024 = 1.5 KB.
     */
    private val file = PdfFile("/sdcard/report.pdf", "report.pdf", 1536L, 3)

    @Test
    fun cameraPermissionOpensAppSettingsThenCloses() {
        val dialog = show(CameraPermissionDialog())
        assertEquals(activity.getString(R.string.app_name), text(dialog, R.id.tv_title))
        // The dialog window is anchored to the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.requireDialog().window!!.attributes.gravity)

        click(dialog, R.id.btn_open_setting)
        // nextStartedActivity pops the recorded intent, so it can be checked only once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The settings screen is opened for this app through a package: URI built from its package
        // name.
        assertEquals("package:${activity.packageName}", started.dataString)
        assertFalse(shown())
    }

    @Test
    fun cameraPermissionLaterOnlyCloses() {
        val dialog = show(CameraPermissionDialog())
        click(dialog, R.id.btn_later)
        // No recorded intent means "later" only dismisses the dialog.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(shown())
    }

    @Test
    fun messageDialogShowsItsMessageAndCloses() {
        // The message is set before show, so it is already present when the view is built.
        val dialog = show(CommonMessageDialog().apply { message = "Saved to Documents" })
        assertEquals("Saved to Documents", text(dialog, R.id.tv_content))
        click(dialog, R.id.tv_confirm)
        assertFalse(shown())
    }

    @Test
    fun confirmActionRunsTheCallbackOfTheButtonPressed() {
        val calls = mutableListOf<String>()
        // Only the content id is given, so the title and both button labels take their defaults:
        // delete_file, all_cancel and all_delete, as checked below.
        val dialog = ConfirmActionDialog.newInstance(contentResId = R.string.app_name).apply {
            confirmCallback = { calls += "confirm" }
            cancelCallback = { calls += "cancel" }
        }
        show(dialog)
        assertEquals(activity.getString(R.string.delete_file), text(dialog, R.id.tv_title))
        assertEquals(activity.getString(R.string.app_name), text(dialog, R.id.tv_content))
        assertEquals(activity.getString(R.string.all_cancel), text(dialog, R.id.tv_negative))
        assertEquals(activity.getString(R.string.all_delete), text(dialog, R.id.tv_positive))
        click(dialog, R.id.tv_positive)
        assertEquals(listOf("confirm"), calls)
        assertFalse(shown())

        // The ids are positional, and the third one, all_later, becomes the negative button label.
        val other = ConfirmActionDialog.newInstance(R.string.all_ok, R.string.app_name, R.string.all_later, R.string.all_ok)
        // No confirm callback is set here, so only a cancel entry can be added.
        other.cancelCallback = { calls += "cancel" }
        show(other)
        assertEquals(activity.getString(R.string.all_later), text(other, R.id.tv_negative))
        click(other, R.id.tv_negative)
        assertEquals(listOf("confirm", "cancel"), calls)
        assertFalse(shown())
    }

    @Test
    fun deleteConfirmNamesTheFileAndItsSize() {
        var deleted = 0
        val dialog = ConfirmDeleteDialog.newInstance(file)
        // newInstance returns the DeleteFileDialog subtype.
        assertTrue(dialog is DeleteFileDialog)
        dialog.callback = { deleted++ }
        show(dialog)
        // Name and formatted size share one sentence: report.pdf with 1536 bytes gives "Delete
        // report.pdf (1.5 KB)?".
        assertEquals("Delete report.pdf (1.5 KB)?", text(dialog, R.id.tv_content))
        click(dialog, R.id.tv_negative)
        assertEquals(0, deleted)
        assertFalse(shown())

        // A fresh instance is needed because the negative button dismissed the first one.
        val again = show(ConfirmDeleteDialog.newInstance(file).apply { callback = { deleted++ } })
        click(again, R.id.tv_positive)
        assertEquals(1, deleted)
        assertFalse(shown())
    }

    @Test
    fun fileSizesUseTheLargestUnitThatFits() {
        // Below 1024 the count stays in bytes with no decimals; from 1024 up, one decimal is shown
        // in the largest unit that fits, for example 2621440 / 1024 / 1024 = 2.5 MB.
        assertEquals("0 B", FileSizeFormatter.format(0))
        assertEquals("1023 B", FileSizeFormatter.format(1023))
        assertEquals("1.0 KB", FileSizeFormatter.format(1024))
        assertEquals("2.5 MB", FileSizeFormatter.format(5L * 1024 * 1024 / 2))
        assertEquals("3.0 GB", FileSizeFormatter.format(3L * 1024 * 1024 * 1024))
    }

    @Test
    fun fileErrorStaysOnOutsideTouchAndReportsItsDismissal() {
        var dismissed = 0
        val plain = FileExceptionDialog().apply { dismissCallback = { dismissed++ } }
        show(plain)
        // Tint read with no file argument, kept for comparison with the file-specific tint below.
        val layoutTint = plain.requireView().findViewById<MaterialButton>(R.id.tv_confirm).backgroundTintList
        // Touching outside must not cancel the dialog, so the confirm button is the way out.
        assertFalse(shadowOf(plain.requireDialog()).isCancelableOnTouchOutside)
        click(plain, R.id.tv_confirm)
        assertEquals(1, dismissed)
        assertFalse(shown())

        val withFile = FileExceptionDialog()
        // The file is passed under the "pdfFile" key; with it, the confirm button takes color_ppt
        // instead of the layout tint.
        withFile.arguments = Bundle().apply { putSerializable("pdfFile", file) }
        show(withFile)
        val tint = withFile.requireView().findViewById<MaterialButton>(R.id.tv_confirm).backgroundTintList!!
        assertEquals(activity.getColor(R.color.color_ppt), tint.defaultColor)
        assertNotEquals(layoutTint?.defaultColor, tint.defaultColor)
    }

    @Test
    fun storagePermissionTakesItsStyleAndReportsDismissal() {
        var dismissed = 0
        val dialog = StoragePermissionDialog().apply {
            // Style and callback are set before show, so they are applied when the view is built.
            permissionStyle = PermissionStyle.Shared
            dismissCallback = { dismissed++ }
        }
        show(dialog)
        val button = dialog.requireView().findViewById<MaterialButton>(R.id.btn_open_setting)
        // Button tint and icon both come from the chosen style, through colorRes and iconRes.
        assertEquals(activity.getColor(PermissionStyle.Shared.colorRes()), button.backgroundTintList!!.defaultColor)
        val icon = dialog.requireView().findViewById<ImageView>(R.id.iv_permisstion_below_10).drawable
        assertEquals(PermissionStyle.Shared.iconRes(), shadowOf(icon).createdFromResId)
        click(dialog, R.id.btn_open_setting)
        assertEquals(1, dismissed)
        // Here the settings button only dismisses and reports; no activity is recorded.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(shown())
    }

    @Test
    fun binderNamesTheFirstMissingView() {
        val dialog = show(CommonMessageDialog())
        // Binding the delete dialog's views against a message dialog's layout fails at the first
        // required view that layout lacks.
        val error = runCatching { ConfirmDeleteDialog.ConfirmDeleteBinder().bind(dialog) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        // The message carries the full resource name of the missing id.
        assertEquals("Missing required view with ID: com.elnetra.featuremain:id/tv_negative", error!!.message)
    }
}
