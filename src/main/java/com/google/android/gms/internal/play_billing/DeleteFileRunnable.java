/*
 * Deletes a file when run, and turns the delete's boolean result into a numbered code for an
 * ObjectBridge.
 */
package com.google.android.gms.internal.play_billing;

import com.artifex.sonui.ExplorerActivity;

import app.bridge.ObjectBridge;
import app.explorer.AppFile;

/**
 * A Runnable merged by the shrinker into this package: the Yes of the explorer's delete question
 * for a list row deletes the file; the explorer's result callback then lists the owner's folder again.
 */
public final class DeleteFileRunnable implements Runnable {
    public final AppFile file;
    public final ExplorerActivity owner;

    public DeleteFileRunnable(ExplorerActivity activity, AppFile file, ExplorerActivity owner) {
        this.file = file;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Success maps to 0 and failure to 1; a new ObjectBridge, built with this runnable and
        // kind 0, receives the code.
        file.delete(ok -> new ObjectBridge(this, 0).onResult(ok ? 0 : 1));
    }
}
