/*
 * Forwards every permission result to the static permissionHandler after the base class has
 * handled it; with no handler set the result goes no further.
 */
package com.artifex.sonui.editor;

import android.supportv1.v4.app.FragmentActivity;

import com.google.android.gms.internal.ads.u4_2;

import app.editor.ui.IntArrayMatcher;

/**
 * The base of the explorer: a permission request's result goes to the handler that asked for it.
 */
public class BaseActivity extends FragmentActivity {
    /** The handler of the pending permission request; it clears itself when it gets a result. */
    public static IntArrayMatcher permissionHandler;
    /** The file operation that waits for the accounts permission. */
    public static u4_2 pendingFileOperation;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Copied to a local so the null check and the call see the same handler even if the field
        // changes between them.
        IntArrayMatcher handler = permissionHandler;
        if (handler != null) {
            handler.matches(requestCode, grantResults);
        }
    }
}
