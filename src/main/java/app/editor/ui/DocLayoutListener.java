/*
 * Reacts to global layout passes of an NUIDocView in one of two modes. Mode 0 unregisters after
 * the first pass and, guarded by laidOut, calls config.b() and then onFirstLayout() once. Any
 * other mode stays registered until the view is torn down. On each pass it classifies the real
 * display size as portrait or landscape and calls onOrientationChange() on a flip or a pending
 * relayout; it then records the orientation and clears the pending flag.
 */
package app.editor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.artifex.sonui.editor.NUIDocView;

public final class DocLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public DocLayoutListener(NUIDocView docView, int mode)
    {
        mode_ = mode;
        mDocView = docView;
    }

    @Override
    public void onGlobalLayout() {
        switch (mode_) {
            case 0:
                mDocView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The laidOut guard keeps the first-layout calls from running twice when more than
                // one mode 0 listener fires.
                if (!mDocView.laidOut) {
                    mDocView.config.b();
                    mDocView.onFirstLayout();
                    mDocView.laidOut = true;
                }
                break;

            default :
                // Once the view is torn down, the listener unregisters and returns without
                // touching relayoutPending or lastOrientation.
                if (mDocView.tornDown) {
                    mDocView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    return;
                }

                Activity ctx = (Activity)mDocView.getContext();
                AlertDialog dialog = DialogUtils.dialog;
                Display display = ctx.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics reports the full display size, so the classification does not
                // depend on the window's decorations.
                display.getRealMetrics(metrics);
                Point size = new Point(metrics.widthPixels, metrics.heightPixels);
                // 1 = portrait, 2 = landscape
                int currentOrient = 1;
                // A square display counts as portrait: 1080 by 2340 gives 1, while 2340 by 1080
                // gives 2.
                if (size.x > size.y)
                    currentOrient = 2;
                if (!mDocView.relayoutPending) {
                    // lastOrientation is 0 only before the first pass, so the first layout never calls onOrientationChange().
                    // After that, onOrientationChange() is called only when the orientation flips.
                    if (currentOrient != mDocView.lastOrientation && mDocView.lastOrientation != 0)
                        mDocView.onOrientationChange();
                } else {
                    // A pending relayout forces the call, even on the first pass or when the
                    // orientation is unchanged.
                    mDocView.onOrientationChange();
                }

                mDocView.relayoutPending = false;
                mDocView.lastOrientation = currentOrient;
        }
    }

    public final int mode_;
    public final NUIDocView mDocView;
}
