package app.editor.ui;

import android.graphics.Bitmap;

/**
 * The state of one opened document: its path, its name, whether it has unsaved changes and where
 * its thumbnail is cached. A state that has an owner is kept in the owner's pool when committed.
 */
public class DocumentSource {
    public final String path;
    /** Where the document is exported when it has no path. */
    public String fallbackPath;
    public final PoolOwner owner;
    public String label;
    public boolean visible;
    /** The document has changes that are not saved. */
    public boolean modified;
    public long lastAccess;
    public String cachePath;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public DocumentSource(String path, String label, PoolOwner owner) {
        this.path = path;
        this.label = label;
        this.owner = owner;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Forgets the unsaved changes. */
    public void reset() {
        modified = false;
    }

    /** The document is opened. */
    public void start() {
        lastAccess = System.currentTimeMillis();
    }

    /** The document is put away. */
    public void stop() {
        commit();
    }

    public String getName() {
        return label;
    }

    public void setLabel(String name) {
        label = name;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String path) {
        cachePath = path;
    }

    /** Keeps this state in the owner's pool. */
    public void commit() {
        if (owner != null) {
            owner.states.put(path, this);
        }
    }
}
