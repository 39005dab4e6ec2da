/*
 * Checks the text watchers behind the app's search bars, account forms, note and password inputs,
 * filter screen and document search, plus watchers attached to library widgets. Each test puts
 * text into an EditText and reads back visibility, enabled state or results; the watchers react
 * synchronously except where a delay is awaited with advance, which moves the main looper's clock
 * forward. Fragments are added with commitNow, so their bindings exist as soon as show returns.
 * texts() collects the text of every TextView under a view, so a counter can be found without
 * knowing its id.
 */
package app.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.supportv1.design.widget.TextInputLayout
import android.supportv1.v7.widget.SearchView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.account.LoginFragment
import app.account.ProfileFragment
import app.account.RegisterFragment
import app.account.ResetFragment
import app.filter.FilterFragment
import app.note.NoteFragment
import app.password.PasswordDialog
import com.artifex.sonui.AppNUIActivity
import java.time.Duration
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextWatchersTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Lazy, so the activity is built only by tests that use it, once per test instance.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * idleFor advances the shadow clock and runs tasks as they fall due, so delayed searches fire
     * without real waiting.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * commitNow attaches the fragment to the content frame synchronously.
     */
    private fun <F : Fragment> show(fragment: F): F =
        fragment.also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun searchHostAppliesOnlyTheQueryTypingPausedOn() {
        val host = show(SearchHost()).apply { items = listOf("Annual report", "Budget", "Report II") }
        val bar = host.binding.searchBar
        // "bu" would match "Budget", so that name appearing in the results would mean the first
        // query was not dropped.
        bar.edtSearch.setText("bu")
        advance(100)
        // Typed 100 ms after "bu"; the spaces are trimmed and "rep" matches regardless of case.
        bar.edtSearch.setText(" rep ")
        assertTrue(visible(bar.ivSearchClear))
        // 150 ms after the last change is still inside the delay, so nothing has been applied.
        advance(150)
        assertEquals(emptyList<String>(), host.results)
        // By 250 ms the delay has passed, and only " rep " is applied, giving the two report
        // titles.
        advance(100)
        assertEquals(listOf("Annual report", "Report II"), host.results)
        bar.edtSearch.setText("")
        // The clear icon shows only while the field has text.
        assertFalse(visible(bar.ivSearchClear))
    }

    @Test
    fun accountFormsCheckTheirFieldAndShowItsButtons() {
        with(show(LoginFragment()).viewBinding) {
            // Set visible so that the next edit can be seen hiding it.
            tvError.visibility = View.VISIBLE
            edtInput.setText("a")
            assertFalse(visible(tvError))
            // In the default mode, any text enables confirm and shows clear but not the
            // show-password toggle.
            assertTrue(btnConfirm.isEnabled && visible(ivClear) && !visible(ivShowPass))
        }
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // Mode 2 makes the show-password toggle appear for typed text.
        login.mode = 2
        login.viewBinding.edtInput.setText("ab")
        assertTrue(visible(login.viewBinding.ivShowPass))
        login.viewBinding.edtInput.setText("")
        // Empty input disables confirm.
        assertFalse(login.viewBinding.btnConfirm.isEnabled)

        with(show(ProfileFragment()).viewBinding) {
            edtInput.setText("  ")
            // Profile treats blank text as empty for confirm but still shows clear.
            assertTrue(visible(ivClear) && !btnConfirm.isEnabled)
        }
        with(show(RegisterFragment()).viewBinding) {
            edtInput.setText(" ")
            // Register enables confirm even for a single space.
            assertTrue(visible(ivClear) && btnConfirm.isEnabled)
        }
        with(show(ResetFragment()).viewBinding) {
            edtInput.setText("x")
            // Reset shows the show-password toggle and enables confirm for one character.
            assertTrue(visible(ivShowPass) && btnConfirm.isEnabled)
        }
    }

    @Test
    fun noteConfirmsOnlyTextThatIsNotBlank() {
        with(show(NoteFragment()).viewBinding) {
            edtInput.setText("  ")
            assertTrue(visible(ivClear))
            // Blank text shows clear but leaves confirm disabled and unselected.
            assertFalse(btnConfirm.isEnabled || btnConfirm.isSelected)
            edtInput.setText("a")
            assertTrue(btnConfirm.isEnabled && btnConfirm.isSelected)
        }
    }

    @Test
    fun passwordNeedsEightCharactersAfterTrimming() {
        val dialog = PasswordDialog().also { it.show(activity.supportFragmentManager, "password") }
        activity.supportFragmentManager.executePendingTransactions()
        with(dialog.binding) {
            edtInput.setText(" pass123 ")
            // " pass123 " trims to 7 characters, one short of the 8 needed, so confirm stays
            // disabled at half alpha.
            assertTrue(!btnConfirm.isEnabled && btnConfirm.alpha == 0.5f)
            edtInput.setText("password1")
            // "password1" has 9 characters, which enables confirm at full alpha.
            assertTrue(btnConfirm.isEnabled && btnConfirm.alpha == 1f)
        }
    }

    @Test
    fun filterListsMatchesInPlaceOfTheHistoryAndClears() {
        // The view model's names are the list being searched.
        val filter = show(FilterFragment()).apply { viewModel.names = listOf("Invoice", "Budget", "invoices 2024") }
        val b = filter.binding
        b.edtSearch.setText("inv")
        // Visibility switches on the first keystroke, before any delay.
        assertTrue(visible(b.rvSearchResult) && visible(b.ivClear) && !visible(b.layoutHistory))
        // Results are filled only after the delay; "inv" matches the two names that start with it,
        // regardless of case.
        advance(200)
        assertEquals(listOf("Invoice", "invoices 2024"), filter.resultAdapter.items)
        // Blank text empties both the adapter and the view model at once and brings the history
        // back.
        b.edtSearch.setText(" ")
        assertEquals(emptyList<String>(), filter.resultAdapter.items)
        assertTrue(filter.viewModel.results.isEmpty())
        assertTrue(visible(b.layoutHistory) && !visible(b.rvSearchResult) && !visible(b.ivClear))
    }

    @Test
    fun documentSearchFieldRestartsTheSearchAndEnablesItsButtons() {
        val file = folder.newFile("two.pdf")
        // A real two-page PDF gives the editor activity a document to open.
        PDDocument().use { doc -> repeat(2) { doc.addPage(PDPage()) }; doc.save(file) }
        val editor = Robolectric.buildActivity(AppNUIActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = editor.nuiView.docView
        // Plain views are assigned to the search controls so their visibility and enabled state
        // can be read directly.
        view.searchOverlay = View(editor)
        view.searchClear = View(editor)
        view.searchPrevious = View(editor)
        view.searchNext = View(editor)
        // Set to a non-zero page so the reset to 0 on a text change can be seen.
        view.doc.searchPage = 1
        // A MultiTextWatcher with index 9 drives the document view here.
        val field = EditText(editor).apply { addTextChangedListener(MultiTextWatcher(view, 9)) }
        field.setText("cell")
        assertEquals(0, view.doc.searchPage)
        // Non-empty text hides the overlay, shows clear and enables both step buttons.
        assertTrue(!visible(view.searchOverlay) && visible(view.searchClear) && view.searchPrevious.isEnabled && view.searchNext.isEnabled)
        field.setText("")
        assertTrue(!visible(view.searchClear) && !view.searchPrevious.isEnabled && !view.searchNext.isEnabled)
    }

    @Test
    fun libraryWidgetWatchersUpdateTheirWidget() {
        val search = SearchView(activity, null)
        // With index 2, the test expects the typed text to appear in the SearchView's b0.
        search.L.addTextChangedListener(MultiTextWatcher(search, 2))
        search.L.setText("abc")
        assertEquals("abc", search.b0.toString())

        val layout = TextInputLayout(activity, null).apply { isCounterEnabled = true }
        // With the counter enabled, four typed characters must show "4" somewhere in the layout.
        EditText(activity).apply { addTextChangedListener(MultiTextWatcher(layout, 1)) }.setText("abcd")
        assertTrue(texts(layout).contains("4"))
    }

    /**
     * Depth-first: a TextView gives its own text, a ViewGroup gives its children's texts, and
     * anything else gives nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
