// Stand-in for the support library's OnApplyWindowInsetsListener (shrinker name); it is androidx.core's listener.
package android.supportv1.v4.view;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface j_2 extends OnApplyWindowInsetsListener {
  B_2 D(View view, B_2 insets);

  @Override
  default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return D(view, insets instanceof B_2 ? (B_2) insets : new B_2(insets.toWindowInsets()));
  }
}
