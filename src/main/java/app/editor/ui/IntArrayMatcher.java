/*
 * Callback that tests an int value against an int array.
 */
package app.editor.ui;

public interface IntArrayMatcher {
  boolean matches(int value, int[] array);
}
