package app.explorer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.supportv1.v7.widget.RecyclerView;
import android.supportv1.v7.widget.x0_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ObjectRef;
import app.editor.ui.DocumentSource;
import app.editor.ui.PoolOwner;
import app.render.PageRenderCallback;
import resources.ResourceIds;
import app.util.FieldMapBuilder;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SORender;
import com.artifex.sonui.ExplorerActivity;
import com.artifex.sonui.editor.SODocSession;
import com.google.android.gms.internal.measurement.W0_2;

import java.util.ArrayList;
import java.util.LinkedList;

/*

Adapt a SODoc for presentation as a list of page preview images.

*/

public final class PreviewAdapter extends RecyclerView.b_2
{
    public final Activity activity;
    public final RecyclerView recyclerView;
    public SODocSession docSession = null;
    /**
     * Holds one SOPage per list position, in position order; renderNextPage indexes it directly by
     * position.
     */
    public ArrayList pageList = new ArrayList();
    /**
     * Indexed by position and may be shorter than pageList or hold null entries; bind only uses an
     * entry that exists and is non-null.
     */
    public ArrayList bitmaps = new ArrayList();
    /**
     * Positions waiting to be rendered, served first in, first out. A position can be queued more
     * than once if it is bound again before its thumbnail arrives.
     */
    public LinkedList pendingPages = new LinkedList();
    /**
     * Non-null while a page render is in flight; at most one render runs at a time.
     */
    public SORender render;
    /**
     * Gates item count, binding and rendering; reset clears it before tearing down pages.
     */
    public boolean ready = false;
    public EditorKeyHandler listener = null;
    public ObjectRef host = null;
    public W0_2 callback = null;

    // Maximum aspect ratio of a thumbnail; used to handle pages that give us bad data.
    public final int maxAspect = 6;

    // Scale factor for images.
    public final double scale = 2;

    /**
     * The last indices and count reported to the explorer. They skip repeated text updates and
     * stand in when no child is found visible.
     */
    public int lastIndex = 0;
    public int lastVisible = 0;
    public int pageCount = 0;

    public PreviewAdapter(RecyclerView recycler, EditorKeyHandler listener, ObjectRef host, W0_2 callback)
    {
        super();

        Activity activity = (Activity)recycler.getContext();
        this.activity = activity;

        this.listener = listener;
        this.host = host;
        recyclerView = recycler;
        this.callback = callback;

        recyclerView.getItemAnimator().b = 0L;

        // free bitmaps as their views are recycled
        recyclerView.setRecyclerListener(new CamcorderProfileSource(0));

        var scrollListener = new AdapterHolder(this);
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    // get the item count
    @Override
    public final int a()
    {
        // Until ready, the list reports no items, so no bind reaches pageList.
        if (!ready)
            return 0;
        return pageList.size();
    }

    // bind a viewholder to a page number
    @Override
    public final void c(x0_2 holder, int position)
    {
        var holder2 = (PreviewViewHolder)holder;
        if (!ready)
            return;

        // Every bind may shift what is visible, so the page indicator is refreshed here.
        updateCurrentPage();

        // if we already have a thumbnail, set that
        if (position < bitmaps.size())
        {
            var thumb = (Bitmap)bitmaps.get(position);
            if (thumb != null)
            {
                holder2.thumbnail.setImageBitmap(thumb);
                var params = holder2.thumbnail.getLayoutParams();
                // Shown size is the bitmap size times scale, e.g. a 100 px wide thumbnail is laid
                // out 200 px wide.
                double pixels = thumb.getWidth();
                params.width = (int)(pixels * scale);
                params = holder2.thumbnail.getLayoutParams();
                pixels = thumb.getHeight();
                pixels = FieldMapBuilder.multiply(pixels, pixels, pixels, scale);
                params.height = (int)pixels;
                return;
            }
        }

        // add this page to the list and request it
        pendingPages.add(position);
        // This starts the page only when no other render is in flight and ready is set; otherwise
        // the position waits in the queue.
        renderNextPage();

        // for the first page, hand the document's source to the session
        if (position == 0 && docSession != null)
        {
            // A null source leaves the session unchanged.
            DocumentSource source = PoolOwner.instance.d(
                    docSession.docPath, false);
            if (source != null)
                docSession.generateThumbnail(source);
        }

    }

    // inflate a view as a holder
    @Override
    public final x0_2 d(ViewGroup parent, int viewType)
    {
        var context = parent.getContext();
        var inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceIds.layoutId("sodk_preview_item"), null);

        PreviewViewHolder vh = new PreviewViewHolder(this, v);
        return vh;
    }

    // get the current or partially current page and update the explorer
    public final void updateCurrentPage()
    {
        var range = computeVisibleRange();

        int current = range.firstVisible;
        if ((current == -1 || current == lastIndex) &&
                range.lastVisible == lastVisible && pageCount == range.count)
            return;

        lastIndex = current;
        lastVisible = range.lastVisible;
        pageCount = range.count;

        // Shows the last page when the last item is visible, e.g. with 10 pages and items 7 to 9
        // visible the text reads 10 of 10, not 8 of 10.
        int next = current + 1; // convert from 0-based to 1-based
        if (range.lastVisible + 1 == range.count)
            next = range.lastVisible + 1;

        ExplorerActivity explorer = (ExplorerActivity)host.value;
        if (!explorer.reloadOnResume)
        {
            var message = explorer.getString(ResourceIds.stringId("sodk_editor_page_d_of_d"));
            message = String.format(message, next, range.count);
            explorer.pageCounter.setText(message);
        }
    }

