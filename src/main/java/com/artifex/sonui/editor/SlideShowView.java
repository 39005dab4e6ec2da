/*
 * Runs a slide show with two SlideShowPageLayout instances. shown indexes the one on screen, and
 * the other, 1 - shown, takes the next slide through load. pageReady is where a set-up layout
 * becomes the shown one: it swaps shown, updates current and starts the transition. Each
 * transition animation ends in g, and when runningTransitions falls to 0 the layout no longer
 * shown is hidden and released. loading and runningTransitions together keep taps and swipes out
 * while a slide is set up or moving, and the shared bitmap pool is emptied in release.
 */
package com.artifex.sonui.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.artifex.solib.SODoc;

import app.editor.ui.BitmapPool;
import app.editor.ui.FadeEndListener;
import app.editor.ui.SlideAnimationEndListener;
import app.editor.ui.SlideFadeInListener;
import app.editor.ui.SlideHideListener;
import app.editor.ui.SlideShowLayoutListener;
import app.editor.ui.ViewIds;

/**
 * A slide show: the slides one at a time, full screen, in two page layouts that take turns, so
 * that the next slide is set up while one shows and the slide's transition runs between them. A
 * tap or a swipe to the left goes on (the slide's next animation step, else the next slide), a
 * swipe to the right goes back; past the last slide the show ends.
 */
