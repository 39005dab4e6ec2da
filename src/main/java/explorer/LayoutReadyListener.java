/*
 * Registered on a view's tree observer, it sets the activity's layoutReady flag on the first
 * layout callback it receives.
 */
package explorer;

import android.view.View;
import android.view.ViewTreeObserver;

import com.artifex.sonui.ExplorerActivity;

/**
 * Marks the explorer's layout ready after its next layout pass, once.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExplorerActivity activity;
    public final View view;
    public final int kind;

    public LayoutReadyListener(ExplorerActivity activity, View view, ExplorerActivity owner, int kind) {
        this.activity = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes, which come on every relayout, from
        // calling it again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.layoutReady = true;
    }
}
