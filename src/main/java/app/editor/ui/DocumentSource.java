/*
 * Records per-document state for the editor and persists part of it as JSON, keyed by path, in
 * PoolOwner's shared preferences. fromString and serialize round-trip path, label, lastAccess,
 * cachePath and foreignData; visible, modified, fallbackPath and bitmapConfig live only in memory.
 * commit is the single write path, and stop calls it, so a state reaches the pool when its
 * document is put away.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The state of one opened document: its path, its name, whether it has unsaved changes and where
 * its thumbnail is cached. A state that has an owner is kept in the owner's pool when committed.
 */
public class DocumentSource {
    /**
     * Serves as the pool key, so two states for one path replace each other on commit.
     */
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
    /** The explorer's record of the file (AppFile.toString()). */
    public String foreignData;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /** The state a string of serialize stands for, or null when the text is none. */
    public static DocumentSource fromString(String text, PoolOwner owner) {
        try {
            JSONObject json = new JSONObject(text);
            // A text without a path makes getString throw, which also yields null; a missing label
            // reads back as an empty string.
            DocumentSource state = new DocumentSource(json.getString("path"), json.optString("label"), owner);
            state.lastAccess = json.optLong("lastAccess");
            // A null fallback keeps an absent key as null rather than an empty string.
            state.cachePath = json.optString("cachePath", null);
            state.foreignData = json.optString("foreignData", null);
            return state;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String serialize(DocumentSource state) {
        try {
            // put with a null value drops the key, so a null cachePath or foreignData is left out
            // and fromString reads it back as null.
            return new JSONObject().put("path", state.path).put("label", state.label).put("lastAccess", state.lastAccess)
                    .put("cachePath", state.cachePath).put("foreignData", state.foreignData).toString();
        } catch (JSONException e) {
            // Wrapped so that callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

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
        // Wall-clock milliseconds; the value is persisted only when commit runs.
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

    /** Deletes the cached thumbnail. */
    public void deleteThumbnail() {
        if (cachePath != null) {
            // The delete result is not checked and cachePath is kept, so a later call tries the
            // same path again.
            new File(cachePath).delete();
        }
    }

    /** Keeps this state in the owner's pool and in its stored states. */
    public void commit() {
        if (owner != null) {
            // Replaces any state already held under this path; a state without an owner is neither
            // pooled nor stored.
            owner.states.put(path, this);
            // The in-memory pool is updated even while no preferences exist, that is, before
            // PoolOwner.init has run.
            if (PoolOwner.preferences != null) {
                PoolOwner.preferences.edit().putString(path, serialize(this)).apply();
            }
        }
    }
}
