/*
 * Gathers 105 int fields, each set to the result of R2.ResourceIds.layoutId called with a string
 * that repeats the field's own name. Java makes these calls in declaration order when the class is
 * initialized. That happens once, on the first read of any field, and the JVM's initialization
 * lock makes concurrent first readers wait until every field is set. Later reads return the stored
 * int without calling layoutId again. Because the values come from method calls, none is a
 * compile-time constant: they are not inlined into other classes and cannot be used as switch case
 * labels.
 */
package app.editor.ui;

public final class LayoutIds {
    /**
     * If any layoutId call in this list throws, initialization of the class fails with
     * ExceptionInInitializerError. Every later use of LayoutIds in that class loader then throws
     * NoClassDefFoundError, so one failing key makes all fields unreadable, not only its own.
     */
    public static final int abc_action_bar_title_item = R2.ResourceIds.layoutId("abc_action_bar_title_item");
    public static final int abc_action_bar_up_container = R2.ResourceIds.layoutId("abc_action_bar_up_container");
    /**
     * Names are in ASCII order, and the first differing character decides. Here
     * abc_action_menu_item_layout precedes abc_action_menu_layout because 'i' comes before 'l'.
     */
    public static final int abc_action_menu_item_layout = R2.ResourceIds.layoutId("abc_action_menu_item_layout");
    public static final int abc_action_menu_layout = R2.ResourceIds.layoutId("abc_action_menu_layout");
    public static final int abc_action_mode_bar = R2.ResourceIds.layoutId("abc_action_mode_bar");
    public static final int abc_action_mode_close_item_material = R2.ResourceIds.layoutId("abc_action_mode_close_item_material");
    /**
     * When one name is a prefix of another, the shorter comes first, as abc_activity_chooser_view
     * does before its _list_item variant.
     */
    public static final int abc_activity_chooser_view = R2.ResourceIds.layoutId("abc_activity_chooser_view");
    public static final int abc_activity_chooser_view_list_item = R2.ResourceIds.layoutId("abc_activity_chooser_view_list_item");
    /**
     * The three abc_alert_dialog_ keys sort on the next word: button_bar, then material, then
     * title ('b' < 'm' < 't').
     */
    public static final int abc_alert_dialog_button_bar_material = R2.ResourceIds.layoutId("abc_alert_dialog_button_bar_material");
    public static final int abc_alert_dialog_material = R2.ResourceIds.layoutId("abc_alert_dialog_material");
    public static final int abc_alert_dialog_title_material = R2.ResourceIds.layoutId("abc_alert_dialog_title_material");
    public static final int abc_cascading_menu_item_layout = R2.ResourceIds.layoutId("abc_cascading_menu_item_layout");
    public static final int abc_dialog_title_material = R2.ResourceIds.layoutId("abc_dialog_title_material");
    public static final int abc_expanded_menu_layout = R2.ResourceIds.layoutId("abc_expanded_menu_layout");
    public static final int abc_list_menu_item_checkbox = R2.ResourceIds.layoutId("abc_list_menu_item_checkbox");
    public static final int abc_list_menu_item_icon = R2.ResourceIds.layoutId("abc_list_menu_item_icon");
    public static final int abc_list_menu_item_layout = R2.ResourceIds.layoutId("abc_list_menu_item_layout");
    public static final int abc_list_menu_item_radio = R2.ResourceIds.layoutId("abc_list_menu_item_radio");
    public static final int abc_popup_menu_header_item_layout = R2.ResourceIds.layoutId("abc_popup_menu_header_item_layout");
    public static final int abc_popup_menu_item_layout = R2.ResourceIds.layoutId("abc_popup_menu_item_layout");
    /**
     * abc_screen_simple precedes abc_screen_simple_overlay_action_mode by the prefix rule, and
     * both fall between content_include and toolbar.
     */
    public static final int abc_screen_content_include = R2.ResourceIds.layoutId("abc_screen_content_include");
    public static final int abc_screen_simple = R2.ResourceIds.layoutId("abc_screen_simple");
    public static final int abc_screen_simple_overlay_action_mode = R2.ResourceIds.layoutId("abc_screen_simple_overlay_action_mode");
    public static final int abc_screen_toolbar = R2.ResourceIds.layoutId("abc_screen_toolbar");
    public static final int abc_search_dropdown_item_icons_2line = R2.ResourceIds.layoutId("abc_search_dropdown_item_icons_2line");
    public static final int abc_search_view = R2.ResourceIds.layoutId("abc_search_view");
    public static final int abc_select_dialog_material = R2.ResourceIds.layoutId("abc_select_dialog_material");
    public static final int abc_tooltip = R2.ResourceIds.layoutId("abc_tooltip");
    /**
     * The notification_ entries follow the same pattern: the string literal must equal the field
     * name exactly, since the field name and the key string are written separately on each line
     * and can drift apart.
     */
    public static final int notification_action = R2.ResourceIds.layoutId("notification_action");
    public static final int notification_action_tombstone = R2.ResourceIds.layoutId("notification_action_tombstone");
    public static final int notification_template_custom_big = R2.ResourceIds.layoutId("notification_template_custom_big");
    public static final int notification_template_icon_group = R2.ResourceIds.layoutId("notification_template_icon_group");
    public static final int notification_template_part_chronometer = R2.ResourceIds.layoutId("notification_template_part_chronometer");
    public static final int notification_template_part_time = R2.ResourceIds.layoutId("notification_template_part_time");
    /**
     * The three select_dialog_ keys order as item, multichoice, singlechoice.
     */
    public static final int select_dialog_item_material = R2.ResourceIds.layoutId("select_dialog_item_material");
    public static final int select_dialog_multichoice_material = R2.ResourceIds.layoutId("select_dialog_multichoice_material");
    public static final int select_dialog_singlechoice_material = R2.ResourceIds.layoutId("select_dialog_singlechoice_material");
    /**
     * From here through sodk_editor_wheel_chooser_dialog, 67 entries share the sodk_editor_
     * prefix, so only the rest of each name decides its place.
     */
    public static final int sodk_editor_alignment_dialog = R2.ResourceIds.layoutId("sodk_editor_alignment_dialog");
    public static final int sodk_editor_annotate_toolbar = R2.ResourceIds.layoutId("sodk_editor_annotate_toolbar");
    public static final int sodk_editor_author_dialog = R2.ResourceIds.layoutId("sodk_editor_author_dialog");
    public static final int sodk_editor_colors = R2.ResourceIds.layoutId("sodk_editor_colors");
    public static final int sodk_editor_custom_save_support = R2.ResourceIds.layoutId("sodk_editor_custom_save_support");
    /**
     * doc_pages_toolbar and doc_view_activity precede document because '_' (0x5F) is lower than
     * 'u' (0x75) at the fourth character.
     */
    public static final int sodk_editor_doc_pages_toolbar = R2.ResourceIds.layoutId("sodk_editor_doc_pages_toolbar");
    public static final int sodk_editor_doc_view_activity = R2.ResourceIds.layoutId("sodk_editor_doc_view_activity");
    public static final int sodk_editor_document = R2.ResourceIds.layoutId("sodk_editor_document");
    public static final int sodk_editor_drag_handle = R2.ResourceIds.layoutId("sodk_editor_drag_handle");
    public static final int sodk_editor_edit_font = R2.ResourceIds.layoutId("sodk_editor_edit_font");
    public static final int sodk_editor_edit_toolbar = R2.ResourceIds.layoutId("sodk_editor_edit_toolbar");
    public static final int sodk_editor_excel_document = R2.ResourceIds.layoutId("sodk_editor_excel_document");
    public static final int sodk_editor_excel_edit_toolbar = R2.ResourceIds.layoutId("sodk_editor_excel_edit_toolbar");
    public static final int sodk_editor_excel_insert_toolbar = R2.ResourceIds.layoutId("sodk_editor_excel_insert_toolbar");
    public static final int sodk_editor_file_toolbar = R2.ResourceIds.layoutId("sodk_editor_file_toolbar");
    public static final int sodk_editor_font_list_entry = R2.ResourceIds.layoutId("sodk_editor_font_list_entry");
    /**
     * form_edittext_popup precedes format_toolbar because '_' is lower than 'a'.
     */
    public static final int sodk_editor_form_edittext_popup = R2.ResourceIds.layoutId("sodk_editor_form_edittext_popup");
    public static final int sodk_editor_format_toolbar = R2.ResourceIds.layoutId("sodk_editor_format_toolbar");
    /**
     * formula_categories precedes formula_category_view because 'i' is lower than 'y'.
     * formula_view then precedes formulas_toolbar because '_' is lower than 's'.
     */
    public static final int sodk_editor_formula_categories = R2.ResourceIds.layoutId("sodk_editor_formula_categories");
    public static final int sodk_editor_formula_category_view = R2.ResourceIds.layoutId("sodk_editor_formula_category_view");
    public static final int sodk_editor_formula_view = R2.ResourceIds.layoutId("sodk_editor_formula_view");
    public static final int sodk_editor_formulas_toolbar = R2.ResourceIds.layoutId("sodk_editor_formulas_toolbar");
    public static final int sodk_editor_insert_toolbar = R2.ResourceIds.layoutId("sodk_editor_insert_toolbar");
    public static final int sodk_editor_line_type_item = R2.ResourceIds.layoutId("sodk_editor_line_type_item");
    public static final int sodk_editor_line_width_dialog = R2.ResourceIds.layoutId("sodk_editor_line_width_dialog");
    public static final int sodk_editor_line_width_item = R2.ResourceIds.layoutId("sodk_editor_line_width_item");
    public static final int sodk_editor_menu_popup_item = R2.ResourceIds.layoutId("sodk_editor_menu_popup_item");
    /**
     * The eight number_format_ keys, from accounting to prompt, come before number_formats and
     * number_formats_view, because '_' (0x5F) is lower than 's' (0x73).
     */
    public static final int sodk_editor_number_format_accounting = R2.ResourceIds.layoutId("sodk_editor_number_format_accounting");
    public static final int sodk_editor_number_format_currency = R2.ResourceIds.layoutId("sodk_editor_number_format_currency");
    public static final int sodk_editor_number_format_custom = R2.ResourceIds.layoutId("sodk_editor_number_format_custom");
    public static final int sodk_editor_number_format_datetime = R2.ResourceIds.layoutId("sodk_editor_number_format_datetime");
    public static final int sodk_editor_number_format_fractions = R2.ResourceIds.layoutId("sodk_editor_number_format_fractions");
    public static final int sodk_editor_number_format_number = R2.ResourceIds.layoutId("sodk_editor_number_format_number");
    public static final int sodk_editor_number_format_percentage = R2.ResourceIds.layoutId("sodk_editor_number_format_percentage");
    public static final int sodk_editor_number_format_prompt = R2.ResourceIds.layoutId("sodk_editor_number_format_prompt");
    public static final int sodk_editor_number_formats = R2.ResourceIds.layoutId("sodk_editor_number_formats");
    public static final int sodk_editor_number_formats_view = R2.ResourceIds.layoutId("sodk_editor_number_formats_view");
    public static final int sodk_editor_other_document = R2.ResourceIds.layoutId("sodk_editor_other_document");
    public static final int sodk_editor_other_search_toolbar = R2.ResourceIds.layoutId("sodk_editor_other_search_toolbar");
    public static final int sodk_editor_page_menu = R2.ResourceIds.layoutId("sodk_editor_page_menu");
    public static final int sodk_editor_password_prompt = R2.ResourceIds.layoutId("sodk_editor_password_prompt");
    public static final int sodk_editor_pdf_document = R2.ResourceIds.layoutId("sodk_editor_pdf_document");
    public static final int sodk_editor_pdf_pages_toolbar = R2.ResourceIds.layoutId("sodk_editor_pdf_pages_toolbar");
    /**
     * The four powerpoint_ keys order as document, format_toolbar, insert_toolbar, slides_toolbar.
     */
    public static final int sodk_editor_powerpoint_document = R2.ResourceIds.layoutId("sodk_editor_powerpoint_document");
    public static final int sodk_editor_powerpoint_format_toolbar = R2.ResourceIds.layoutId("sodk_editor_powerpoint_format_toolbar");
    public static final int sodk_editor_powerpoint_insert_toolbar = R2.ResourceIds.layoutId("sodk_editor_powerpoint_insert_toolbar");
    public static final int sodk_editor_powerpoint_slides_toolbar = R2.ResourceIds.layoutId("sodk_editor_powerpoint_slides_toolbar");
    public static final int sodk_editor_redact_toolbar = R2.ResourceIds.layoutId("sodk_editor_redact_toolbar");
    public static final int sodk_editor_resize_handle = R2.ResourceIds.layoutId("sodk_editor_resize_handle");
    public static final int sodk_editor_review_toolbar = R2.ResourceIds.layoutId("sodk_editor_review_toolbar");
    public static final int sodk_editor_rotate_handle = R2.ResourceIds.layoutId("sodk_editor_rotate_handle");
    public static final int sodk_editor_search_toolbar = R2.ResourceIds.layoutId("sodk_editor_search_toolbar");
    public static final int sodk_editor_shape_dialog = R2.ResourceIds.layoutId("sodk_editor_shape_dialog");
    /**
     * sheet_tab precedes sheet_tab_plus by the prefix rule.
     */
    public static final int sodk_editor_sheet_tab = R2.ResourceIds.layoutId("sodk_editor_sheet_tab");
    public static final int sodk_editor_sheet_tab_plus = R2.ResourceIds.layoutId("sodk_editor_sheet_tab_plus");
    public static final int sodk_editor_slide_show = R2.ResourceIds.layoutId("sodk_editor_slide_show");
    public static final int sodk_editor_slide_show_layout = R2.ResourceIds.layoutId("sodk_editor_slide_show_layout");
    /**
     * tab and its _left, _one, _right and _single variants all precede table_of_contents, because
     * '_' is lower than 'l'.
     */
    public static final int sodk_editor_tab = R2.ResourceIds.layoutId("sodk_editor_tab");
    public static final int sodk_editor_tab_left = R2.ResourceIds.layoutId("sodk_editor_tab_left");
    public static final int sodk_editor_tab_one = R2.ResourceIds.layoutId("sodk_editor_tab_one");
    public static final int sodk_editor_tab_right = R2.ResourceIds.layoutId("sodk_editor_tab_right");
    public static final int sodk_editor_tab_single = R2.ResourceIds.layoutId("sodk_editor_tab_single");
    public static final int sodk_editor_table_of_contents = R2.ResourceIds.layoutId("sodk_editor_table_of_contents");
    public static final int sodk_editor_toc_list_item = R2.ResourceIds.layoutId("sodk_editor_toc_list_item");
    public static final int sodk_editor_vis_explorer_entry = R2.ResourceIds.layoutId("sodk_editor_vis_explorer_entry");
    public static final int sodk_editor_wait_spinner = R2.ResourceIds.layoutId("sodk_editor_wait_spinner");
    public static final int sodk_editor_wheel_chooser_dialog = R2.ResourceIds.layoutId("sodk_editor_wheel_chooser_dialog");
    /**
     * support_ sorts after every sodk_editor_ key because 'o' is lower than 'u' at the second
     * character.
     */
    public static final int support_simple_spinner_dropdown_item = R2.ResourceIds.layoutId("support_simple_spinner_dropdown_item");

    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private LayoutIds() {}
}
