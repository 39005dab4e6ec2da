/*
 * A RenderListener that saves the rendered bitmap as a PNG at the given path once the page render
 * finishes, then destroys the session's render and calls m on the page. The result code passed to
 * the callback is not read.
 */
package app.editor.ui;

import android.graphics.Bitmap;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SOPage;
import com.artifex.solib.SOFileOutputStream;
import com.artifex.solib.RenderListener;
import com.artifex.sonui.editor.SODocSession;

import java.io.IOException;

public final class PageSaver implements RenderListener {
    public final SOBitmap bitmap;
    public final String path;
    public final SODocSession session;
    public final SOPage page;

    public PageSaver(SODocSession session, SOBitmap bitmap, String path, SOPage page) {
        this.session = session;
        this.bitmap = bitmap;
        this.path = path;
        this.page = page;
    }

    // Writes the rendered bitmap as PNG, then releases the render and the page.
    @Override
    public final void a(int result) {
        Bitmap image = bitmap.a();
        SOFileOutputStream stream = new SOFileOutputStream(path);
        try {
            // PNG is lossless, so Bitmap.compress ignores the quality value 80.
            image.compress(Bitmap.CompressFormat.PNG, 80, stream);
            stream.close();
        } catch (IOException e) {
            // A write or close failure is only printed, and the cleanup below still runs.
            e.printStackTrace();
        }
        session.render.destroy();
        page.m();
    }
}
