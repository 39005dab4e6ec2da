/*
 * Handles a rename's outcome. On success, with a DocumentSource known for the old path, the stored
 * state for that path is removed. The source that d returns for the file's id and old visibility
 * then takes over its last access and cache path and is committed. The handler then runs. A failed
 * rename does nothing.
 */
package app.actions;

import app.editor.ui.DocumentSource;
import app.editor.ui.PoolOwner;
import app.explorer.AppFile;
import app.listeners.RenameListener;
import app.rename.RenameResultHandler;

/**
 * A rename's end merged by the shrinker into this package (kind 11): a renamed file's recent state
 * moves to its new path and its list is shown again.
 */
public final class RenameResultAction implements RenameListener {
    public final DocumentSource source;
    public final PoolOwner poolOwner;
    public final AppFile file;
    public final String newName;
    public final RenameResultHandler handler;
    public final int kind;

    public RenameResultAction(DocumentSource source, PoolOwner poolOwner, AppFile file, String newName, RenameResultHandler handler, int kind) {
        this.source = source;
        this.poolOwner = poolOwner;
        this.file = file;
        this.newName = newName;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onRenamed(boolean ok) {
        if (ok) {
            // The renamed document keeps its recent state, under its new path.
            if (source != null) {
                // The old path's state is dropped first, so only the new path keeps it.
                PoolOwner.removeState(source.path);
                DocumentSource moved = poolOwner.d(file.id, source.visible);
                moved.lastAccess = source.lastAccess;
                moved.cachePath = source.cachePath;
                moved.commit();
            }
            // The handler runs after any successful rename, even when no source was known.
            handler.run();
        }
    }
}
