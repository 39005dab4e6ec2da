/*
 * Answers whether a given page number is currently visible.
 */
package app.editor.ui;

public interface PageVisibility
{
    public boolean isVisible(int pageNo);
}
