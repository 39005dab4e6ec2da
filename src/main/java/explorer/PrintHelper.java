package explorer;

import android.app.Activity;

import com.artifex.mupdfdemo.PdfPrintingHelper;
import com.artifex.solib.SODoc;

/**
 * Prints a previewed document's file through the system print service.
 */
public final class PrintHelper {
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void print(SODoc doc) {
        new PdfPrintingHelper(activity, doc.path).printPdf();
    }
}
