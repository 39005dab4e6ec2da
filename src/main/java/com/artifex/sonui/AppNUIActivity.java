package com.artifex.sonui;

import android.os.Bundle;

import com.artifex.sonui.editor.NUIActivity;
import com.artifex.sonui.editor.SODocSession;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w(getIntent());
    }
}
