/*
 * A mutable pair of public int width and height fields.
 */
package app.editor.ui;

public final class Size {
    public int width, height;
}
