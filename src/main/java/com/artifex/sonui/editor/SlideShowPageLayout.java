/*
 * Holds one slide of the show as a centred white frame with animation layer views placed over it
 * by their areas. setPage must follow setListener, because it reads the listener's container size.
 * It clears the old slide through release, fits the page, builds an animator whose commands make
 * the layers, and gives each layer a countdown bound to the listener and mode. resume lets a tap
 * release waiting steps, a(...) refits to a new size, and release returns the layout to an idle,
 * untransformed state so the same instance can take another slide.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.google.android.gms.internal.measurement.W0_2;

import java.util.ArrayList;
import java.util.List;

import app.editor.ui.AnimationTarget;
import app.editor.ui.AnimationWait;
import app.editor.ui.AnimatorTimerTask;
import app.editor.ui.BitmapPool;
import app.editor.ui.CountdownCallback;
import app.editor.ui.SlideShowAnimator;
import app.editor.ui.SlideShowLayoutPair;
import app.explorer.DocCallbackAdapter;

/**
 * One slide of a slide show: the slide's frame, fitted to the show, and the slide's layers, which
 * its animator makes from the slide's animation commands and plots on the frame. The show hears
 * once every layer is rendered.
 */
public class SlideShowPageLayout extends ViewGroup {
    public final SODoc doc;
    /** The show's bitmap pool, which the layers render into. */
    public final BitmapPool pool;
    /** The slide's frame. */
    public final View frame;
    /** The layers, and how many of them are still rendering. */
    public final List layers = new ArrayList();
    public int renderingLayers;
    /** The slide's animator, or null. */
    public SlideShowAnimator animator;
    /** The slide has been let go. */
    public boolean released;
    /**
     * Set by setPage and not cleared by release; onMeasure treats null as a zero-size frame.
     */
    public SOPage page;
    /**
     * Pixels per page unit, the smaller of the two fit factors; it scales the frame and each
     * layer's area.
     */
    public float zoom;
    /**
     * -1 means no slide; release puts it back to -1.
     */
    private int pageNumber = -1;
    private SlideShowView listener;

    public SlideShowPageLayout(SODoc doc, BitmapPool pool, Context context, int background) {
        super(context);
        this.doc = doc;
        this.pool = pool;
        frame = new View(context);
        frame.setBackgroundColor(Color.WHITE);
        addView(frame);
        setBackgroundColor(background);
        setVisibility(INVISIBLE);
    }

    public void setListener(SlideShowView view) {
        listener = view;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Sets the slide up: its animator runs the slide's commands up to the first tap, which makes
     * and renders the layers, and sets the slide's opening state at once; the show hears, with the
     * mode, once the layers are rendered.
     */
    public void setPage(int number, int mode) {
        release();
        // release sets released to true and pageNumber to -1, so both are set again after it.
        released = false;
        pageNumber = number;
        page = doc.getPage(number, null);
        // The container must already be laid out; layers is empty here after release, so only the
        // frame is sized.
        a(listener.container.getWidth(), listener.container.getHeight());
        animator = new SlideShowAnimator(doc, page, this);
        // This is the animator's own list of AnimationTarget entries, which resume walks; it is a
        // different list from the view list layers.
        animator.layers = new ArrayList();
        animator.commands = page.getAnimations();
        animator.runCommands();
        new AnimatorTimerTask(animator, 1).run();
        CountdownCallback countdown = new CountdownCallback(this, new W0_2(new SlideShowLayoutPair(listener, this, mode), 9), 0);
        // This is never below 1. With 3 layers each gets the countdown; with none the count is
        // still 1, and the countdown is called directly below because no layer would call it.
        renderingLayers = Math.max(1, layers.size());
        for (Object layer : layers) {
            ((AnimationLayerView) layer).ready = countdown;
        }
        if (layers.isEmpty()) {
            countdown.a(0);
        }
    }

    /** A tap: the animation steps that wait for it go on; false when none waits. */
    public boolean resume() {
        boolean waited = false;
        for (Object o : animator == null ? new ArrayList() : animator.layers) {
            AnimationTarget layer = (AnimationTarget) o;
            // A queue whose head is an AnimationWait with an eventId other than -1 is waiting for
            // a tap. Setting it to -1 marks the wait as met, so the same wait never takes a second
            // tap.
            if (!layer.queue.isEmpty() && ((AnimationWait) layer.queue.get(0)).eventId != -1) {
                ((AnimationWait) layer.queue.get(0)).eventId = -1;
                layer.advanceGroup();
                waited = true;
            }
        }
        if (waited) {
            // Commands run again only when some wait was met; a tap with nothing waiting leaves
            // the animator alone, and returning false lets the show move to the next slide.
            animator.runCommands();
        }
        return waited;
    }

    /** Fits the slide's frame, and the layers, to a show of width by height pixels. */
    public void a(int width, int height) {
        PointF fit = page.zoomToFitRect(width, height);
        // The smaller factor keeps the whole slide inside the show; factors 1.5 and 2.0 give a
        // zoom of 1.5.
        zoom = Math.min(fit.x, fit.y);
        for (Object layer : layers) {
            ((AnimationLayerView) layer).a(zoom);
        }
        // forceLayout followed by an exact measure and layout applies the new size at once,
        // without waiting for the parent's next pass; left and top stay where they are.
        forceLayout();
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getLeft() + width, getTop() + height);
    }

