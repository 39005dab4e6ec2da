// Stand-in for androidx.core's SoftwareKeyboardControllerCompat (renamed), which is newer than the core 1.6 used here.
package insets;

import android.view.View;

public class KeyboardController {
  private final View view;

  public KeyboardController(View view) {
    this.view = view;
  }
}
