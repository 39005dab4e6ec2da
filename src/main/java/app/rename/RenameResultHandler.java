/*
 * Holds the rename dialog's listener and, when run, only calls postRefresh on that listener's
 * activity.
 */
package app.rename;

import app.explorer.RenameDialogClickListener;

/**
 * After a rename, the explorer lists the folder again.
 */
public final class RenameResultHandler implements Runnable {
    public final RenameDialogClickListener listener;

    public RenameResultHandler(RenameDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.postRefresh();
    }
}
