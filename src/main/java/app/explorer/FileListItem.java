/*
 * Wraps one AppFile as a row of the file list adapter.
 */
package app.explorer;

/**
 * One row of the explorer's file list.
 */
public final class FileListItem {
    public final AppFile file;

    public FileListItem(AppFile file) {
        this.file = file;
    }
}
