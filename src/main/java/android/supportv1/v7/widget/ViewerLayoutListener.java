/*
 * Runs viewer action 5 once after the viewer's view is laid out. Only kind 1 acts, and other kinds
 * ignore the event.
 */
package android.supportv1.v7.widget;

import android.view.View;

import app.pdfview.actions.ViewerActionRunner;
import com.elnetra.featuremain.ui.pdfview.BasePdfViewerActivity;

/**
 * A layout listener merged by the shrinker into this package. Kind 1: once the viewer's pages are
 * laid out, it stops listening and runs the viewer's last-page fix-up (action 5) again.
 */
public final class ViewerLayoutListener implements View.OnLayoutChangeListener {
    public final BasePdfViewerActivity activity;
    public final int kind;

    public ViewerLayoutListener(BasePdfViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (kind == 1) {
            // The listener is removed before the action runs, so a layout triggered by the action
            // itself cannot run it a second time.
            view.removeOnLayoutChangeListener(this);
            new ViewerActionRunner(activity, 5).invoke();
        }
    }
}
