/*
 * An ImageView that stretches its image to fill its bounds, ignoring the image's aspect ratio.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.widget.ImageView;

/** An image of a slide that a transition animates over the slide show. */
public class ClippedImageView extends ImageView {
    public ClippedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }
}