    // reset the previews when we're closing the document
    public final void reset()
    {
        // we can't use this adapter any more
        ready = false;
        // Emptied first so nothing queued is started against pages about to be released.
        pendingPages.clear();

        // if we were in the middle of rendering a page, stop
        if (render != null)
        {
            // Cleared to null so a later renderNextPage is not blocked by a dead render.
            render.abort();
            render.destroy();
            render = null;
        }

        // destroy the previews and notify the view
        bitmaps.clear();

        // The count is taken before removal; each pass releases and removes the head, so every
        // page gets m() exactly once.
        int count = pageList.size();
        for (int i = 0; i < count; i++)
        {
            var page = (SOPage) pageList.get(0);
            page.m();
            pageList.remove(0);
        }

        // de-allocate the document
        SODoc doc = docSession == null ? null : docSession.doc;
        if (doc != null)
        {
            doc.M();
        }
        // Uses the size captured before pageList was emptied.
        a.d(0, count);
    }

    // compute the range of visible items
    public final VisibleRange computeVisibleRange()
    {
        var plv = (PreviewLayoutManager)recyclerView.getLayoutManager();

        // Created on first use and kept for later calls.
        if (plv.reference == null) {
            plv.reference = new ObjectRef(this);
        }

        int ifirst = plv.findFirstCompletelyVisibleItemPosition();
        if (ifirst == -1)
        {
            // The second search, for a partly visible child, runs only when the first finds none.
            ifirst = plv.findFirstVisibleItemPosition();
        }

        int ilast = plv.findLastCompletelyVisibleItemPosition();
        if (ilast == -1)
        {
            ilast = plv.findLastVisibleItemPosition();
        }

        // get the count
        // Zero when the layout manager is not attached to a RecyclerView.
        int count = plv.getItemCount();

        // if the first item is fully visible, but the visibility contains
        // multiple items, then the last item may be more visible than the
        // first.
        if (ifirst == -1)
            ifirst = lastIndex;
        // Falls back to the last reported indices when no child matched.
        if (ilast == -1)
            ilast = lastVisible;
        // With exactly two adjacent items, the wider visible one counts as current, e.g. 30 px of
        // the first and 120 px of the second picks the second. A missing view counts as width 0.
        if (ifirst >= 0 && ilast >= 0 && ilast == ifirst + 1) {
            var rect = new Rect();
            int width1 = 0;
            int width2 = 0;
            var view1 = plv.findViewByPosition(ifirst);
            if (view1 != null) {
                view1.getGlobalVisibleRect(rect);
                width1 = rect.width();
            }
            var view2 = plv.findViewByPosition(ilast);
            if (view2 != null) {
                view2.getGlobalVisibleRect(rect);
                width2 = rect.width();
            }
            if (width2 > width1) {
                ifirst = ilast;
            }
        }

        VisibleRange range = new VisibleRange();
        range.firstVisible = ifirst;
        range.lastVisible = ilast;
        range.count = count;
        return range;
    }

    // render the next page on the queue, if any
    public final void renderNextPage()
    {
        if (!ready)
            return;

        // Only one render at a time; the queue keeps later requests.
        if (render != null)
            return;

        // Null when the queue is empty.
        Integer poll = (Integer)pendingPages.poll();
        if (poll == null)
            return;

        final int request = poll;
        // Requires a queued position below pageList.size().
        final SOPage page = (SOPage)pageList.get(request);

        double zoom = 1.0;
        Point size = page.sizeAtZoom(zoom);

        // clamp the size to within an acceptable range.
        if (size.y > size.x * maxAspect)
            size.y = size.x * maxAspect;
        // Uses the already clamped height, so both sides end within six times each other, e.g. 100
        // x 900 becomes 100 x 600.
        if (size.x > size.y * maxAspect)
            size.x = size.y * maxAspect;

        // choose a zoom level that fills 80% of the nav area.

        double desiredHeight = ((LinearLayout)recyclerView.getParent()).getHeight();
        // The parent must be a LinearLayout. Worked example: parent 500 px gives 400.
        desiredHeight = (desiredHeight * 8.0) / 10.0;
        int height = size.y;
        double heightd = height;
        // This is the zoom. With a page 800 tall and scale 2: 400 / 800 / 2 = 0.25, so the bitmap
        // is 200 tall and shows at 400 px, 80% of the parent.
        desiredHeight = desiredHeight / heightd / scale;
        height = size.y;
        heightd = height;
        heightd = FieldMapBuilder.multiply(heightd, heightd, heightd, desiredHeight);
        size.y = (int)heightd;
        double widthd = size.x;
        widthd = FieldMapBuilder.multiply(widthd, widthd, widthd, desiredHeight);
        size.x = (int)widthd;
        // A zero size, such as when the parent has no height yet, requeues the page at the tail.
        // Nothing here calls renderNextPage again, so the page waits for the next call.
        if (size.x <= 0 || size.y <= 0) {
            System.out.println(String.format(
                    "PreviewAdapter encountered a bad page size for page %d, retrying.", poll));
            pendingPages.add(poll);
            return;
        }

        // render in the background
        SOBitmap bitmap = com.artifex.solib.DocLibrary.a(Bitmap.Config.ARGB_8888, size.x, size.y);
        PointF origin = new PointF(0,0);
        render = page.a(desiredHeight, origin, bitmap, new PageRenderCallback(this, bitmap, request));
    }

}
