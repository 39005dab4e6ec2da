/*
 * Runs once, on the first global layout pass of an NUIDocViewXls, then unregisters through the
 * stored observer. Kind 0 then calls g0(). Any other kind scrolls the selection into view when a
 * document is loaded and the doc view is a DocExcelView.
 */
package app.editor.ui;

import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.DocExcelView;
import com.artifex.sonui.editor.NUIDocViewXls;

public final class XlsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public XlsLayoutListener(NUIDocViewXls nuiDocViewXls, ViewTreeObserver observer, int kind)
    {
        kind_ = kind;
        nuiDocViewXls_ = nuiDocViewXls;
        observer_ = observer;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind_) {
            case 0: {
                // Removal goes through the observer passed in; Android's ViewTreeObserver throws
                // IllegalStateException if that observer is no longer alive.
                observer_.removeOnGlobalLayoutListener(this);
                nuiDocViewXls_.g0();
                break;
            }

            default :
                observer_.removeOnGlobalLayoutListener(this);

                if (nuiDocViewXls_.getDoc() != null && nuiDocViewXls_.getDocView() instanceof DocExcelView)
                {
                    DocExcelView edv = (DocExcelView)nuiDocViewXls_.getDocView();
                    edv.scrollSelectionIntoView();
                }
        }
    }

    public final int kind_;
    public final ViewTreeObserver observer_;
    public final NUIDocViewXls nuiDocViewXls_;
}
