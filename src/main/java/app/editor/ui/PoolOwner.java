/*
 * Keeps one in-memory map of DocumentSource states, backed by a shared preferences file, with
 * static access to the latest instance. init must run before removeState or createCachePath, since
 * both use the static instance and preferences. getState falls back from the map to preferences,
 * and d creates and commits missing states.
 */
package app.editor.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.artifex.solib.ConfigOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.explorer.LocalAppFile;

/**
 * The pool of opened documents' states, one per path, with their cached thumbnails in the app's
 * cache folder.
 */
public final class PoolOwner {
    /**
     * Each constructor call overwrites this, so the pool made last wins.
     */
    public static PoolOwner instance;
    /** The stored states, each under its document's path. */
    public static SharedPreferences preferences;

    public final Context context;
    public final Map<String, DocumentSource> states = new HashMap<>();

    public PoolOwner(Context context) {
        // Holds the application context, so the static instance keeps no activity alive.
        this.context = context.getApplicationContext();
        instance = this;
    }

    /** Makes the app's pool, over the stored states; the editor keeps each opened document's state in it. */
    public static void init(Context context) {
        new PoolOwner(context);
        preferences = context.getSharedPreferences("documents", Context.MODE_PRIVATE);
        ConfigOptions.a().documentPool = true;
    }

    /** Forgets the state of the document at path. */
    public static void removeState(String path) {
        // Throws NullPointerException if init has not run, since instance and preferences are then
        // null.
        instance.states.remove(path);
        preferences.edit().remove(path).apply();
    }

    /** The state of the document at path, or null when it has none. */
    public DocumentSource getState(String path) {
        DocumentSource state = states.get(path);
        if (state == null && preferences != null) {
            // A state loaded from preferences is returned without being put in the map; it joins
            // the map only when committed.
            state = DocumentSource.fromString(preferences.getString(path, null), this);
        }
        return state;
    }

    /** A new file path for a thumbnail. */
    public static String createCachePath() {
        File folder = new File(instance.context.getCacheDir(), "thumbnails");
        // mkdirs returns false when the folder already exists, which is ignored; the random UUID
        // keeps file names distinct.
        folder.mkdirs();
        return new File(folder, UUID.randomUUID() + ".png").getPath();
    }

    /**
     * The state of the document at path, made the first time it is asked for with the explorer's
     * record of the file.
     */
    public DocumentSource d(String path, boolean visible) {
        DocumentSource state = getState(path);
        if (state == null) {
            // A new state takes the file name as its label, so /sdcard/a/report.docx gives
            // report.docx.
            state = new DocumentSource(path, new File(path).getName(), this);
            state.foreignData = new LocalAppFile(new File(path)).toString();
            // visible is applied only to a new state; an existing one keeps its own value.
            state.setVisible(visible);
        }
        // Commits on every call, so an existing state loaded from preferences is also cached in
        // the map and saved again.
        state.commit();
        return state;
    }
}
