package app.editor.ui;

import android.app.Activity;
import android.graphics.Point;

import com.artifex.sonui.editor.PDFFormTextEditor;
import com.artifex.sonui.editor.SelectionHandle;

public final class PdfFormTextCallbacks
    implements com.artifex.solib.c_2.a_2, SelectionCallbacks {
  public final PDFFormTextEditor editor;

  public PdfFormTextCallbacks(PDFFormTextEditor editor) {
    this.editor = editor;
  }

  @Override
  public void a(String value) {
    // The message is shown with an empty title. Focus then returns to the text field.
    DialogUtils.showMessage(
        (Activity) editor.getContext(), "", value);
    editor.f.requestFocus();
  }

  @Override
  public void onSelectionCleared() {
    // m is true while no selection is active and false once a selection has ended.
    editor.m = true;
    editor.r();
  }

  @Override
  public void onHandleMoved(SelectionHandle handle) {
    Point pt = handle.getPoint();
    int killMode = editor.r.getKind();
    PDFFormTextEditor.o(editor, killMode, pt);
  }

  @Override
  public void onSelectionEnded() {
    editor.m = false;
    editor.q(editor.o, editor.p);
    editor.u();
  }
}
