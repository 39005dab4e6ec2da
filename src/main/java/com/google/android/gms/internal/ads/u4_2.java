package com.google.android.gms.internal.ads;

import androidx.datastore.preferences.protobuf.j_2;

import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.BaseActivity;

import app.explorer.AppFile;
import app.explorer.FileOperationListener;

/**
 * A file operation callback merged by the shrinker into this package. Kind 7: the file c was
 * fetched for the explorer b, which shares it. Kind 5: the file c of activity b waited for the
 * accounts permission; the result goes on to the callback d.
 */
public final class u4_2 implements FileOperationListener {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public u4_2(ExplorerActivity activity, AppFile file, ExplorerActivity owner, int kind) {
        this.kind = kind;
        this.b = owner;
        this.c = file;
        this.d = null;
    }

    public u4_2(int kind, BaseActivity activity, AppFile file, j_2 callback, boolean unused) {
        this.kind = kind;
        this.b = activity;
        this.c = file;
        this.d = callback;
    }

    @Override
    public void q(boolean ok) {
        if (kind == 7) {
            if (ok) {
                ((ExplorerActivity) b).shareDocument((AppFile) c);
            }
        } else {
            ((j_2) d).q(ok);
        }
    }
}
