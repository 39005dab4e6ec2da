/*
 * e sizes a tile grid for the current zoom and area, gives shown tiles back to the pool and starts
 * b on tile 0, 0; b takes a pool bitmap, stores it in its grid slot and has the page render the
 * layer at that tile's pixel offset. onDraw paints shownTiles, not renderingTiles, through the
 * optional transform and the paint's colour filter.
 */
package com.artifex.sonui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.artifex.solib.SOBitmap;
import com.artifex.solib.SODoc;
import com.artifex.solib.SOPage;
import com.artifex.solib.SORender;
import com.artifex.solib.SOTransform;
import com.artifex.solib.RenderListener;

import app.editor.ui.AnimationLayerCallback;
import app.editor.ui.BitmapPool;

/**
 * A layer of a slide drawn and animated on its own during a slide show. The library renders the
 * layer's area of the slide into square tiles from the show's bitmap pool, one after the other
 * (AnimationLayerCallback walks them); the slide's animator places, scales, turns, fades and tints
 * the layer.
 */
public class AnimationLayerView extends View {
    /** The side of a tile, in pixels. */
    public static final int TILE = 256;

    public final SODoc doc;
    /** The slide the layer is rendered from; null once the layer is released. */
    public SOPage page;
    public final int layer;
    /** The point the layer turns and scales about, in its area; its area of the slide, in points. */
    public final PointF pivot;
    public final RectF area;
    public final BitmapPool pool;
    /** Told once the layer is rendered: its page layout's countdown. */
    public RenderListener ready;
    /** Pixels a point. */
    public float zoom = 1;
    /** The tiles, area and zoom being rendered and shown; the tile render running. */
    public SOBitmap[] renderingTiles, shownTiles;
    public final RectF renderingArea = new RectF(), shownArea = new RectF();
    public float renderingZoom, shownZoom;
    public SORender tileRender;
    /** Tiles in a row. */
    public int columns = 1;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Matrix transform;

    public AnimationLayerView(Context context, SODoc doc, SOPage page, int layer, PointF pivot, RectF area, BitmapPool pool) {
        super(context);
        this.doc = doc;
        this.page = page;
        this.layer = layer;
        this.pivot = pivot;
        this.area = area;
        this.pool = pool;
    }

    /** Sets the zoom the layer is shown at. */
    public void a(float scale) {
        // Pivot is kept in area points and set in pixels: at zoom 2, (50, 20) becomes (100, 40).
        zoom = scale;
        setPivotX(pivot.x * scale);
        setPivotY(pivot.y * scale);
        requestLayout();
    }

    /** Renders the layer at its zoom, tile by tile; done hears 0 once all are rendered. */
    public void e(RenderListener done) {
        // Shown tiles go back to the pool first, and onDraw draws nothing until new ones are
        // shown.
        c(false);
        if (page == null) {
            return;
        }
        renderingZoom = zoom;
        renderingArea.set(area);
        // Example: 300 by 100 points at zoom 2 is 600 by 200 pixels, so ceil(600/256) = 3 columns
        // and 1 row; max keeps an empty area at one tile.
        columns = Math.max(1, (int) Math.ceil(area.width() * renderingZoom / TILE));
        int rows = Math.max(1, (int) Math.ceil(area.height() * renderingZoom / TILE));
        renderingTiles = new SOBitmap[columns * rows];
        b(this, 0, 0, new AnimationLayerCallback(this, columns, rows, done));
    }

    /** Renders the tile at column, row into a bitmap from the pool; the callback hears 1 when the pool has none. */
    public static void b(AnimationLayerView view, int column, int row, RenderListener callback) {
        SOBitmap tile = view.pool.obtainBitmap(TILE, SOBitmap.Type.RGBA8888);
        // After c(true) clears page, every later tile stops here, its callback hearing 1.
        if (tile == null || view.page == null) {
            callback.a(1);
            return;
        }
        view.renderingTiles[row * view.columns + column] = tile;
        // Offsets are pixels of the whole slide at renderingZoom: area left 50, zoom 2 and column
        // 1 give 50 * 2 + 256 = 356.
        view.tileRender = view.page.renderLayer(view.layer, view.renderingZoom,
                new PointF(view.renderingArea.left * view.renderingZoom + column * TILE, view.renderingArea.top * view.renderingZoom + row * TILE), tile, callback);
    }

    /** The layer's render is done: it is drawn, and its page layout hears so. */
    public void stop() {
        tileRender = null;
        invalidate();
        // ready is cleared before it is told, so a listener hears 0 at most once, even if stop
        // runs again from inside it.
        RenderListener told = ready;
        ready = null;
        if (told != null) {
            told.a(0);
        }
    }

    /** Gives the layer's tiles back to the pool; with release, the layer is done with. */
    public void c(boolean release) {
        if (shownTiles != null) {
            for (SOBitmap tile : shownTiles) {
                pool.returnBitmap(tile);
            }
        }
        shownTiles = null;
        if (release) {
            // With page null, e returns early and b reports 1.
            page = null;
        }
        invalidate();
    }

    public void setOpacity(float opacity) {
        setAlpha(opacity);
    }

    /** Places the layer's area at the position in points. */
    public void setPosition(PointF position) {
        // Example: area left 100, position x 130 and zoom 2 shift the view 60 pixels right.
        setTranslationX((position.x - area.left) * zoom);
        setTranslationY((position.y - area.top) * zoom);
    }

    public void setTransform(SOTransform m) {
        transform = new Matrix();
        // Row-major 3 by 3: a, c, e make the x row and b, d, f the y row; only the translations e
        // and f are multiplied by zoom.
        transform.setValues(new float[]{m.a, m.c, m.e * zoom, m.b, m.d, m.f * zoom, 0, 0, 1});
        invalidate();
    }

    /** Takes the layer's colours amount (0 to 1) of the way to the effect's: 0 desaturates, 1 darkens, others lighten. */
    public void setColourEffect(int type, float amount) {
        ColorMatrix m = new ColorMatrix();
        if (type == 0) {
            // At amount 1 saturation is 0, giving grey; at 0 colours are unchanged.
            m.setSaturation(1 - amount);
        } else {
            // Each colour c becomes c * (1 - t) + o with t = amount / 2: at amount 1, type 1
            // halves colours and other types take them halfway to 255, so 100 becomes 177.5; alpha
            // is untouched.
            float t = amount / 2, o = type == 1 ? 0 : 255 * t;
            m.set(new float[]{1 - t, 0, 0, 0, o, 0, 1 - t, 0, 0, o, 0, 0, 1 - t, 0, o, 0, 0, 0, 1, 0});
        }
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Math.round(area.width() * zoom), Math.round(area.height() * zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shownTiles == null) {
            return;
        }
        if (transform != null) {
            canvas.concat(transform);
        }
        for (int n = 0; n < shownTiles.length; n++) {
            if (shownTiles[n] != null && shownTiles[n].a() != null) {
                // The inverse of b's slot index row * columns + column: slot 5 with 3 columns is
                // drawn at left 512, top 256.
                int left = n % columns * TILE, top = n / columns * TILE;
                canvas.drawBitmap(shownTiles[n].a(), new Rect(0, 0, TILE, TILE), new Rect(left, top, left + TILE, top + TILE), paint);
            }
        }
    }
}
