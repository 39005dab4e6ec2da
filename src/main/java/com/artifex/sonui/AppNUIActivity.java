/*
 * Lets the editor open a document named only by a path: when the launching intent has no URI, a
 * file URI is built from the handed-over session's docPath or the STATE extra's DocumentSource
 * path and set on the intent before it is passed to w.
 */
package com.artifex.sonui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.artifex.sonui.editor.NUIActivity;
import com.artifex.sonui.editor.SODocSession;

import java.io.File;

import app.editor.ui.DocumentSource;
import app.editor.ui.PoolOwner;
import explorer.PrintHelper;

/**
 * The editor's host activity: it shows the document of the intent it was started with.
 */
public class AppNUIActivity extends NUIActivity {
    /** The explorer's document store and print helper, installed once by the explorer. */
    public static Object persistentStorage;
    public static PrintHelper printHelper;
    /** A session the explorer hands over with the "SESSION" extra. */
    public static SODocSession session;

    public static void setSession(SODocSession session) {
        AppNUIActivity.session = session;
    }

    /** The explorer hands over a session or a document's state in place of the file's URI. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        DocumentSource state = DocumentSource.fromString(intent.getStringExtra("STATE"), PoolOwner.instance);
        // The session wins only when the SESSION extra is true and a session has been set;
        // otherwise a null STATE result leaves the path null.
        String path = intent.getBooleanExtra("SESSION", false) && session != null ? session.docPath
                : state != null ? state.path : null;
        if (intent.getData() == null && path != null) {
            intent.setData(Uri.fromFile(new File(path)));
        }
        w(intent);
    }
}
