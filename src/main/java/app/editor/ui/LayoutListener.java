/*
 * Callbacks for finished layout, scroll end, page selection and change, zoom and rendering.
 */
package app.editor.ui;

public interface LayoutListener
{
    public void onLayoutCompleted();
    public void onScrollEnd();
    public void onPageSelected(int page);
    public void onPageChanged();
    public void onZoomChanged(int zoom);
    public void onRenderDone();
}
