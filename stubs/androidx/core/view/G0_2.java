// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl26 (shrinker name); WindowInsetsControllerCompat picks its own impl by API level.
package androidx.core.view;

import android.view.Window;
import insets.KeyboardController;

public class G0_2 extends F0_2 {
  public G0_2(Window window, KeyboardController keyboardController) {
    super(window, keyboardController);
  }
}
