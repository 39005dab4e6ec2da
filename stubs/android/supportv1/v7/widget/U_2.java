// Stand-in for the support library's DefaultItemAnimator (shrinker name); it is androidx's DefaultItemAnimator.
package android.supportv1.v7.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class U_2 extends DefaultItemAnimator {
  /** Change animation duration in ms; it is the one the animator uses. */
  public long b = super.getChangeDuration();

  @Override
  public long getChangeDuration() {
    return b;
  }

  @Override
  public void setChangeDuration(long changeDuration) {
    b = changeDuration;
  }
}
