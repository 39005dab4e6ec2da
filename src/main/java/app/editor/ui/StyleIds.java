/*
 * Exposes the editor's alert dialog style id from the app's generated R class.
 */
package app.editor.ui;

import app.R;

/**
 * Style resource ids of the editor.
 */
public final class StyleIds {
    public static final int sodk_editor_alert_dialog_style = R.style.sodk_editor_alert_dialog_style;

    private StyleIds() {}
}
