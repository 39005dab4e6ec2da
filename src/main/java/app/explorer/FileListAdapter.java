/*
 * Feeds the explorer's file list from the public items list, one FileListItem per row. getView
 * reuses a recycled row when given one and rebinds all of it, so nothing from the row's previous
 * item survives. Callers change items directly, and the adapter never notifies on its own.
 */
package app.explorer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.R;
import app.editor.ui.DialogUtils;

/**
 * The rows of the explorer's file list: a folder or document icon, the name and the file's buttons.
 * Each row's tag, and each button's, is its item.
 */
public final class FileListAdapter extends BaseAdapter {
    public final ArrayList<FileListItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public FileListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views and tags, so every field below is set again on each
        // bind.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.sodk_explorer_file_row, parent, false);
        FileListItem item = items.get(position);
        row.setTag(item);
        // Folders are the read-only items of the list.
        ((ImageView) row.findViewById(R.id.file_icon)).setImageResource(
                item.file.isReadOnly ? R.drawable.sodk_explorer_folder : DialogUtils.iconForFile(item.file.path));
        ((TextView) row.findViewById(R.id.file_name)).setText(item.file.path);
        // The row's buttons (rename, delete, share, copy, log out) act on its item.
        ViewGroup controls = row.findViewById(R.id.file_controls);
        for (int i = 0; i < controls.getChildCount(); i++) {
            // Tags are reset on every bind; otherwise a recycled row would send clicks to its
            // previous item.
            controls.getChildAt(i).setTag(item);
        }
        // Only a cloud file's account can be logged out of.
        row.findViewById(R.id.file_logout).setVisibility(item.file.getTypeId() == 1 ? View.GONE : View.VISIBLE);
        return row;
    }
}
