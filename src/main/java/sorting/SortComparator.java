/*
 * Compares two objects by the kind fixed at construction: kind 5 treats both as NamedRef and
 * orders their targets' lastAccess from latest to earliest, every other kind treats both as
 * AppFile.
 */
package sorting;

import java.util.Comparator;

import app.editor.ui.DocumentSource;
import app.editor.ui.NamedRef;
import app.explorer.AppFile;

/**
 * Orders the explorer's files, folders first: kind 0 by name (ignoring case), 1 newest first, 2
 * largest first. Kind 5 orders recent documents' states, the last opened first.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 5) {
            return Long.compare(lastAccess(((NamedRef) b).target), lastAccess(((NamedRef) a).target));
        }
        AppFile x = (AppFile) a;
        AppFile y = (AppFile) b;
        // Read-only entries always sort ahead of writable ones, whatever the kind.
        if (x.isReadOnly != y.isReadOnly) {
            return x.isReadOnly ? -1 : 1;
        }
        switch (kind) {
            case 1:
                return Long.compare(y.timestamp, x.timestamp);
            case 2:
                return Long.compare(y.size, x.size);
            // Any kind but 1 and 2 compares paths, ignoring case.
            default:
                return x.path.compareToIgnoreCase(y.path);
        }
    }

    private static long lastAccess(DocumentSource state) {
        // A null target counts as 0, so it sorts after every document with a positive lastAccess.
        return state == null ? 0 : state.lastAccess;
    }
}
