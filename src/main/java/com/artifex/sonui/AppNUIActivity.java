package com.artifex.sonui;

import android.os.Bundle;

import com.artifex.sonui.editor.NUIActivity;

/**
 * The editor's host activity: it shows the document of the intent it was started with.
 */
public class AppNUIActivity extends NUIActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w(getIntent());
    }
}
