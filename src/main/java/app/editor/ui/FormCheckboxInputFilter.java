/*
 * Input filter on a checkbox form field's text input that watches for two keys. An Enter posts a
 * task to a new Handler on the current thread's looper. A space calls the form field's i() and
 * then the document's a() with the editor's page index.
 */
package app.editor.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;

import com.artifex.sonui.editor.PDFFormCheckboxEditor;
import com.artifex.sonui.editor.PDFFormEditor;

/** {@link android.text.InputFilter} handling text input on a checkbox form field. */
public final class FormCheckboxInputFilter implements InputFilter {

  public final PDFFormCheckboxEditor checkboxEditor;

  public FormCheckboxInputFilter(PDFFormCheckboxEditor checkboxEditor) {
    this.checkboxEditor = checkboxEditor;
  }

  @Override
  public CharSequence filter(
      CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Matches only when the whole inserted text is exactly one newline or one space; pasted or
    // longer text triggers neither branch.
    if (source.toString().equals("\n")) { // ENTER
      Handler handler = new Handler();
      handler.post(new androidx.lifecycle.D_2(this, 24));
    } else if (source.toString().equals(" ")) { // SPACE
      PDFFormEditor editor = checkboxEditor;
      editor.formField.i();
      editor.document.a(editor.pageIndex);
    }

    // Returning null accepts the input unchanged, so the typed character still reaches the field.
    return null;
  }
}
