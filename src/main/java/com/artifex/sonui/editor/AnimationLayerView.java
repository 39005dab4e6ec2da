package com.artifex.sonui.editor;

import android.content.Context;
import android.view.View;

/**
 * A layer of a slide drawn and animated on its own during a slide show.
 */
public class AnimationLayerView extends View {
    public AnimationLayerView(Context context) {
        super(context);
    }

    /** Ends the layer's animation. */
    public void stop() {
        clearAnimation();
    }
}
