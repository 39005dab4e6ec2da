// Stand-in for androidx.core's View.doOnAttach, shrunk into a static helper.
package app.util;

import android.view.View;

public final class ViewHooks {
  private ViewHooks() {}

  /** Runs the action now if the view is attached, else once it attaches. */
  public static void doOnAttach(View view, Runnable action) {
    if (view.isAttachedToWindow()) {
      action.run();
      return;
    }
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        action.run();
      }

      @Override
      public void onViewDetachedFromWindow(View v) {}
    });
  }
}
