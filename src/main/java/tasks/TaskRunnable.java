/*
 * Builds the explorer's item list in one pass. It lists the open folder through VisibleFileFilter
 * and keeps folders and files whose extension is in DOCUMENT_TYPES. It then sorts them by the sort
 * menu's selection, stores them on the activity, and refreshes the filtered view and breadcrumbs.
 */
package tasks;

import android.os.Environment;

import com.artifex.solib.FileUtil;
import com.artifex.sonui.ExplorerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.explorer.AppFile;
import app.explorer.LocalAppFile;
import app.explorer.VisibleFileFilter;
import sorting.SortComparator;

/**
 * Kind 21 lists the explorer's current folder of the device's storage (the storage root when no
 * folder is open): its visible folders and the documents the app opens, in the sort menu's order,
 * then filters the list by the search text and rebuilds the crumbs.
 */
public final class TaskRunnable implements Runnable {
    /** Extensions of the documents the explorer lists. */
    public static final List<String> DOCUMENT_TYPES = Arrays.asList("doc", "docx", "docm", "dotx", "dotm",
            "xls", "xlsx", "xlsm", "xltx", "xltm", "ppt", "pptx", "pptm", "pps", "ppsx", "ppsm", "potx", "potm",
            "pdf", "txt", "csv", "hwp", "bmp", "gif", "jpg", "jpeg", "png", "tif", "tiff", "wmf", "emf", "svg",
            "cbz", "epub", "xps", "fb2", "xhtml");

    public final ExplorerActivity activity;
    public final int kind;

    public TaskRunnable(ExplorerActivity activity, boolean unused, ExplorerActivity owner, int kind) {
        this.activity = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppFile current = ExplorerActivity.currentFile;
        // The open AppFile's id is used as the folder's path.
        File folder = current == null ? Environment.getExternalStorageDirectory() : new File(current.id);
        File[] files = folder.listFiles(new VisibleFileFilter(activity));
        ArrayList<AppFile> items = new ArrayList<>();
        // listFiles gives null when the folder can't be listed, which leaves the list empty.
        if (files != null) {
            for (File file : files) {
                // Folders are kept whatever their name; files need an exact, case-sensitive match
                // in DOCUMENT_TYPES.
                if (file.isDirectory() || DOCUMENT_TYPES.contains(FileUtil.getExtension(file.getPath()))) {
                    items.add(new LocalAppFile(file));
                }
            }
        }
        // The selected sort item becomes the comparator kind, so 1 puts the newest first;
        // read-only items still lead.
        Collections.sort(items, new SortComparator(activity.sortMenu.selectedItem));
        activity.allItems = items;
        ExplorerActivity.applySearchFilter(activity);
        ExplorerActivity.updateBreadcrumbs(activity);
    }
}
