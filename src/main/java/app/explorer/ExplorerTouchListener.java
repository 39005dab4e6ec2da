package app.explorer;

import android.view.MotionEvent;
import android.view.View;

import com.artifex.sonui.ExplorerActivity;

public final class ExplorerTouchListener implements View.OnTouchListener {

  public final int action;
  public final ExplorerActivity activity;

  public ExplorerTouchListener(ExplorerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  /**
   * Every action value calls ExplorerActivity.openMenuPanel, and true is always returned, so the touch is
   * reported as consumed.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (this.action) {
      case 0 -> {
        ExplorerActivity.openMenuPanel(activity);
      }
      case 1 -> {
        ExplorerActivity.openMenuPanel(activity);
      }
      default -> {
        ExplorerActivity.openMenuPanel(activity);
      }
    }
    return true;
  }
}
