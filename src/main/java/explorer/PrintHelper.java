/*
 * Makes a fresh ExportHelper for each print; call setActivity first, as printing needs the
 * activity's cache folder and print service.
 */
package explorer;

import android.app.Activity;

import com.artifex.solib.SODoc;

import export.ExportHelper;

/**
 * Prints a previewed document, as a PDF, through the system print service.
 */
public final class PrintHelper {
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void print(SODoc doc) {
        new ExportHelper(activity).doPrint(doc);
    }
}
