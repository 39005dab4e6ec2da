package app.explorer;

import com.artifex.sonui.ExplorerActivity;

import app.editor.ui.DialogUtils;
import app.editor.ui.PageVisibility;

public final class EditorKeyHandler implements PageVisibility {
  public final ExplorerActivity activity;

  public EditorKeyHandler(ExplorerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isVisible(int keyCode) {
    // Only code 6 is handled: the keyboard is dismissed and true returned. Every other code gives
    // false.
    if (keyCode == 6) {
       DialogUtils.hideKeyboard(this.activity);
       return true;
    } else {
      return false;
    }
  }
}
