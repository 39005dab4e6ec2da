package app.editor.ui;

import android.graphics.Rect;

import com.artifex.sonui.editor.PDFFormTextEditor;

import java.util.ArrayList;

/** Fetches the character bounds of a form text field and trims its text to the field's bounds. */
public final class FormTextRectUpdater extends com.artifex.solib.SOWorker.Task {
  /**
   * This is filled by a() and must be set before run(), which reads its length.
   */
  public Rect[] cachedRects;
  public final PDFFormTextEditor editor;
  public final androidx.lifecycle.D_2 onDone;

  public FormTextRectUpdater(PDFFormTextEditor editor, androidx.lifecycle.D_2 onDone) {
    super();
    this.editor = editor;
    this.onDone = onDone;
  }

  @Override
  public void a() {
    cachedRects = editor.formField.e();
  }

  @Override
  public void run() {
    String txt = editor.editText.getText().toString();
    String revisedTxt = "";
    ArrayList<Rect> newBounds = new ArrayList<Rect>();
    int j = 0;
    // j counts only non-newline characters. A dropped character still uses up its rect, and once
    // the rects run out the rest of the text, newlines included, is cut.
    for (char c : txt.toCharArray()) {
      if (j >= cachedRects.length) break;

      Rect r = null;
      if (c != '\n' && c != '\r') {
        if (j < cachedRects.length) {
          Rect charRect = cachedRects[j];
          Rect rect = new Rect(editor.bounds);

          Rect rect1 = new Rect(charRect);
          Rect rect2 = new Rect(rect);
          if (rect2.intersect(rect1)) {
            // A character is kept only if its rect both overlaps editor.bounds and lies
            // within editor.bounds' horizontal range.
            if ((rect1.left >= rect.left) && (rect1.right <= rect.right)) {
              r = cachedRects[j];
              newBounds.add(r);
              revisedTxt += Character.toString(c);
            }
          }
        }
        j += 1;
      } else {
        // newline, add zero length
        if (j == 0) {
          Rect front = cachedRects[j];
          r = new Rect(front.left, front.top, front.left, front.bottom);
        } else {
          Rect prev = cachedRects[j - 1];
          r = new Rect(prev.right, prev.top, prev.right, prev.bottom);
        }
        newBounds.add(r);
        revisedTxt += Character.toString(c);
        // don't increment J here
      }
    }
    // add the remaining rects in cachedRects
    while (j < cachedRects.length) {
      newBounds.add(cachedRects[j]);
      j += 1;
    }
    editor.charBounds = newBounds.toArray(new Rect[newBounds.size()]);
    onDone.run();
    // setText runs only when characters were dropped. Only a collapsed cursor is restored, clamped
    // to the new length; for example, 10 in text cut to 7 becomes 7.
    if (!revisedTxt.equals(txt)) {
      int selStart = editor.editText.getSelectionStart();
      int selEnd = editor.editText.getSelectionEnd();
      editor.editText.setText(revisedTxt);
      if (selStart == selEnd) {
        // cursor only
        if (selStart > revisedTxt.length()) {
          selStart = revisedTxt.length();
        }
        editor.setSelectionRange(selStart, selStart);
      }
    }
  }
}
