// Stand-in for androidx.core's WindowInsetsCompat (shrinker name); it is androidx's WindowInsetsCompat.
package androidx.core.view;

import androidx.core.graphics.Insets;

public class E0_2 extends WindowInsetsCompat {
  /** WindowInsetsCompat.CONSUMED. */
  public static final E0_2 b = new E0_2(WindowInsetsCompat.CONSUMED);

  /** The insets implementation: f(typeMask) and g(typeMask). */
  public final Impl a = new Impl();

  public E0_2(WindowInsetsCompat insets) {
    super(insets);
  }

  public final class Impl {
    /** getInsets(typeMask). */
    public k1.e_2 f(int typeMask) {
      Insets insets = getInsets(typeMask);
      return k1.e_2.c(insets.left, insets.top, insets.right, insets.bottom);
    }

    /** getInsetsIgnoringVisibility(typeMask). */
    public k1.e_2 g(int typeMask) {
      Insets insets = getInsetsIgnoringVisibility(typeMask);
      return k1.e_2.c(insets.left, insets.top, insets.right, insets.bottom);
    }
  }
}
