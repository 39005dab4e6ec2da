// Stand-in for the Google Drive sign-in host's file (found by name): no account is signed in, so
// every operation on a Drive file answers that it failed. Its record is a local file's, typed 2.
package com.artifex.sonui;

import android.content.Context;

import com.android.billingclient.api.D_2;

import app.explorer.AppFile;
import app.explorer.FileOperationListener;
import app.explorer.LocalAppFile;
import app.explorer.UploadListener;
import app.listeners.RenameListener;

public class AppFileGoogleDrive extends LocalAppFile {
    @Override
    public LocalAppFile createRemoteFile(D_2 client) {
        return null;
    }

    @Override
    public void download(FileOperationListener listener) {
        listener.q(false);
    }

    @Override
    public int getTypeId() {
        return 2;
    }

    @Override
    public String getTypeName() {
        return "Google Drive";
    }

    @Override
    public boolean isSameAccount(AppFile other) {
        return false;
    }

    @Override
    public void rename(String newName, Context context, RenameListener listener) {
        listener.onRenamed(false);
    }

    @Override
    public void sync(FileOperationListener listener) {
        listener.q(false);
    }

    @Override
    public void upload(UploadListener callback) {
        callback.onUploaded(false);
    }

    @Override
    public void delete(FileOperationListener listener) {
        listener.q(false);
    }
}
