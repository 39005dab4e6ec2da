/*
 * Carries one untyped object b and a kind, and answers two callbacks: a file operation's result
 * and a numbered result. Each method casts b to the type its role needs, so b must match the
 * callback it is handed to. A wrong pairing throws ClassCastException at the cast.
 */
package com.google.android.gms.internal.measurement;

import com.artifex.sonui.ExplorerActivity;

import app.editor.ui.SlideShowLayoutPair;
import app.explorer.ExplorerRunnable;
import app.explorer.FileOperationListener;
import editorkit.TextChangeListener;

/**
 * A callback merged by the shrinker into this package. Kind 7 is a PDF form text editor's text
 * listener (SOEditText hands its text to the editor b); kind 8 is the document session's password
 * callback; kind 3 follows the delete of the explorer's previewed document (b is the delete
 * question's ExplorerRunnable): the explorer leaves the preview for its panel, listed again.
 */
public final class W0_2 implements TextChangeListener, FileOperationListener {
    public final Object b;
    public final int kind;

    public W0_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void q(boolean ok) {
        // Reads the explorer from the ExplorerRunnable in b and shows it in its current panelMode;
        // the value of ok does not change this path.
        ExplorerActivity activity = ((ExplorerRunnable) b).activity;
        activity.showPanel(activity.panelMode);
    }

    /**
     * Kind 9 hears that a slide show's page layout has rendered its layers (CountdownCallback): b
     * holds the show, the layout and the mode it was set up in.
     */
    public void a(int result) {
        // result is not read; b must be a SlideShowLayoutPair, whose view is told the page is
        // ready, with the layout and mode the pair carries.
        SlideShowLayoutPair pair = (SlideShowLayoutPair) b;
        pair.view.pageReady(pair.layout, pair.mode);
    }
}
