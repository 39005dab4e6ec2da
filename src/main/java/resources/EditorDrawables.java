/*
 * Re-exposes one R.drawable id as a constant; the private constructor prevents instances.
 */
package resources;

import app.R;

/**
 * Drawable resource ids of the editor.
 */
public final class EditorDrawables {
    public static final int sodk_editor_formula_popup = R.drawable.sodk_editor_formula_popup;

    private EditorDrawables() {}
}