    /** Renders again the layers not on the frame; those on it render again as they are laid out. */
    public void c() {
        for (Object layer : layers) {
            // A null parent marks the layers not added as children of this layout.
            if (((View) layer).getParent() == null) {
                ((AnimationLayerView) layer).e(new DocCallbackAdapter(layer, 1));
            }
        }
    }

    /** Lets the slide go: its animator stops and its layers go back to the pool. */
    public void release() {
        // The timer is cancelled before the animator is dropped, so no scheduled tick runs on a
        // slide that has gone.
        if (animator != null && animator.timer != null) {
            animator.timer.cancel();
            animator.timer = null;
        }
        animator = null;
        for (Object layer : layers) {
            ((AnimationLayerView) layer).c(true);
            removeView((View) layer);
        }
        layers.clear();
        pageNumber = -1;
        released = true;
        // SlideShowView's transitions animate this layout's alpha, rotation and translation; they
        // are reset because the same layout shows a later slide.
        setAlpha(1);
        setRotation(0);
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // The frame is the page size times zoom; a 720 by 540 page at zoom 1.5 gives 1080 by 810.
        frame.measure(MeasureSpec.makeMeasureSpec(page == null ? 0 : Math.round(page.width * zoom), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(page == null ? 0 : Math.round(page.height * zoom), MeasureSpec.EXACTLY));
        // Child 0 is the frame, added first in the constructor. The layers from index 1 are
        // measured with an unspecified spec, so each takes its own size.
        for (int n = 1; n < getChildCount(); n++) {
            getChildAt(n).measure(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        // The frame is centred: in a 1080 by 1920 show, a 1080 by 810 frame gets left 0 and top
        // (1920 - 810) / 2 = 555.
        int left = (r - l - frame.getMeasuredWidth()) / 2, top = (bottom - t - frame.getMeasuredHeight()) / 2;
        frame.layout(left, top, left + frame.getMeasuredWidth(), top + frame.getMeasuredHeight());
        for (int n = 1; n < getChildCount(); n++) {
            AnimationLayerView layer = (AnimationLayerView) getChildAt(n);
            // Each layer sits at its area's top-left times zoom, offset from the frame's corner;
            // area.left 100 at zoom 1.5 lands at left + 150.
            int x = left + Math.round(layer.area.left * zoom), y = top + Math.round(layer.area.top * zoom);
            layer.layout(x, y, x + layer.getMeasuredWidth(), y + layer.getMeasuredHeight());
        }
    }
}
