// Stand-in for the document library: opens a file as an SODoc and reports the load to a listener.
package com.artifex.solib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class DocLibrary {
    public final Context context;

    public DocLibrary(Context context) {
        this.context = context;
    }

    /**
     * Starts loading the document at path; the listener hears the page count, then completion, or
     * an error code, on the main thread after this returns.
     */
    public SODoc a(String path, DocLoadListener listener, Activity activity) {
        SODoc doc = "pdf".equals(FileHelper.g(path)) ? new SOPdfDoc(path) : new SODoc(path);
        new Handler(Looper.getMainLooper()).post(() -> doc.load(listener));
        return doc;
    }

    public static SOBitmap a(Bitmap.Config config, int width, int height) {
        return new SOBitmap(Bitmap.createBitmap(width, height, config));
    }

    /** Text copied inside the documents. */
    private static String clipboard = "";

    /** Copies text from a document. */
    public static void a(String text) {
        clipboard = text == null ? "" : text;
    }

    /** The text to paste into a document. */
    public static String b(Context context) {
        return clipboard;
    }

    /** The library of the activity. */
    public static DocLibrary b(Activity activity) {
        return new SOLib(activity);
    }

    /** The file is one of the library's own: an office program's lock file ("~$" and the name). */
    public static boolean b(Activity activity, String name) {
        return name.startsWith("~$");
    }

    /**
     * The spreadsheet formulas of a category (all when null), each "NAME(args)|description"; the
     * stand-in evaluates no formulas and offers the same few whatever the category.
     */
    public String[] getFormulae(String category) {
        return XlsxBook.FORMULAE.clone();
    }
}
