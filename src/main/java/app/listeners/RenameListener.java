/*
 * Callback for rename; LocalAppFile calls it once with the outcome.
 */
package app.listeners;

/**
 * Hears the end of a rename of a file: true when it succeeded.
 */
public interface RenameListener {
    void onRenamed(boolean ok);
}
