/*
 * Host contract for load state, zoom, border color, DocView, current page and keyboard height.
 */
package app.editor.ui;

import com.artifex.sonui.editor.DocView;

public interface PageHost
{
    public boolean isLoaded();
    public void setZoom(int pctZoom);
    public int getBorderColor();
    public DocView getDocView();
    public void setCurrentPage(int pageNo);
    public int getKeyboardHeight();
}
