package export;

import android.app.Activity;
import android.os.Environment;

import com.artifex.solib.SODoc;
import com.artifex.solib.a_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Exports and prints a document view's document. The library stand-in writes no PDF of an office
 * document (it renders their pages blank), so only a PDF document can be exported, as a copy in
 * the Download folder, and an office document is not printed.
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

        public boolean isSupported() {
            return document != null && "pdf".equals(a_2.g(document.path));
        }
    }

    /** Writes the document as a PDF named name to the Download folder. */
    public void exportAs(String name) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            folder.mkdirs();
            Files.copy(new File(target.document.path).toPath(), new File(folder, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /** Prints the document; the stand-in has no PDF of an office document to print. */
    public void doPrint(SODoc document) {
        throw new UnsupportedOperationException("an office document can't be printed here");
    }
}
