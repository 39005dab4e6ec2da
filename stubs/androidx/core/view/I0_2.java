// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl35 (shrinker name); WindowInsetsControllerCompat picks its own impl by API level.
package androidx.core.view;

import android.view.Window;
import insets.KeyboardController;

public class I0_2 extends F0_2 {
  public I0_2(Window window, KeyboardController keyboardController) {
    super(window, keyboardController);
  }
}
