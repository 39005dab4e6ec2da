/*
 * Holds a single constant default mode value of zero.
 */
package app.editor.ui;

public final class SlideShowFlags {
  public static final int defaultMode = 0;
}
