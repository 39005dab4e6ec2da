/*
 * Serves a document file to the Android print framework, which calls onLayout, then onWrite, then
 * onFinish. onLayout reports one document with no page count, and onWrite streams the file's bytes
 * unchanged into the printer's descriptor. onFinish hands the path to FileHelper.e and lowers the
 * shared printing flag.
 */
package app.editor.ui;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.artifex.solib.FileHelper;
import com.google.android.gms.internal.ads.u4_2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Print adapter that copies the file at docHolder.c to the print output. onFinish passes the same
 * path to FileHelper.e and clears PrintState.printing.
 */
public final class PdfPrintAdapter extends PrintDocumentAdapter {
    /**
     * Its c field holds the path of the file to print, cast to String in onWrite and onFinish.
     */
    public final u4_2 docHolder;

    public PdfPrintAdapter(u4_2 docHolder) {
        this.docHolder = docHolder;
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancelSignal, WriteResultCallback callback) {
        Object input = null;
        OutputStream output = null;

        try {
            input = FileHelper.f((String) docHolder.c);
            output = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[1024];
            int bytesRead;

            // Reading stops on a count of 0 or less; a 2500-byte file is written as 1024, 1024 and
            // 452 bytes.
            while ((bytesRead = FileHelper.a(input, buf)) > 0)
            {
                output.write(buf, 0, bytesRead);
            }

            // The whole file is sent whatever pages were requested, so all pages are reported as
            // written.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        }
        catch (FileNotFoundException ee)
        {
            callback.onWriteFailed(ee.getMessage());
        }
        catch (Exception e)
        {
            callback.onWriteFailed(e.getMessage());
        }
        finally {
            // Each stream is closed only if it was opened, so if FileHelper.f fails nothing is closed.
            try {
                if (input != null) {
                    FileHelper.a(input);
                }
                if (output != null)
                    output.close();
            } catch (IOException e) {
                // Close failures are only logged; the write result was already reported.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {


        // Respond to cancellation request
        if (cancellationSignal.isCanceled() ) {
            // A cancelled layout stops here and reports no document info.
            callback.onLayoutCancelled();
            return;
        }

        // Return print information to print framework
        PrintDocumentInfo info = new PrintDocumentInfo
                .Builder("Name of file")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();
        // Content layout reflow is complete
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onFinish() {
        // Runs once the job ends, whether it succeeded, failed or was cancelled.
        FileHelper.e((String) docHolder.c);

        PrintState.printing = false;

    }
}
