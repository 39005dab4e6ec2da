/*
 * Mirrors the editor's string resource ids from the app's generated R class as constants under the
 * same names. Callers pass them to getString or similar calls to get text in the current locale;
 * the ids themselves change whenever resources are regenerated.
 */
package app.editor.ui;

import app.R;

/**
 * String resource ids of the editor.
 */
public final class StringIds {
    public static final int sodk_editor_cancel = R.string.sodk_editor_cancel;
    public static final int sodk_editor_cant_create_temp_file = R.string.sodk_editor_cant_create_temp_file;
    public static final int sodk_editor_changed_paragraph_properties = R.string.sodk_editor_changed_paragraph_properties;
    public static final int sodk_editor_changed_run_properties = R.string.sodk_editor_changed_run_properties;
    public static final int sodk_editor_changed_section_properties = R.string.sodk_editor_changed_section_properties;
    public static final int sodk_editor_changed_table_cell_properties = R.string.sodk_editor_changed_table_cell_properties;
    public static final int sodk_editor_changed_table_grid = R.string.sodk_editor_changed_table_grid;
    public static final int sodk_editor_changed_table_properties = R.string.sodk_editor_changed_table_properties;
    public static final int sodk_editor_changed_table_row_properties = R.string.sodk_editor_changed_table_row_properties;
    public static final int sodk_editor_content_error = R.string.sodk_editor_content_error;
    public static final int sodk_editor_deleted_text = R.string.sodk_editor_deleted_text;
    public static final int sodk_editor_delete_worksheet_q = R.string.sodk_editor_delete_worksheet_q;
    public static final int sodk_editor_do_you_want_to_delete_the_sheet = R.string.sodk_editor_do_you_want_to_delete_the_sheet;
    public static final int sodk_editor_doc_error_title = R.string.sodk_editor_doc_error_title;
    public static final int sodk_editor_doc_error_unreadable = R.string.sodk_editor_doc_error_unreadable;
    public static final int sodk_editor_doc_error_unsupported = R.string.sodk_editor_doc_error_unsupported;
    public static final int sodk_editor_error_opening_from_other_app = R.string.sodk_editor_error_opening_from_other_app;
    public static final int sodk_editor_ime_action_label_done = R.string.sodk_editor_ime_action_label_done;
    public static final int sodk_editor_inserted_paragraph = R.string.sodk_editor_inserted_paragraph;
    public static final int sodk_editor_inserted_table_cell = R.string.sodk_editor_inserted_table_cell;
    public static final int sodk_editor_inserted_table_row = R.string.sodk_editor_inserted_table_row;
    public static final int sodk_editor_inserted_text = R.string.sodk_editor_inserted_text;
    public static final int sodk_editor_invalid_file_name = R.string.sodk_editor_invalid_file_name;
    public static final int sodk_editor_new_intent_body = R.string.sodk_editor_new_intent_body;
    public static final int sodk_editor_new_intent_no_button = R.string.sodk_editor_new_intent_no_button;
    public static final int sodk_editor_new_intent_title = R.string.sodk_editor_new_intent_title;
    public static final int sodk_editor_new_intent_yes_button = R.string.sodk_editor_new_intent_yes_button;
    public static final int sodk_editor_no = R.string.sodk_editor_no;
    /**
     * DialogUtils.showMessage resolves this as its button label.
     */
    public static final int sodk_editor_ok = R.string.sodk_editor_ok;
    public static final int sodk_editor_page_d_of_d = R.string.sodk_editor_page_d_of_d;
    public static final int sodk_editor_password_for_document = R.string.sodk_editor_password_for_document;
    public static final int sodk_editor_searching = R.string.sodk_editor_searching;
    public static final int sodk_editor_sheet_d_of_d = R.string.sodk_editor_sheet_d_of_d;
    public static final int sodk_editor_tab_annotate = R.string.sodk_editor_tab_annotate;
    public static final int sodk_editor_tab_file = R.string.sodk_editor_tab_file;
    public static final int sodk_editor_tab_pages = R.string.sodk_editor_tab_pages;
    public static final int sodk_editor_tab_redact = R.string.sodk_editor_tab_redact;
    public static final int sodk_editor_yes = R.string.sodk_editor_yes;

    /**
     * The private constructor means the class can't be instantiated from outside; it only holds
     * constants.
     */
    private StringIds() {}
}
