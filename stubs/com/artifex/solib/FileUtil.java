// Stand-in for the document library's file helpers: extensions, the documents and temporary folders, asset copies into the documents.
package com.artifex.solib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private static Context context;

    private FileUtil() {}

    public static void initialize(Context context) {
        FileUtil.context = context.getApplicationContext();
    }

    /** The extension of the path's file name, in lower case, or "" when it has none. */
    public static String getExtension(String path) {
        return FileHelper.g(path);
    }

    /** The app's own documents folder. */
    public static File getDocumentsDir(Context context) {
        return new File(context.getFilesDir(), "Documents");
    }

    public static String getTempPath(Context context) {
        return new File(context.getCacheDir(), "temp").getPath();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Copies the asset into the documents folder, under its name or, when that is taken, its name
     * numbered ("name (2).ext"); the copy's path, or null when the asset can't be read.
     */
    public static String extractAsset(Context context, String name) {
        File out = new File(getDocumentsDir(context), name);
        String ext = getExtension(name).isEmpty() ? "" : "." + getExtension(name);
        for (int n = 2; out.exists(); n++) {
            out = new File(out.getParentFile(), name.substring(0, name.length() - ext.length()) + " (" + n + ")" + ext);
        }
        out.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream sink = new FileOutputStream(out)) {
            in.transferTo(sink);
            return out.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
