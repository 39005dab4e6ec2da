/*
 * Presentation variant of the document view: it uses its own layout, header border color and a
 * DocPowerPointView, and asks for a 750 delay before going back. The slideshow button becomes
 * visible after the first layout. startSlideShow() clears the selection and opens
 * SlideShowActivity with the current session. a() decides a selection-dependent case from the doc
 * view's selection limits, and Y() is rerun after every layout pass.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.artifex.solib.SOSelectionLimits;

import app.editor.ui.ColorIds;
import app.editor.ui.LayoutIds;
import app.editor.ui.ResourceIds;

public class NUIDocViewPpt extends NUIDocView {
    public NUIDocViewPpt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NUIDocViewPpt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NUIDocViewPpt(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.sodk_editor_powerpoint_document;
    }

    @Override
    public int getDelayTimeBeforeGoBack() {
        return 750;
    }

    @Override
    public int getBorderColor() {
        return getContext().getColor(ColorIds.sodk_editor_header_ppt_color);
    }

    @Override
    public final boolean a() {
        // true only for an active selection that can't be absolutely positioned
        SOSelectionLimits lim = getDocView().getSelectionLimits();
        // Stays false when there are no selection limits.
        boolean show = false;
        if (lim != null) {
            if (lim.getIsActive() && !getDoc().getSelectionCanBeAbsolutelyPositioned())
                show = true;
        }
        return show;
    }

    @Override
    public final DocView createDocView(Activity activity) {
        return new DocPowerPointView(activity);
    }

    @Override
    public final void onFirstLayout() {
        super.onFirstLayout();
        findViewById(ResourceIds.ivSlideshow).setVisibility(View.VISIBLE);
    }

    @Override
    public final void X() {
    }

    @Override
    public final void Y() {
        super.Y();

        getDoc().selectionIsAutoshapeOrImage();
    }

    @Override
    public final void startSlideShow() {
        // enter slide show
        getDoc().clearSelection();
        getDoc().o();
        if (session != null) {
            // The session is passed through a static field rather than the intent, so it is set
            // before startActivity(); with no session nothing is launched.
            SlideShowActivity.session = session;
            Intent i = new Intent(getContext(), SlideShowActivity.class);
            i.setAction(Intent.ACTION_VIEW);
            ((Activity) getContext()).startActivity(i);
        }
    }

    /**
     * Y() runs after the base onLayoutDone() so it sees the refreshed state.
     */
    @Override
    public final void onLayoutDone() {
        super.onLayoutDone();
        Y();
    }
}
