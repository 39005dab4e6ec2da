package com.google.android.gms.internal.play_billing;

import com.artifex.sonui.ExplorerActivity;

import app.bridge.ObjectBridge;
import app.explorer.AppFile;

/**
 * A Runnable merged by the shrinker into this package: the Yes of the explorer's delete question
 * for a list row deletes the file b; the explorer's result callback then lists the folder c shows again.
 */
public final class S_2 implements Runnable {
    public final AppFile b;
    public final ExplorerActivity c;

    public S_2(ExplorerActivity activity, AppFile file, ExplorerActivity owner) {
        this.b = file;
        this.c = owner;
    }

    @Override
    public void run() {
        b.delete(ok -> new ObjectBridge(this, 0).onResult(ok ? 0 : 1));
    }
}
