package app.explorer;

import com.artifex.sonui.ExplorerActivity;

import android.view.inputmethod.EditorInfo;

import app.editor.ui.DialogUtils;
import app.editor.ui.PageVisibility;

public final class EditorKeyHandler implements PageVisibility {
  public final ExplorerActivity activity;

  public EditorKeyHandler(ExplorerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isVisible(int actionId) {
    // Only the Done action is handled: the keyboard is dismissed and true returned. Every other
    // action gives false.
    if (actionId == EditorInfo.IME_ACTION_DONE) {

       DialogUtils.hideKeyboard(this.activity);
       return true;
    } else {
      return false;
    }
  }
}
