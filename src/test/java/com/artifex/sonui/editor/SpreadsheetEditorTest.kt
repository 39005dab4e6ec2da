/*
 * Robolectric tests for the spreadsheet editor that write a two-sheet xlsx, open it through
 * AppNUIActivity, and drive the sheet tab bar, cell selection, the fx bar, the formula popup,
 * scrolling and save. In the workbook, Budget points through rId1 to second.xml and "Notes &
 * Plans" points through rId2 to first.xml, with the relationships listed in the opposite order.
 * Sheet order and contents must therefore follow the ids. Cells are hit by turning a column and
 * row into pixels from 64 x 20 unit cells scaled by the page factor. The static DialogUtils.dialog
 * gives access to the confirmation dialogs and is cleared after each test.
 */
package com.artifex.sonui.editor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.editor.ui.DialogUtils
import app.editor.ui.ResourceIds
import com.artifex.sonui.AppNUIActivity
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder

@RunWith(RobolectricTestRunner::class)
class SpreadsheetEditorTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        // Clears the static dialog so that one test's dialog never reaches the next test.
        DialogUtils.dialog = null
    }

    /**
     * Runs everything queued on the main looper, including delayed tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Two sheets: "Budget" with shared strings, numbers and a formula, "Notes & Plans" with a rich shared string. */
    private fun workbook(): File {
        val file = folder.newFile("budget.xlsx")
        // Shared string 2 is rich text whose runs "Call " (space preserved) and "Anna" should join
        // to "Call Anna". B1 is styled but empty, A3 is an inline string, and B4 caches 1270.5,
        // which is 950 + 320.5.
        val parts = mapOf(
            "xl/workbook.xml" to "<workbook><sheets><sheet name=\"Budget\" sheetId=\"1\" r:id=\"rId1\"/>" +
                "<sheet name=\"Notes &amp; Plans\" sheetId=\"2\" r:id=\"rId2\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels" to "<Relationships>" +
                "<Relationship Id=\"rId2\" Type=\"worksheet\" Target=\"worksheets/first.xml\"/>" +
                "<Relationship Target=\"worksheets/second.xml\" Id=\"rId1\" Type=\"worksheet\"/></Relationships>",
            "xl/sharedStrings.xml" to "<sst><si><t>Item</t></si><si><t>Rent</t></si>" +
                "<si><r><t xml:space=\"preserve\">Call </t></r><r><t>Anna</t></r></si></sst>",
            "xl/worksheets/second.xml" to "<worksheet><sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c>" +
                "<c r=\"B1\" s=\"1\"/></row><row r=\"2\"><c r=\"A2\" t=\"s\"><v>1</v></c><c r=\"B2\"><v>950</v></c></row>" +
                "<row r=\"3\"><c r=\"A3\" t=\"inlineStr\"><is><t>Food</t></is></c><c r=\"B3\"><v>320.5</v></c></row>" +
                "<row r=\"4\"><c r=\"B4\"><f>SUM(B2:B3)</f><v>1270.5</v></c></row></sheetData></worksheet>",
            "xl/worksheets/first.xml" to "<worksheet><sheetData><row r=\"2\"><c r=\"C2\" t=\"s\"><v>2</v></c></row>" +
                "</sheetData></worksheet>",
        )
        ZipOutputStream(file.outputStream()).use { zip ->
            for ((name, text) in parts) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return file
    }

    /**
     * Each call builds a new activity. The save test passes the same file twice to read back what
     * was written.
     */
    private fun open(file: File = workbook()): NUIDocViewXls {
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
        val controller = Robolectric.buildActivity(AppNUIActivity::class.java, intent).setup()
        idle()
        return controller.get().nuiView.docView as NUIDocViewXls
    }

    private fun bar(view: NUIDocViewXls): LinearLayout = view.findViewById(ResourceIds.excel_sheets_bar)

    /**
     * The last child of the bar is the plus tab, so i must be below the sheet count or the cast
     * fails.
     */
    private fun tab(view: NUIDocViewXls, i: Int) = bar(view).getChildAt(i) as SheetTab2

    /**
     * Filters to SheetTab2, so the plus tab never appears in the names.
     */
    private fun names(view: NUIDocViewXls) =
        (0 until bar(view).childCount).map { bar(view).getChildAt(it) }.filterIsInstance<SheetTab2>().map { it.text }

    private fun excel(view: NUIDocViewXls) = view.docView as DocExcelView

    private fun fx(view: NUIDocViewXls) = excel(view).editText.text.toString()

    /** Taps the middle of the cell of the shown sheet. */
    private fun tap(view: NUIDocViewXls, column: Int, row: Int) {
        val excel = excel(view)
        val page = excel.pageView
        // For column 2 at factor 1 with no scroll, this gives page.left + 160, the middle of
        // column C.
        val x = page.left + ((column + 0.5) * 64 * page.factor).toFloat() - excel.scrollX
        val y = page.top + ((row + 0.5) * 20 * page.factor).toFloat() - excel.scrollY
        val time = SystemClock.uptimeMillis()
        excel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        excel.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun select(view: NUIDocViewXls, i: Int) {
        tab(view, i).performClick()
        idle()
    }

    @Test
    fun theSheetBarHasATabPerSheetOfTheFileAndAPlusTab() {
        val view = open()
        assertEquals(listOf("Budget", "Notes & Plans"), names(view))
        // The child after the two sheet tabs is the plus tab.
        assertTrue(bar(view).getChildAt(2) is SheetTab)
        assertTrue(tab(view, 0).isSelected)
        assertFalse(tab(view, 1).isSelected)
        assertEquals("Sheet 1 of 2", view.pageNumberText)
    }

    @Test
    fun clickingATabShowsItsSheet() {
        val view = open()
        select(view, 1)
        assertEquals(1, excel(view).currentSheet)
        assertTrue(tab(view, 1).isSelected)
        assertFalse(tab(view, 0).isSelected)
        assertEquals("Sheet 2 of 2", view.pageNumberText)
        // Column 2, row 1 is C2 of the Notes sheet, which holds the rich shared string.
        tap(view, 2, 1)
        assertEquals("Call Anna", fx(view))
    }

    @Test
    fun thePlusTabAddsASheetAndShowsIt() {
        val view = open()
        (bar(view).getChildAt(2) as SheetTab).getChildAt(0).performClick()
        idle()
        // The new sheet is named after the new sheet count, Sheet3.
        assertEquals(listOf("Budget", "Notes & Plans", "Sheet3"), names(view))
        assertEquals(2, excel(view).currentSheet)
        assertTrue(tab(view, 2).isSelected)
        assertEquals("Sheet 3 of 3", view.pageNumberText)
        assertTrue(view.doc.hasBeenModified)
    }

    @Test
    fun deletingASheetAsksFirstAndTheLastSheetCanNotBeDeleted() {
        val view = open()
        select(view, 1)
        // A long click reports that it was handled and reveals the tab's second child, the delete
        // button.
        assertTrue(tab(view, 1).performLongClick())
        val delete = tab(view, 1).getChildAt(1)
        assertEquals(View.VISIBLE, delete.visibility)

        delete.performClick()
        idle()
        assertEquals("Do you want to delete the sheet \"Notes & Plans\" ?",
            shadowOf(DialogUtils.dialog).message.toString())
        // The negative button keeps the sheet.
        DialogUtils.dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("Budget", "Notes & Plans"), names(view))

        delete.performClick()
        idle()
        DialogUtils.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Budget"), names(view))
        // After the shown sheet is deleted, sheet 0 becomes current.
        assertEquals(0, excel(view).currentSheet)
        assertEquals("Sheet 1 of 1", view.pageNumberText)

        // the only sheet left shows no delete button
        tab(view, 0).performLongClick()
        // With one sheet left, the long click leaves the delete button gone.
        assertEquals(View.GONE, tab(view, 0).getChildAt(1).visibility)
    }

    @Test
    fun draggingATabOntoAnotherMovesItsSheet() {
        val view = open()
        tab(view, 1).performLongClick()
        // The long click records which sheet is being dragged.
        assertEquals(1, view.draggedSheet)
        val bar = bar(view)
        val over = tab(view, 0).let { (it.left + it.right) / 2f }
        // Every event of the drag sequence is dispatched at the horizontal centre of tab 0.
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP,
                DragEvent.ACTION_DRAG_ENDED)) {
            bar.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(over).setY(5f).build())
        }
        idle()
        assertEquals(listOf("Notes & Plans", "Budget"), names(view))
        // The moved sheet now sits at index 0 and stays the current sheet, and the drag marker
        // returns to -1.
        assertEquals(0, excel(view).currentSheet)
        assertTrue(tab(view, 0).isSelected)
        assertEquals(-1, view.draggedSheet)
        tap(view, 2, 1)
        assertEquals("Call Anna", fx(view))
    }

    @Test
    fun aTappedCellShowsItsContentInTheFxBarAndTheBarCommitsIntoIt() {
        val view = open()
        tap(view, 0, 1)
        assertEquals("Rent", fx(view))
        assertTrue(excel(view).fxButton.isEnabled)
        // B4 shows its formula with a leading '=' rather than its cached value.
        tap(view, 1, 3)
        assertEquals("=SUM(B2:B3)", fx(view))

        // Done writes the text into the cell
        excel(view).editText.setText("=B2*2")
        excel(view).editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        tap(view, 0, 0)
        assertEquals("Item", fx(view))
        tap(view, 1, 3)
        assertEquals("=B2*2", fx(view))
        assertTrue(view.doc.hasBeenModified)

        // a tap on another cell commits the edit first, then selects once the cell is laid out
        tap(view, 0, 2)
        excel(view).editText.setText("Fruit")
        tap(view, 0, 0)
        assertNull(excel(view).pendingSelectionTap)
        assertEquals("Item", fx(view))
        tap(view, 0, 2)
        assertEquals("Fruit", fx(view))
    }

    @Test
    fun theFormulaListInsertsThePickedFormulaAndReopensAfterALayoutChange() {
        val view = open()
        // B6 is empty. Typing '=' and pressing the fx button opens the formula list.
        tap(view, 1, 5)
        excel(view).editText.append("=")
        excel(view).fxButton.performClick()
        val popup = view.formulaPopup!!
        assertTrue(popup.isShowing)
        assertEquals("SUM(number1,number2,...)", popup.listView!!.adapter.getItem(0))

        // The orientation change replaces the popup with a new one that is still showing.
        view.onOrientationChange()
        idle()
        val reopened = view.formulaPopup!!
        assertNotSame(popup, reopened)
        assertTrue(reopened.isShowing)

        reopened.performItemClick(0)
        idle()
        // The picked entry is appended after the typed '=', and the popup reference is cleared.
        assertEquals("=SUM(number1,number2,...)", fx(view))
        assertNull(view.formulaPopup)
    }

    @Test
    fun saveWritesTheChangedSheetsAndCellsBackToTheFile() {
        val file = workbook()
        val view = open(file)
        tap(view, 0, 1)
        // Text containing < and > must survive the save and reload unchanged.
        excel(view).editText.setText("Lease <new>")
        excel(view).editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        (bar(view).getChildAt(2) as SheetTab).getChildAt(0).performClick()
        idle()
        // Deletes the Notes sheet, leaving Budget and the added Sheet3.
        tab(view, 1).performLongClick()
        tab(view, 1).getChildAt(1).performClick()
        idle()
        DialogUtils.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        view.findViewById<View>(app.R.id.doc_save).performClick()
        idle()
        assertFalse(view.doc.hasBeenModified)

        val again = open(file)
        assertEquals(listOf("Budget", "Sheet3"), names(again))
        tap(again, 0, 1)
        assertEquals("Lease <new>", fx(again))
        tap(again, 0, 2)
        // The inline string in A3 and the formula in B4 must still read back after saving.
        assertEquals("Food", fx(again))
        tap(again, 1, 3)
        assertEquals("=SUM(B2:B3)", fx(again))
    }

    @Test
    fun theSelectedCellIsScrolledIntoViewWhenTheKeyboardComesUp() {
        val view = open()
        val excel = excel(view)
        val page = excel.pageView
        // The last row that fits on the page. A page 400 high, for example, gives row 19.
        val row = page.page.height / 20 - 1
        excel.tapSelect(page.left + 10f, page.top + ((row + 0.5) * 20 * page.factor).toFloat())
        idle()
        assertEquals(0, excel.scrollY)
        view.K(true)
        assertTrue(excel.scrollY > 0)
        val box = excel.selectionLimits.box
        val top = IntArray(2).also { excel.getLocationOnScreen(it) }[1]
        // The bottom of the selection box, in screen coordinates, must lie within the display
        // height.
        assertTrue(page.top + box.bottom * page.factor - excel.scrollY + top <= excel.resources.displayMetrics.heightPixels)
    }

    @Test
    fun theKeyboardComingUpWithNoCellSelectedScrollsNothing() {
        val view = open()
        view.K(true)
        // With no cell selected, the view does not scroll.
        assertEquals(0, excel(view).scrollY)
    }

    @Test
    fun anEditLeftInTheFxBarIsCommittedAndMarkedWhenTheSheetChanges() {
        val view = open()
        tap(view, 0, 1)
        excel(view).editText.setText("Lease")
        select(view, 1)
        // Switching sheets commits the uncommitted fx text and marks the source as modified.
        assertTrue(view.docSource.modified)
        select(view, 0)
        tap(view, 0, 1)
        assertEquals("Lease", fx(view))
    }

    @Test
    fun eachSheetKeepsItsScrollAndZoom() {
        val view = open()
        val excel = excel(view)
        excel.setScale(2f)
        idle()
        excel.scrollTo(100, 150)
        select(view, 1)
        // A newly shown sheet starts at scale 1.
        assertEquals(1f, excel.scale)
        select(view, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Runs computeScroll by hand after a second of looper time, before the restored scale and
        // scroll are checked.
        excel.computeScroll()
        assertEquals(2f, excel.scale)
        assertEquals(100, excel.scrollX)
        assertEquals(150, excel.scrollY)
    }
}
