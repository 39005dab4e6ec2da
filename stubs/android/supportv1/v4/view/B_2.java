// Stand-in for the support library's WindowInsetsCompat (shrinker name); it is androidx.core's WindowInsetsCompat.
package android.supportv1.v4.view;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class B_2 extends WindowInsetsCompat {
  /** The platform insets this wraps. */
  public final WindowInsets a;

  public B_2(WindowInsets insets) {
    super(WindowInsetsCompat.toWindowInsetsCompat(insets));
    this.a = insets;
  }
}
