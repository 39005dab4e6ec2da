/*
 * When run, clears the static currentFile, gives the activity a fresh empty storage list, then
 * posts a refresh, whatever file or kind it holds.
 */
package callbacks;

import com.artifex.sonui.ExplorerActivity;

import java.util.ArrayList;

import app.explorer.AppFile;

/**
 * A Runnable merged by the shrinker into this package. Kind 19 logs out of the cloud account of a
 * list row's file: the app has no cloud file types, so it only leaves for the storage root.
 */
public final class ActivityTask implements Runnable {
    public final ExplorerActivity activity;
    public final AppFile file;
    public final int kind;

    public ActivityTask(ExplorerActivity activity, boolean unused, AppFile file, int kind) {
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Because it is static, currentFile is cleared for every ExplorerActivity, not only this
        // one.
        ExplorerActivity.currentFile = null;
        activity.storageItems = new ArrayList();
        activity.postRefresh();
    }
}
