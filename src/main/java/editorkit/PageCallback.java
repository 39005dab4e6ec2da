/*
 * A no-op SOPageListener, for calls that require a listener but need no updates.
 */
package editorkit;

import android.graphics.RectF;

import com.artifex.solib.SOPageListener;

/**
 * Page listener for a page that is only rendered once (a thumbnail): later changes are not
 * followed.
 */
public final class PageCallback implements SOPageListener {
    @Override
    public void update(RectF area) {
    }
}