public class SlideShowView extends FrameLayout {
    /** The document shown. */
    public static SODoc shownDoc;
    public SODoc doc;
    /** The bitmaps the layers render into, and the colour around the slides. */
    public final BitmapPool bitmapPool = new BitmapPool();
    public int backgroundColor = Color.BLACK;
    /**
     * With shown starting at 1, the first load goes into layouts[0], and pageReady then sets shown
     * to 0.
     */
    public final SlideShowPageLayout[] layouts = new SlideShowPageLayout[2];
    public RelativeLayout container;
    /** Transition animations still running. */
    public int runningTransitions;
    /** The slide shown, the layout (in layouts) that shows it, the slides, the slide to start at. */
    public int current = -1, shown = 1, count, first;
    /** A slide is being set up. */
    public boolean loading;
    private final GestureDetector gestures;

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPool.slideShow = this;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true on down is what lets GestureDetector go on to report the taps and
                // flings of the same touch.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                next();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // The second tap of a quick pair is reported only as a double tap, so it is routed
                // to the single-tap path and each tap still moves the show on.
                return onSingleTapUp(event);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the horizontal velocity decides the direction; 0, as in a straight vertical
                // fling, counts as a swipe to the right.
                if (velocityX < 0) {
                    next();
                } else {
                    previous();
                }
                return true;
            }
        });
    }

    /** Shows the document's count slides from the slide first; with none, the show ends at once. */
    public void start(SODoc doc, int count, int first) {
        shownDoc = this.doc = doc;
        this.count = count;
        this.first = first;
        // Returning early skips the layout listener, so no slide is ever set up for an empty show.
        if (count == 0) {
            end();
            return;
        }
        // Nothing is loaded here; setup waits for a global layout of the inner container, when its
        // size is known.
        findViewById(ViewIds.sodk_editor_slideshow_doc_inner_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new SlideShowLayoutListener(this, 1));
    }

    /** The two page layouts are laid out: the first slide is set up. */
    public void i() {
        // Mode 0 makes pageReady show the first slide with no transition.
        load(first, 0);
    }

    private void load(int page, int mode) {
        // loading stays true until pageReady, so next and previous are refused meanwhile.
        loading = true;
        layouts[1 - shown].setPage(page, mode);
    }

    /** A tap or a swipe to the left. */
    public void next() {
        // Short-circuiting means resume is asked only when no slide is loading or moving; a tap
        // that releases an animation step does not change the slide.
        if (loading || runningTransitions > 0 || layouts[shown].resume()) {
            return;
        }
        // With count 5, a tap on slide 4 (the last) ends the show.
        if (current + 1 >= count) {
            end();
        } else {
            load(current + 1, 1);
        }
    }

    /** A swipe to the right. */
    public void previous() {
        // Going back reloads the previous slide from its start, with its transition; nothing
        // happens on slide 0 or before any slide shows.
        if (!loading && runningTransitions == 0 && current > 0) {
            load(current - 1, 1);
        }
    }

    /** The show ends: its activity closes. */
    public void end() {
        // When the context is not an Activity, nothing closes.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Lets the slides and the pooled bitmaps go. */
    public void release() {
        for (SlideShowPageLayout layout : layouts) {
            if (layout != null) {
                layout.release();
            }
        }
        // All three bitmap lists are recycled, whichever configs the layers used.
        bitmapPool.recycleAll(bitmapPool.argbBitmaps);
        bitmapPool.recycleAll(bitmapPool.rgb565Bitmaps);
        bitmapPool.recycleAll(bitmapPool.alphaBitmaps);
    }

    /** Whether the pool may make a bitmap of the bytes. */
    public boolean e(int bytes) {
        Runtime runtime = Runtime.getRuntime();
        // The headroom is max heap minus used heap (total minus free); with max 256 MB, total 100
        // MB and free 20 MB, 176 MB is available.
        return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory() > bytes;
    }

    /** The animator of a page layout in a transition. */
    public ViewPropertyAnimator a(SlideShowPageLayout layout) {
        // animate() returns the view's single ViewPropertyAnimator, so this also replaces any
        // interpolator left over from an earlier transition.
        return layout.animate().setInterpolator(new LinearInterpolator());
    }

    /**
     * The layout's slide is rendered: it becomes the slide shown, at once (mode 0) or through its
     * transition: a cross-fade, a fade through black, a push or a cover in its direction, a wheel.
     */
    public void pageReady(SlideShowPageLayout to, int mode) {
        // The outgoing layout is read before shown is switched to the incoming one.
        SlideShowPageLayout from = layouts[shown];
        shown = to == layouts[0] ? 0 : 1;
        current = to.getPageNumber();
        loading = false;
        // The transition holds three strings: its kind, its direction and its length in
        // milliseconds. Mode 0 gives an empty kind and 0 ms, which falls to the default case.
        String[] transition = mode == 0 ? new String[]{"", "", "0"} : to.page.getSlideTransition();
        int ms = Integer.parseInt(transition[2]);
        String dir = transition[1];
        // "r" starts the new slide one width to the left, "d" one height above, "u" one height
        // below, and any other direction one width to the right.
        int dx = dir.equals("r") ? -container.getWidth() : dir.equals("u") || dir.equals("d") ? 0 : container.getWidth();
        int dy = dir.equals("d") ? -container.getHeight() : dir.equals("u") ? container.getHeight() : 0;
        // Every case counts its animations here so that g knows when the last one ends; the
        // default case counts one and ends it at once.
        runningTransitions++;
        switch (transition[0]) {
            case "fade": {
                // The "to" snapshot is added after the "from" one, so it lies on top and fades in
                // over it.
                ClippedImageView fromView = snapshot(from), toView = snapshot(to);
                from.setVisibility(INVISIBLE);
                toView.setAlpha(0);
                ViewPropertyAnimator animator = toView.animate().alpha(1).setDuration(ms);
                animator.setListener(new FadeEndListener(this, to, fromView, toView, animator, 0));
                break;
            }
            case "fadeBlack":
                to.setAlpha(0);
                // The old slide fades out over half the length; 1000 ms gives 500 ms.
                a(from).alpha(0).setDuration(ms / 2).setListener(new SlideFadeInListener(this, from, to, ms));
                break;
            case "push":
                // A push runs two animations, the old slide's and the new one's, so it counts one
                // more.
                runningTransitions++;
                a(from).translationX(-dx).translationY(-dy).setDuration(ms).setListener(new SlideHideListener(this, from, 0));
                // a push moves the new slide in as a cover does
            case "cover": {
                to.setTranslationX(dx);
                to.setTranslationY(dy);
                to.setVisibility(VISIBLE);
                ViewPropertyAnimator animator = a(to).translationX(0).translationY(0).setDuration(ms);
                animator.setListener(new SlideAnimationEndListener(this, to, animator, 0));
                break;
            }
            case "wheel":
                to.setVisibility(VISIBLE);
                // The old slide is raised above the new one, which is already visible beneath it,
                // and spins once while fading to reveal it.
                from.bringToFront();
                a(from).rotation(360).alpha(0).setDuration(ms).setListener(new SlideHideListener(this, from, 1));
                break;
            default:
                to.setVisibility(VISIBLE);
                // There is no animation, so the transition ends at once and the old layout is let
                // go.
                g(this);
                break;
        }
    }

    /** An image of the layout as it is drawn, over the slides. */
    private ClippedImageView snapshot(View layout) {
        // Bitmap.createBitmap rejects a zero width or height, so the size is at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, container.getWidth()), Math.max(1, container.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        ClippedImageView image = new ClippedImageView(getContext());
        image.setImageBitmap(bitmap);
        container.addView(image, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return image;
    }

    /** A transition animation ended; after the last one, the slide that was shown goes. */
    public static void g(SlideShowView view) {
        // Only the last ending animation of a transition releases the slide; the layout at 1 -
        // shown is the one that was shown before.
        if (--view.runningTransitions == 0) {
            SlideShowPageLayout gone = view.layouts[1 - view.shown];
            gone.setVisibility(INVISIBLE);
            gone.release();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // oldWidth is 0 on the first sizing, so this runs only on a later size change, such as a
        // rotation.
        if (oldWidth > 0 && container != null) {
            container.getViewTreeObserver().addOnGlobalLayoutListener(new SlideShowLayoutListener(this, 2));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, whose listener claims each touch from its
        // first down.
        return gestures.onTouchEvent(event);
    }
}
