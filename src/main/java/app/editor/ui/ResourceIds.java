/*
 * Mirrors view ids from the app's generated R.id class as constants under their own names, so
 * layouts and editor code share one set of references. The values follow R and change when
 * resources are regenerated, so code should compare against these fields, never against stored
 * numbers.
 */
package app.editor.ui;

import app.R;

/**
 * View ids of the editor's layouts.
 */
public final class ResourceIds {
    /**
     * copy, cut, paste and select_all come from app.R, the app's own ids, not the platform's
     * android.R ids of the same names.
     */
    public static final int copy = R.id.copy;
    public static final int cut = R.id.cut;
    public static final int delete_page = R.id.delete_page;
    public static final int description = R.id.description;
    public static final int doc_cover = R.id.doc_cover;
    public static final int doc_inner_container = R.id.doc_inner_container;
    public static final int doc_note_editor = R.id.doc_note_editor;
    public static final int doc_note_editor_author = R.id.doc_note_editor_author;
    public static final int doc_note_editor_date = R.id.doc_note_editor_date;
    public static final int doc_note_editor_text = R.id.doc_note_editor_text;
    public static final int doc_page_number = R.id.doc_page_number;
    public static final int doc_pages_container = R.id.doc_pages_container;
    public static final int doc_title = R.id.doc_title;
    public static final int doc_view = R.id.doc_view;
    public static final int duplicate_page = R.id.duplicate_page;
    public static final int excel_sheets_bar = R.id.excel_sheets_bar;
    public static final int formula = R.id.formula;
    public static final int fx_bar = R.id.fx_bar;
    public static final int fx_button = R.id.fx_button;
    public static final int horizontal_ruler = R.id.horizontal_ruler;
    public static final int horizontal_sheet = R.id.horizontal_sheet;
    public static final int hruler_holder = R.id.hruler_holder;
    public static final int ivSlideshow = R.id.ivSlideshow;
    public static final int paste = R.id.paste;
    public static final int pdf_form_checkbox_editor = R.id.pdf_form_checkbox_editor;
    public static final int pdf_form_text_editor = R.id.pdf_form_text_editor;
    public static final int pdf_form_text_editor_handle_lower = R.id.pdf_form_text_editor_handle_lower;
    public static final int pdf_form_text_editor_handle_upper = R.id.pdf_form_text_editor_handle_upper;
    public static final int pdf_text_editor = R.id.pdf_text_editor;
    public static final int select_all = R.id.select_all;
    public static final int sodk_editor_cancel_button = R.id.sodk_editor_cancel_button;
    public static final int sodk_editor_update_button = R.id.sodk_editor_update_button;
    public static final int text_input = R.id.text_input;
    public static final int vertical_ruler = R.id.vertical_ruler;
    public static final int wheel = R.id.wheel;

    /**
     * The private constructor means the class can't be instantiated from outside; it only holds
     * constants.
     */
    private ResourceIds() {}
}
