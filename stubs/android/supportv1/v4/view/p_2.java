// Stand-in for the support library's ViewCompat (shrinker name); it is androidx.core's ViewCompat.
package android.supportv1.v4.view;

import androidx.core.view.ViewCompat;

public class p_2 extends ViewCompat {
  /** The copy's implementation field; the code reads it only to load the class. */
  public static Object a;
}
