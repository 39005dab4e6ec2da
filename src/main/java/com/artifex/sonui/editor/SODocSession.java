/*
 * Tracks one document opened through a DocLibrary, along with flags for its load state. openDoc
 * records the path, applies the cfgOpts.w() setting to change tracking when the library is an
 * SOLib, and passes the path, a DocCallbackAdapter bound to this session and the activity to
 * library.a, keeping the returned SODoc. abort dismisses any dialog, clears the listener and calls
 * abortLoad on the document. generateThumbnail needs doc to be set: it renders page 0 into a
 * bitmap sized from a dimension resource and hands the result to a PageSaver along with the cache
 * path.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;

import com.artifex.solib.ConfigOptions;
import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOLib;
import com.artifex.solib.SOPage;
import com.artifex.solib.SORender;
import com.artifex.solib.DocLibrary;

import app.explorer.DocCallbackAdapter;

import app.editor.ui.DialogUtils;
import app.editor.ui.DimenIds;
import app.editor.ui.DocumentSource;
import app.editor.ui.LoadListener;
import editorkit.PageCallback;
import app.editor.ui.PageSaver;
import app.editor.ui.PoolOwner;

public class SODocSession
{
    public final Activity activity;
    public SODoc doc = null; // document object
    public String docPath = null; // path to document
    public final DocLibrary library;
    public SORender render;
    public boolean isOpen = false;
    public boolean ready = false;
    public boolean modified = false;
    public boolean hasError = false;
    public boolean isCancelled = false;
    public DocumentSource request = null;
    public int pageCount = 0;
    public boolean isComplete = false;
    public LoadListener listener = null;

    public final void openDoc(String docPath)
    {
        this.docPath = docPath;
        this.pageCount = 0;
        // Cleared here and not set again in this class.
        isComplete = false;
        if (library instanceof SOLib) {
            ConfigOptions cfgOpts = ConfigOptions.a();
            boolean enableTracking = cfgOpts.w();
            ((SOLib)library).setTrackChangesEnabled(enableTracking);
        }
        isOpen = true;
        doc = library.a(docPath, new DocCallbackAdapter(this, 5), activity);
    }

    public final void abort()
    {
        DialogUtils.dismissDialog();
        isOpen = false;
        listener = null;
        // doc stays null if openDoc never ran.
        if (doc != null)
            doc.abortLoad();
    }

    public final void generateThumbnail(DocumentSource docSource)
    {
        String cachePath = docSource.getCachePath();
        // A missing or empty cache path is replaced and committed before rendering, so PageSaver
        // gets the same path that docSource stores.
        if (cachePath == null || cachePath.isEmpty())
            cachePath = PoolOwner.createCachePath();
        docSource.setCachePath(cachePath);
        docSource.commit();

        // generate a thumbnail
        PageCallback pageCallback = new PageCallback();
        SOPage page = doc.getPage(0, pageCallback);
        int maxpix = (int)(activity.getResources().getDimension(DimenIds.sodk_editor_thumbnail_size));
        // Fits the page into a maxpix-by-1 box and takes the larger of the two zooms; sizeAtZoom
        // then gives the bitmap size in pixels.
        PointF pt = page.zoomToFitRect(maxpix,1);
        double maxZoom = Math.max(pt.x, pt.y);
        Point pixsize = page.sizeAtZoom(maxZoom);
        SOBitmap bitmap = DocLibrary.a(docSource.bitmapConfig, pixsize.x, pixsize.y);
        // The render object returned for this page is kept in render.
        render = page.a(maxZoom, new PointF(0,0), bitmap, new PageSaver(this, bitmap, cachePath, page));
    }

    public SODocSession(Activity activity, DocLibrary library)
    {
        this.activity = activity;
        this.library = library;
    }
}
