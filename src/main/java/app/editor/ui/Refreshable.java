/*
 * Marks an object that offers one parameterless refresh() method.
 */
package app.editor.ui;

public interface Refreshable {
    void refresh();
}
