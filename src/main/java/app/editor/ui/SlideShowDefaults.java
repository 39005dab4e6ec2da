/*
 * Holds a single constant default index of zero.
 */
package app.editor.ui;

public final class SlideShowDefaults {
  public static final int defaultIndex = 0;
}
