/*
 * Shows a presentation's slides exactly as DocView shows pages, adding nothing.
 */
package com.artifex.sonui.editor;

import android.app.Activity;

/**
 * The slides of a presentation.
 */
public class DocPowerPointView extends DocView {
    public DocPowerPointView(Activity activity) {
        super(activity);
    }
}
