/*
 * Wraps a java.io.File as an AppFile, so local files pass through the same calls as cloud files.
 * The cloud-only operations (download, sync and upload) report success at once on the calling
 * thread. Rename and delete work on the file system and report the real outcome. toString writes
 * the pipe-separated record of fields.
 */
package app.explorer;

import android.content.Context;

import com.android.billingclient.api.D_2;
import com.google.android.gms.internal.ads.P7;

import java.io.File;

import app.listeners.RenameListener;

/**
 * A file or folder on the device: path is its name, id its full path, and a folder is read-only.
 */
public class LocalAppFile extends AppFile {
    public LocalAppFile() {
    }

    /**
     * Copies the file's state once; later changes on disk are not seen.
     */
    public LocalAppFile(File file) {
        path = file.getName();
        name = file.getName();
        id = file.getPath();
        isReadOnly = file.isDirectory();
        size = file.length();
        timestamp = file.lastModified();
    }

    @Override
    public LocalAppFile createRemoteFile(D_2 client) {
        return this;
    }

    /** A local file is already here. */
    @Override
    public void download(FileOperationListener listener) {
        listener.q(true);
    }

    @Override
    public void setCredentials(P7 credentials) {
    }

    @Override
    public int getTypeId() {
        return 1;
    }

    @Override
    public String getTypeName() {
        return id;
    }

    @Override
    public boolean isSameAccount(AppFile other) {
        return other != null && id.equals(other.id);
    }

    /** Renames the file to newName in its folder; a name that is taken there is refused. */
    @Override
    public void rename(String newName, Context context, RenameListener listener) {
        // The new file sits in the same folder: renaming /x/a.pdf to b.pdf targets /x/b.pdf.
        File renamed = new File(new File(id).getParentFile(), newName);
        boolean ok = !renamed.exists() && new File(id).renameTo(renamed);
        // Fields change only after the disk rename succeeds, so a refused rename leaves this
        // object pointing at the old file.
        if (ok) {
            path = name = newName;
            id = renamed.getPath();
        }
        listener.onRenamed(ok);
    }

    @Override
    public void sync(FileOperationListener listener) {
        listener.q(true);
    }

    @Override
    public AppFile withPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public void upload(UploadListener callback) {
        callback.onUploaded(true);
    }

    @Override
    public void delete(FileOperationListener listener) {
        File file = new File(id);
        deleteRecursively(file);
        // Reports whether the path is gone afterwards, so a file that was already missing also
        // reports success.
        listener.q(!file.exists());
    }

    /** The record fromSerialized reads back. */
    @Override
    public String toString() {
        return getTypeId() + "|" + encode(path) + "|" + encode(name) + "|" + encode(id) + "|"
                + (isReadOnly ? "TRUE" : "FALSE") + "|" + timestamp + "|" + size;
    }
}
