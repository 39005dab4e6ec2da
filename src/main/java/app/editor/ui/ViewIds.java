/*
 * Re-exposes one slide-show layout view id from R as a constant.
 */
package app.editor.ui;

import app.R;

/** View ids of the slide show's layout. */
public final class ViewIds {
    public static final int sodk_editor_slideshow_doc_inner_container = R.id.sodk_editor_slideshow_doc_inner_container;
}
