/*
 * Exercises the editor's yes/no AlertDialog helper and its generated resource id tables.
 * DialogUtils keeps the open dialog in a static field: ask() reads it back after showing, an
 * answer clears it, and a new question dismisses the one still open. JUnit creates a new instance
 * for each test, so answers always starts empty.
 */
package app.editor.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorDialogsTest {
    private lateinit var activity: AppCompatActivity
    /**
     * Filled by the yes/no actions in the order the buttons are pressed.
     */
    private val answers = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun ask(): AlertDialog {
        // The last two strings are the positive and negative labels, as the button text check
        // below confirms.
        DialogUtils.showYesNoDialog(activity, { _, _ -> answers += "yes" }, { _, _ -> answers += "no" },
            "Replace?", "Unsaved changes", "Yes", "No")
        shadowOf(Looper.getMainLooper()).idle()
        // The helper holds the dialog it just showed; null here would throw NullPointerException.
        return DialogUtils.dialog!!
    }

    private fun press(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun yesRunsTheYesActionAndNoTheNoAction() {
        val first = ask()
        assertEquals("Yes", first.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        press(first, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("yes"), answers)
        assertFalse(first.isShowing)
        // Answering clears the static reference.
        assertNull(DialogUtils.dialog)

        press(ask(), DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("yes", "no"), answers)
    }

    @Test
    fun aNewQuestionReplacesTheOpenOne() {
        val first = ask()
        // Showing a second question while the first is open dismisses the first.
        val second = ask()
        assertFalse(first.isShowing)
        press(second, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("yes"), answers)
    }

    @Test
    fun idTablesResolveByNameAndLeaveUnknownNamesAtZero() {
        // Each generated table must match the corresponding app.R constant.
        assertEquals(app.R.layout.abc_action_bar_title_item, LayoutIds.abc_action_bar_title_item)
        assertEquals(app.R.dimen.abc_action_bar_content_inset_material, DimenIds.abc_action_bar_content_inset_material)
        assertEquals(app.R.integer.abc_config_activityShortDur, DimenIds2.abc_config_activityShortDur)
        // A name with no resource resolves to 0 instead of throwing.
        assertEquals(0, R2.ResourceIds.layoutId("no_such_layout"))
    }
}
