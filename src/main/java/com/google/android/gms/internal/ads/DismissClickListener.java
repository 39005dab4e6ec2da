/*
 * Closes a dialog when one of its buttons is pressed, then acts for its owner: kind 2 stops a
 * document view's running search, and every other kind runs the AlertDialogRunner's pending
 * Runnable.
 */
package com.google.android.gms.internal.ads;

import android.content.DialogInterface;

import com.artifex.sonui.editor.NUIDocView;

import app.editor.ui.AlertDialogRunner;
import app.editor.ui.DialogUtils;
import app.editor.ui.DocViewTask;

/**
 * A dialog button listener merged by the shrinker into this package. Kind 3 is the OK button of an
 * AlertDialogRunner message: it closes the message, then runs the Runnable the runner carries, if
 * any. Kind 2 is the Cancel button of a document view's search progress (a DocViewTask).
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * A DocViewTask when kind is 2, otherwise an AlertDialogRunner; an owner of any other type
     * fails its cast in onClick.
     */
    public final Object owner;
    public final int kind;

    public DismissClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every kind closes the dialog first, before any other step.
        dialog.dismiss();
        if (kind == 2) {
            // the Cancel button of a document view's search progress: the search stops
            NUIDocView view = ((DocViewTask) owner).view;
            // The view's searchDialog reference is cleared before the document is told to stop, so
            // it no longer points at the closed dialog.
            view.searchDialog = null;
            view.getDoc().cancelSearch();
            return;
        }
        // Clears the shared dialog field, so DialogUtils no longer holds the dismissed dialog.
        DialogUtils.dialog = null;
        // buttonLabel is typed Object; null, or anything that is not a Runnable, is skipped.
        Object action = ((AlertDialogRunner) owner).buttonLabel;
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
