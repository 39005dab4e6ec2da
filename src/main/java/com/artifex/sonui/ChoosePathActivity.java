/*
 * Walks every folder under external storage depth first when created and reports the tapped
 * folder's full path through a static callback that show() sets just before starting the activity.
 * Row labels are built in the same order as folders, so a row's position indexes its folder.
 */
package com.artifex.sonui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import app.explorer.VisibleFileFilter;
import resources.ResourceIds;

/**
 * The folder chooser the explorer copies documents with, in its plainest form: the storage's
 * folders (hidden ones left out) in a list; a tap hands the folder to the caller's callback.
 */
public class ChoosePathActivity extends Activity {
    /** Hears the chosen folder. */
    public interface Listener {
        void onFolderChosen(String folder);
    }

    /** The callback of the chooser that shows. */
    public static Listener callback;
    public final ArrayList<File> folders = new ArrayList<>();

    public static void show(Activity activity, int mode, boolean unused, Listener callback, String name) {
        // Being static, the callback of the latest show() call is the one told of a tap.
        ChoosePathActivity.callback = callback;
        Intent intent = new Intent(activity, ChoosePathActivity.class);
        intent.putExtra("NAME", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(ResourceIds.stringId("sodk_editor_copy_to"), getIntent().getStringExtra("NAME")));
        File root = Environment.getExternalStorageDirectory();
        addFolders(root);
        ArrayList<String> names = new ArrayList<>();
        for (File folder : folders) {
            // Example: root /storage/emulated/0 and folder /storage/emulated/0/Download give the
            // storage label plus /Download; the root itself gets the label alone.
            names.add(getString(ResourceIds.stringId("sodk_editor_storage")) + folder.getPath().substring(root.getPath().length()));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            callback.onFolderChosen(folders.get(position).getPath());
            finish();
        });
        setContentView(list);
    }

    private void addFolders(File folder) {
        // Each folder is added before its subfolders, so parents always precede their children.
        folders.add(folder);
        File[] files = folder.listFiles(new VisibleFileFilter(this));
        // listFiles gives null for a folder it cannot list; that folder stays in the list but is
        // not entered.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    addFolders(file);
                }
            }
        }
    }
}
