package com.google.android.gms.internal.play_billing;

import com.artifex.sonui.ExplorerActivity;

import app.explorer.AppFile;

/**
 * A Runnable merged by the shrinker into this package: the Yes of the explorer's delete question
 * for a list row deletes the file b, then lists the folder c shows and its recent documents again.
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
        b.delete(ok -> {
            c.postRefresh();
            c.refreshRecent();
        });
    }
}
