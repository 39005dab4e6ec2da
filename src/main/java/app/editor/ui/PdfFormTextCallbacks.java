/*
 * Bridges form and selection-handle events to a PDFFormTextEditor. A form message is shown in a
 * dialog, and focus then returns to the edit text. While a handle is dragged, the selection is
 * extended to the dragged point. When the drag ends, the stored selection is reapplied and the
 * edit menu is shown.
 */
package app.editor.ui;

import android.app.Activity;
import android.graphics.Point;

import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.SelectionHandle;

public final class PdfFormTextCallbacks
    implements com.artifex.solib.PdfFormDoc.FormListener, SelectionCallbacks {
  public final PDFFormTextEditor editor;

  public PdfFormTextCallbacks(PDFFormTextEditor editor) {
    this.editor = editor;
  }

  @Override
  public void a(String value) {
    DialogUtils.showMessage(
        (Activity) editor.getContext(), "", value);
    editor.editText.requestFocus();
  }

  @Override
  public void onSelectionCleared() {
    // handlesHidden is true while a handle is dragged and false once the drag has ended.
    editor.handlesHidden = true;
    editor.dismissPopup();
  }

  @Override
  public void onHandleMoved(SelectionHandle handle) {
    Point pt = handle.getPoint();
    // The handle kind passed on is read from lowerHandle, whichever handle the event reports.
    int killMode = editor.lowerHandle.getKind();
    PDFFormTextEditor.extendSelection(editor, killMode, pt);
  }

  @Override
  public void onSelectionEnded() {
    editor.handlesHidden = false;
    // Reapplies the stored selStart and selEnd so the selection display matches the range after
    // the drag.
    editor.updateSelection(editor.selStart, editor.selEnd);
    editor.showEditMenu();
  }
}
