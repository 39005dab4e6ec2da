/*
 * Holds three untyped slots and a kind, and serves as a file operation's result listener. Kind 7
 * shares the file in c through the explorer in b, and only when the operation succeeded. Every
 * other kind passes the result on, unchanged, to d.
 */
package com.google.android.gms.internal.ads;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.BaseActivity;

import app.explorer.AppFile;
import app.explorer.FileOperationListener;

/**
 * A holder merged by the shrinker into this package; a print job holds its activity (b), the path
 * of the file to print (c) and the document (d). As a file operation's callback, kind 7: the file c
 * was fetched for the explorer b, which shares it; kind 5: the file c of activity b waited for the
 * accounts permission, and the result goes on to the callback d.
 */
public final class u4_2 implements FileOperationListener {
    /**
     * Each slot is cast at its point of use, so the objects stored here must match the kind they
     * were built with.
     */
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public u4_2(Object b, Object c, Object d, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    /**
     * Puts activity, file and callback into b, c and d, in that order.
     */
    public u4_2(int kind, BaseActivity activity, AppFile file, j_2 callback, boolean unused) {
        this(activity, file, callback, kind);
    }

    @Override
    public void q(boolean ok) {
        // Example: kind 5 with ok false calls d.q(false), while kind 7 with ok false does nothing.
        if (kind == 7) {
            if (ok) {
                ((ExplorerActivity) b).shareDocument((AppFile) c);
            }
        } else {
            ((j_2) d).q(ok);
        }
    }
}
