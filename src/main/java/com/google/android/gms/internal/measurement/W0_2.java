package com.google.android.gms.internal.measurement;

import app.editor.ui.SlideShowLayoutPair;
import editorkit.TextChangeListener;

/**
 * A callback merged by the shrinker into this package. Kind 7 is a PDF form text editor's text
 * listener (SOEditText hands its text to the editor b); kind 8 is the document session's password
 * callback.
 */
public final class W0_2 implements TextChangeListener {
    public final Object b;
    public final int kind;

    public W0_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    /**
     * Kind 9 hears that a slide show's page layout has rendered its layers (CountdownCallback): b
     * holds the show, the layout and the mode it was set up in.
     */
    public void a(int result) {
        SlideShowLayoutPair pair = (SlideShowLayoutPair) b;
        pair.view.pageReady(pair.layout, pair.mode);
    }
}
