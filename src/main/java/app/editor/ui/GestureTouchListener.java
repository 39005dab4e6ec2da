/*
 * Forwards each touch event to the gesture detector and always returns true, ignoring the
 * detector's result. As a result the view's own onTouchEvent is never reached. Both mode branches
 * behave alike.
 */
package app.editor.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** {@link View.OnTouchListener} that passes touch events to a {@link GestureDetector}. */
public final class GestureTouchListener implements View.OnTouchListener {
  public final GestureDetector detector;
  public final int mode;

  public GestureTouchListener(GestureDetector detector, int mode) {
    this.mode = mode;
    this.detector = detector;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (mode) {
      case 0:
        detector.onTouchEvent(motionEvent);
        return true;
      default:
        detector.onTouchEvent(motionEvent);
        return true;
    }
  }
}
