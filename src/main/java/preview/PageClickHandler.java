/*
 * Adds only a constructor, which hands the explorer activity to the ObjectRef superclass.
 */
package preview;

import com.artifex.sonui.ExplorerActivity;

import app.common.ObjectRef;

/**
 * The explorer that shows a preview, held for its page thumbnails.
 */
public final class PageClickHandler extends ObjectRef {
    public PageClickHandler(ExplorerActivity activity) {
        super(activity);
    }
}
