// Stand-in for the document library's selection limits: the box of the selection on its page.
package com.artifex.solib;

import android.graphics.RectF;

public class SOSelectionLimits {
    private final RectF box;
    private final boolean caret;

    public SOSelectionLimits(RectF box, boolean caret) {
        this.box = box;
        this.caret = caret;
    }

    public boolean getIsActive() {
        return box != null;
    }

    public boolean getIsCaret() {
        return caret;
    }

    public RectF getBox() {
        return box;
    }
}
