// Stand-in for androidx.core's OnApplyWindowInsetsListener (shrinker name), over E0_2; it is androidx's listener.
package androidx.core.view;

import android.view.View;

public interface B_2 extends OnApplyWindowInsetsListener {
  E0_2 onApplyWindowInsets(View view, E0_2 insets);

  @Override
  default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return onApplyWindowInsets(view, insets instanceof E0_2 ? (E0_2) insets : new E0_2(insets));
  }
}
