// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl20 (shrinker name); it hands on to WindowInsetsControllerCompat.
package androidx.core.view;

import android.view.Window;
import insets.KeyboardController;

public class F0_2 {
  private final WindowInsetsControllerCompat controller;

  public F0_2(Window window, KeyboardController keyboardController) {
    // Ignores keyboardController, which androidx's Impl20 uses to show or hide the keyboard.
    controller = new WindowInsetsControllerCompat(window, window.getDecorView());
  }

  /** setAppearanceLightStatusBars(light). */
  public void d(boolean light) {
    controller.setAppearanceLightStatusBars(light);
  }

  /** setAppearanceLightNavigationBars(light). */
  public void c(boolean light) {
    controller.setAppearanceLightNavigationBars(light);
  }
}
