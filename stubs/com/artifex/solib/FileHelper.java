// Stand-in for the document library's file helpers: file extensions and local copies of content URIs.
package com.artifex.solib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileHelper {
    private FileHelper() {}

    /** The extension of the file the URI names, in lower case, or "" when it has none. */
    public static String a(Context context, Uri uri) {
        return g(displayName(context, uri));
    }

    /** The extension of the path's file name, in lower case, or "" when it has none. */
    public static String g(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The path names a file on the device (not an asset). */
    public static boolean b(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * Copies the content the URI names to a file in the cache folder and returns its path;
     * "---fileOpen" when the content can't be opened, "---" and the cause when it can't be copied.
     */
    public static String b(Context context, Uri uri) {
        InputStream in;
        try {
            in = context.getContentResolver().openInputStream(uri);
        } catch (IOException | RuntimeException e) {
            in = null;
        }
        if (in == null) {
            return "---fileOpen";
        }
        String name = new File(String.valueOf(displayName(context, uri))).getName();
        File out = new File(context.getCacheDir(), "content/" + name);
        try (InputStream source = in) {
            out.getParentFile().mkdirs();
            try (OutputStream sink = new FileOutputStream(out)) {
                source.transferTo(sink);
            }
            return out.getPath();
        } catch (IOException e) {
            return "---" + e.getMessage();
        }
    }

    /** Opens the file at path for reading. */
    public static Object f(String path) throws IOException {
        return new java.io.FileInputStream(path);
    }

    /** Reads from a file that f opened into buf; the count read, or -1 at its end. */
    public static int a(Object file, byte[] buf) throws IOException {
        return ((InputStream) file).read(buf);
    }

    /** Closes a file that f opened. */
    public static void a(Object file) throws IOException {
        ((InputStream) file).close();
    }

    /** Deletes the file at path. */
    public static void e(String path) {
        new File(path).delete();
    }

    private static String displayName(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // fall back to the URI's own path
            }
        }
        return uri.getLastPathSegment();
    }
}
