// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30 (shrinker name); WindowInsetsControllerCompat picks its own impl by API level.
package androidx.core.view;

import android.view.Window;
import insets.KeyboardController;

public class H0_2 extends F0_2 {
  public H0_2(Window window, KeyboardController keyboardController) {
    super(window, keyboardController);
  }
}
