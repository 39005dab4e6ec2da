/*
 * Defines int fields, each set from R2.ResourceIds.integerId called with a key string that repeats
 * the field's own name. Java runs these calls in declaration order during class initialization,
 * which the first read of any field triggers. Because the values come from method calls, none is a
 * compile-time constant, so they cannot serve as switch case labels.
 */
package app.editor.ui;

public final class DimenIds2 {
    /**
     * Keys run in ASCII order, where '_' (0x5F) sorts before lowercase letters, so
     * page_width_percentage precedes pagelist_width_percentage. Keep each key string identical to
     * its field name, because nothing here checks that they match.
     */
    public static final int abc_config_activityDefaultDur = R2.ResourceIds.integerId("abc_config_activityDefaultDur");
    public static final int abc_config_activityShortDur = R2.ResourceIds.integerId("abc_config_activityShortDur");
    public static final int cancel_button_image_alpha = R2.ResourceIds.integerId("cancel_button_image_alpha");
    public static final int config_tooltipAnimTime = R2.ResourceIds.integerId("config_tooltipAnimTime");
    public static final int sodk_editor_explorer_left_width = R2.ResourceIds.integerId("sodk_editor_explorer_left_width");
    public static final int sodk_editor_explorer_swipe_controls_duration = R2.ResourceIds.integerId("sodk_editor_explorer_swipe_controls_duration");
    public static final int sodk_editor_form_field_alpha = R2.ResourceIds.integerId("sodk_editor_form_field_alpha");
    public static final int sodk_editor_minimum_tablet_width = R2.ResourceIds.integerId("sodk_editor_minimum_tablet_width");
    public static final int sodk_editor_page_width_percentage = R2.ResourceIds.integerId("sodk_editor_page_width_percentage");
    public static final int sodk_editor_pagelist_width_percentage = R2.ResourceIds.integerId("sodk_editor_pagelist_width_percentage");
    public static final int sodk_editor_selected_page_border_width = R2.ResourceIds.integerId("sodk_editor_selected_page_border_width");
    public static final int sodk_editor_single_tab_text_size = R2.ResourceIds.integerId("sodk_editor_single_tab_text_size");
    public static final int sodk_editor_text_highlight_alpha = R2.ResourceIds.integerId("sodk_editor_text_highlight_alpha");
    public static final int sodk_editor_ui_doc_tab_color_from_doctype = R2.ResourceIds.integerId("sodk_editor_ui_doc_tab_color_from_doctype");
    public static final int sodk_editor_ui_doc_tabbar_color_from_doctype = R2.ResourceIds.integerId("sodk_editor_ui_doc_tabbar_color_from_doctype");
    public static final int status_bar_notification_info_maxnum = R2.ResourceIds.integerId("status_bar_notification_info_maxnum");

    /**
     * Private, so no instances exist and the class only carries its static fields.
     */
    private DimenIds2() {}
}
