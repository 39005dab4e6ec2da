/*
 * Copies the editor's colour resource ids from the app's generated R class into constants under
 * the same names, so editor code can refer to them through this class. The values follow R and
 * change whenever resources are regenerated.
 */
package app.editor.ui;

import app.R;

/**
 * Colour resource ids of the editor.
 */
public final class ColorIds {
    public static final int sodk_editor_form_field_color = R.color.sodk_editor_form_field_color;
    public static final int sodk_editor_header_doc_color = R.color.sodk_editor_header_doc_color;
    public static final int sodk_editor_header_pdf_color = R.color.sodk_editor_header_pdf_color;
    public static final int sodk_editor_header_ppt_color = R.color.sodk_editor_header_ppt_color;
    public static final int sodk_editor_header_xls_color = R.color.sodk_editor_header_xls_color;
    public static final int sodk_editor_selected_page_border_color = R.color.sodk_editor_selected_page_border_color;
    public static final int sodk_editor_text_highlight_color = R.color.sodk_editor_text_highlight_color;

    /**
     * The private constructor means the class can't be instantiated from outside; it only holds
     * constants.
     */
    private ColorIds() {}
}
