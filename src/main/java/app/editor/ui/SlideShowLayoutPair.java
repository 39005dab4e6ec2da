/*
 * Holds a SlideShowView, a SlideShowPageLayout and an int mode, each set once in the constructor.
 */
package app.editor.ui;

import com.artifex.sonui.editor.SlideShowPageLayout;
import com.artifex.sonui.editor.SlideShowView;

public final class SlideShowLayoutPair {
  public final SlideShowView view;
  public final int mode;
  public final SlideShowPageLayout layout;

  public SlideShowLayoutPair(SlideShowView view, SlideShowPageLayout layout, int mode) {
    this.mode = mode;
    this.view = view;
    this.layout = layout;
  }
}
