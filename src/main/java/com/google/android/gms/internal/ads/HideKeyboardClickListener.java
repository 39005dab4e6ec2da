/*
 * Hides the soft keyboard of a name field when a dialog button is pressed; it neither dismisses
 * the dialog nor reads which button was hit.
 */
package com.google.android.gms.internal.ads;

import android.content.DialogInterface;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.SOEditText;

import app.editor.ui.DialogUtils;

/**
 * A dialog button listener merged by the shrinker into this package. Kind 1 is the Cancel of the
 * explorer's rename dialog: the keyboard of its name field goes away.
 */
public final class HideKeyboardClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ExplorerActivity activity;
    public final SOEditText nameInput;

    public HideKeyboardClickListener(int kind, ExplorerActivity activity, SOEditText nameInput) {
        this.kind = kind;
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field given at construction decides whose keyboard is hidden; the dialog passed in
        // is not used to find it.
        DialogUtils.hideKeyboardFrom(activity, nameInput);
    }
}
