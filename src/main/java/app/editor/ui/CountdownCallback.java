/*
 * Render listener that lowers the layout's shared renderingLayers count by one on each call and
 * forwards the handle to the callback only on the call that brings the count to exactly zero; both
 * mode branches do the same.
 */
package app.editor.ui;

import com.artifex.sonui.editor.SlideShowPageLayout;

/** Decrements the layout's pending count and notifies the callback when it reaches zero. */
public final class CountdownCallback implements com.artifex.solib.RenderListener {

  public final com.google.android.gms.internal.measurement.W0_2 callback;
  public final SlideShowPageLayout layout;
  public final int mode;

  public CountdownCallback(
      SlideShowPageLayout layout,
      com.google.android.gms.internal.measurement.W0_2 callback,
      int mode) {
    this.mode = mode;
    this.layout = layout;
    this.callback = callback;
  }

  @Override
  public void a(int handle) {
    switch (mode) {
      case 0:
        // If the count was already 0 it becomes -1, and the callback is skipped on this and every
        // later call.
        --layout.renderingLayers;
        if (layout.renderingLayers == 0) {
          callback.a(handle);
        }
        break;
      default:
        --layout.renderingLayers;
        if (layout.renderingLayers == 0) {
          callback.a(handle);
        }
        break;
    }
  }
}
