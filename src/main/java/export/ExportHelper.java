/*
 * Turns a loaded SODoc into PDF output in two ways: exportAs saves it under Download, and doPrint
 * saves a cache copy and queues a print job. Both rethrow a failed save's IOException as
 * UnsupportedOperationException, so callers get an unchecked exception.
 */
package export;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.print.PrintManager;

import com.artifex.solib.SODoc;
import com.google.android.gms.internal.ads.u4_2;

import java.io.File;
import java.io.IOException;

import app.editor.ui.PdfPrintAdapter;
import app.editor.ui.PrintState;

/**
 * Prints a document view's document: a copy of the document with its changes is handed to the
 * system's print manager through a PdfPrintAdapter, which deletes the copy when the job ends.
 * Exports it as a PDF to the Download folder. The library writes any document it has loaded as a PDF.
 */
public final class ExportHelper {
    public final Activity activity;
    /** The document to export, once its view has loaded it. */
    public final Target target = new Target();

    public ExportHelper(Activity activity) {
        this.activity = activity;
    }

    public static final class Target {
        public SODoc document;

        /**
         * True once a document is set; exportAs reads target.document without checking it, so
         * check this first.
         */
        public boolean isSupported() {
            return document != null;
        }
    }

    /** Writes the document, with its changes, as a PDF named name (its extension made .pdf) to the Download folder. */
    public void exportAs(String name) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            folder.mkdirs();
            // The regex strips one trailing extension: report.docx becomes report.pdf, a.b.c
            // becomes a.b.pdf, and notes becomes notes.pdf.
            target.document.saveAsPdf(new File(folder, name.replaceFirst("\\.\\w+$", "") + ".pdf").getPath());
        } catch (IOException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /** Prints the document as a PDF. */
    public void doPrint(SODoc document) {
        // The copy keeps the source's name after print-, so report.docx gives print-report.docx
        // holding PDF data, and printing it again reuses that path.
        File copy = new File(activity.getCacheDir(), "print-" + new File(document.path).getName());
        try {
            document.saveAsPdf(copy.getPath());
        } catch (IOException e) {
            throw new UnsupportedOperationException(e);
        }
        // Set only after the copy is saved, so a failed save leaves the flag untouched.
        PrintState.printing = true;
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        printManager.print(new File(document.path).getName(), new PdfPrintAdapter(new u4_2(activity, copy.getPath(), document, 0)), null);
    }
}
