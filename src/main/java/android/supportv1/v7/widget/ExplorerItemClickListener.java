/*
 * Handles taps and long presses on explorer list rows, looking up each row's AppFile by position
 * among the adapter's items. Tapping a read-only entry adds it to storageItems, makes it the
 * static current file and posts a refresh. Any other entry is opened by its id. A long press
 * previews only entries that are not read-only.
 */
package android.supportv1.v7.widget;

import android.view.View;
import android.widget.AdapterView;

import com.artifex.sonui.ExplorerActivity;

import app.explorer.AppFile;

/**
 * A list row click merged by the shrinker into this package. Kind 2 is the explorer's file list: a
 * folder row opens the folder, a document row opens the document in the editor; a long press on a
 * document row shows its preview.
 */
public final class ExplorerItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public final ExplorerActivity activity;
    public final int kind;

    public ExplorerItemClickListener(ExplorerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so the rows shown must follow the items list in the
        // same order.
        AppFile file = activity.fileListAdapter.items.get(position).file;
        if (file.isReadOnly) {
            activity.storageItems.add(file);
            ExplorerActivity.currentFile = file;
            activity.postRefresh();
        } else {
            activity.openDocument(file.id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AppFile file = activity.fileListAdapter.items.get(position).file;
        if (!file.isReadOnly) {
            ExplorerActivity.showPreview(activity, file);
        }
        return !file.isReadOnly;
    }
}
