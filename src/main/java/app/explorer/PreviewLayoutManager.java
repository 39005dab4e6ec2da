/*
 * A LinearLayoutManager that also carries the preview adapter's reference and any state to
 * restore; neither field is read here.
 */
package app.explorer;

import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ObjectRef;

/**
 * Lays the preview's page thumbnails out in a row.
 */
public final class PreviewLayoutManager extends LinearLayoutManager {
    /** The adapter that last measured the visible pages. */
    public ObjectRef reference;
    /** Saved state to restore on the next layout, if any. */
    public Parcelable pendingState;

    public PreviewLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }

    /** The page the next layout starts at. */
    public void setInitialPosition(int position) {
        // scrollToPosition takes effect at the next layout pass, not at once.
        scrollToPosition(position);
    }
}
