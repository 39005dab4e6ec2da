/*
 * Holds int resource ids, each resolved once by passing a string equal to its own field name to
 * R2.ResourceIds.getId. The private constructor blocks instances, so code reads the static fields
 * directly. The values come from a method call at class initialization rather than from literals,
 * so none of them is a compile-time constant.
 */
package app.editor.ui;

public final class DimenIds {
  /**
   * Every field's string matches its field name exactly, and a rename must change both together,
   * or the lookup asks for a name other than the one the field suggests. The fields initialize in
   * textual order, with one getId call each, the first time DimenIds is used.
   */
  public static final int abc_action_bar_content_inset_material = R2.ResourceIds.getId("abc_action_bar_content_inset_material");
  public static final int abc_action_bar_content_inset_with_nav = R2.ResourceIds.getId("abc_action_bar_content_inset_with_nav");
  public static final int abc_action_bar_default_height_material = R2.ResourceIds.getId("abc_action_bar_default_height_material");
  public static final int abc_action_bar_default_padding_end_material = R2.ResourceIds.getId("abc_action_bar_default_padding_end_material");
  public static final int abc_action_bar_default_padding_start_material = R2.ResourceIds.getId("abc_action_bar_default_padding_start_material");
  public static final int abc_action_bar_elevation_material = R2.ResourceIds.getId("abc_action_bar_elevation_material");
  public static final int abc_action_bar_icon_vertical_padding_material = R2.ResourceIds.getId("abc_action_bar_icon_vertical_padding_material");
  public static final int abc_action_bar_overflow_padding_end_material = R2.ResourceIds.getId("abc_action_bar_overflow_padding_end_material");
  public static final int abc_action_bar_overflow_padding_start_material = R2.ResourceIds.getId("abc_action_bar_overflow_padding_start_material");
  public static final int abc_action_bar_stacked_max_height = R2.ResourceIds.getId("abc_action_bar_stacked_max_height");
  public static final int abc_action_bar_stacked_tab_max_width = R2.ResourceIds.getId("abc_action_bar_stacked_tab_max_width");
  public static final int abc_action_bar_subtitle_bottom_margin_material = R2.ResourceIds.getId("abc_action_bar_subtitle_bottom_margin_material");
  public static final int abc_action_bar_subtitle_top_margin_material = R2.ResourceIds.getId("abc_action_bar_subtitle_top_margin_material");
  public static final int abc_action_button_min_height_material = R2.ResourceIds.getId("abc_action_button_min_height_material");
  public static final int abc_action_button_min_width_material = R2.ResourceIds.getId("abc_action_button_min_width_material");
  public static final int abc_action_button_min_width_overflow_material = R2.ResourceIds.getId("abc_action_button_min_width_overflow_material");
  public static final int abc_alert_dialog_button_bar_height = R2.ResourceIds.getId("abc_alert_dialog_button_bar_height");
  public static final int abc_alert_dialog_button_dimen = R2.ResourceIds.getId("abc_alert_dialog_button_dimen");
  public static final int abc_button_inset_horizontal_material = R2.ResourceIds.getId("abc_button_inset_horizontal_material");
  public static final int abc_button_inset_vertical_material = R2.ResourceIds.getId("abc_button_inset_vertical_material");
  public static final int abc_button_padding_horizontal_material = R2.ResourceIds.getId("abc_button_padding_horizontal_material");
  public static final int abc_button_padding_vertical_material = R2.ResourceIds.getId("abc_button_padding_vertical_material");
  public static final int abc_cascading_menus_min_smallest_width = R2.ResourceIds.getId("abc_cascading_menus_min_smallest_width");
  public static final int abc_config_prefDialogWidth = R2.ResourceIds.getId("abc_config_prefDialogWidth");
  public static final int abc_control_corner_material = R2.ResourceIds.getId("abc_control_corner_material");
  public static final int abc_control_inset_material = R2.ResourceIds.getId("abc_control_inset_material");
  public static final int abc_control_padding_material = R2.ResourceIds.getId("abc_control_padding_material");
  public static final int abc_dialog_corner_radius_material = R2.ResourceIds.getId("abc_dialog_corner_radius_material");
  public static final int abc_dialog_fixed_height_major = R2.ResourceIds.getId("abc_dialog_fixed_height_major");
  public static final int abc_dialog_fixed_height_minor = R2.ResourceIds.getId("abc_dialog_fixed_height_minor");
  public static final int abc_dialog_fixed_width_major = R2.ResourceIds.getId("abc_dialog_fixed_width_major");
  public static final int abc_dialog_fixed_width_minor = R2.ResourceIds.getId("abc_dialog_fixed_width_minor");
  public static final int abc_dialog_list_padding_bottom_no_buttons = R2.ResourceIds.getId("abc_dialog_list_padding_bottom_no_buttons");
  public static final int abc_dialog_list_padding_top_no_title = R2.ResourceIds.getId("abc_dialog_list_padding_top_no_title");
  public static final int abc_dialog_min_width_major = R2.ResourceIds.getId("abc_dialog_min_width_major");
  public static final int abc_dialog_min_width_minor = R2.ResourceIds.getId("abc_dialog_min_width_minor");
  public static final int abc_dialog_padding_material = R2.ResourceIds.getId("abc_dialog_padding_material");
  public static final int abc_dialog_padding_top_material = R2.ResourceIds.getId("abc_dialog_padding_top_material");
  public static final int abc_dialog_title_divider_material = R2.ResourceIds.getId("abc_dialog_title_divider_material");
  public static final int abc_disabled_alpha_material_dark = R2.ResourceIds.getId("abc_disabled_alpha_material_dark");
  public static final int abc_disabled_alpha_material_light = R2.ResourceIds.getId("abc_disabled_alpha_material_light");
  public static final int abc_dropdownitem_icon_width = R2.ResourceIds.getId("abc_dropdownitem_icon_width");
  public static final int abc_dropdownitem_text_padding_left = R2.ResourceIds.getId("abc_dropdownitem_text_padding_left");
  public static final int abc_dropdownitem_text_padding_right = R2.ResourceIds.getId("abc_dropdownitem_text_padding_right");
  public static final int abc_edit_text_inset_bottom_material = R2.ResourceIds.getId("abc_edit_text_inset_bottom_material");
  public static final int abc_edit_text_inset_horizontal_material = R2.ResourceIds.getId("abc_edit_text_inset_horizontal_material");
  public static final int abc_edit_text_inset_top_material = R2.ResourceIds.getId("abc_edit_text_inset_top_material");
  public static final int abc_floating_window_z = R2.ResourceIds.getId("abc_floating_window_z");
  public static final int abc_list_item_padding_horizontal_material = R2.ResourceIds.getId("abc_list_item_padding_horizontal_material");
  public static final int abc_panel_menu_list_width = R2.ResourceIds.getId("abc_panel_menu_list_width");
  public static final int abc_progress_bar_height_material = R2.ResourceIds.getId("abc_progress_bar_height_material");
  public static final int abc_search_view_preferred_height = R2.ResourceIds.getId("abc_search_view_preferred_height");
  public static final int abc_search_view_preferred_width = R2.ResourceIds.getId("abc_search_view_preferred_width");
  public static final int abc_seekbar_track_background_height_material = R2.ResourceIds.getId("abc_seekbar_track_background_height_material");
  public static final int abc_seekbar_track_progress_height_material = R2.ResourceIds.getId("abc_seekbar_track_progress_height_material");
  public static final int abc_select_dialog_padding_start_material = R2.ResourceIds.getId("abc_select_dialog_padding_start_material");
  public static final int abc_switch_padding = R2.ResourceIds.getId("abc_switch_padding");
  public static final int abc_text_size_body_1_material = R2.ResourceIds.getId("abc_text_size_body_1_material");
  public static final int abc_text_size_body_2_material = R2.ResourceIds.getId("abc_text_size_body_2_material");
  public static final int abc_text_size_button_material = R2.ResourceIds.getId("abc_text_size_button_material");
  public static final int abc_text_size_caption_material = R2.ResourceIds.getId("abc_text_size_caption_material");
  public static final int abc_text_size_display_1_material = R2.ResourceIds.getId("abc_text_size_display_1_material");
  public static final int abc_text_size_display_2_material = R2.ResourceIds.getId("abc_text_size_display_2_material");
  public static final int abc_text_size_display_3_material = R2.ResourceIds.getId("abc_text_size_display_3_material");
  public static final int abc_text_size_display_4_material = R2.ResourceIds.getId("abc_text_size_display_4_material");
  public static final int abc_text_size_headline_material = R2.ResourceIds.getId("abc_text_size_headline_material");
  public static final int abc_text_size_large_material = R2.ResourceIds.getId("abc_text_size_large_material");
  public static final int abc_text_size_medium_material = R2.ResourceIds.getId("abc_text_size_medium_material");
  public static final int abc_text_size_menu_header_material = R2.ResourceIds.getId("abc_text_size_menu_header_material");
  public static final int abc_text_size_menu_material = R2.ResourceIds.getId("abc_text_size_menu_material");
  public static final int abc_text_size_small_material = R2.ResourceIds.getId("abc_text_size_small_material");
  public static final int abc_text_size_subhead_material = R2.ResourceIds.getId("abc_text_size_subhead_material");
  public static final int abc_text_size_subtitle_material_toolbar = R2.ResourceIds.getId("abc_text_size_subtitle_material_toolbar");
  public static final int abc_text_size_title_material = R2.ResourceIds.getId("abc_text_size_title_material");
  public static final int abc_text_size_title_material_toolbar = R2.ResourceIds.getId("abc_text_size_title_material_toolbar");
  /**
   * Like every field here, these are not constant expressions, so they cannot be used as switch
   * case labels or annotation values; compare them with if/else instead.
   */
  public static final int compat_button_inset_horizontal_material = R2.ResourceIds.getId("compat_button_inset_horizontal_material");
  public static final int compat_button_inset_vertical_material = R2.ResourceIds.getId("compat_button_inset_vertical_material");
  public static final int compat_button_padding_horizontal_material = R2.ResourceIds.getId("compat_button_padding_horizontal_material");
  public static final int compat_button_padding_vertical_material = R2.ResourceIds.getId("compat_button_padding_vertical_material");
  public static final int compat_control_corner_material = R2.ResourceIds.getId("compat_control_corner_material");
  public static final int compat_notification_large_icon_max_height = R2.ResourceIds.getId("compat_notification_large_icon_max_height");
  public static final int compat_notification_large_icon_max_width = R2.ResourceIds.getId("compat_notification_large_icon_max_width");
  /**
   * The string passed is the whole field name as written, with no prefix added, the same as for
   * the prefixed entries above.
   */
  public static final int disabled_alpha_material_dark = R2.ResourceIds.getId("disabled_alpha_material_dark");
  public static final int disabled_alpha_material_light = R2.ResourceIds.getId("disabled_alpha_material_light");
  public static final int highlight_alpha_material_colored = R2.ResourceIds.getId("highlight_alpha_material_colored");
  public static final int highlight_alpha_material_dark = R2.ResourceIds.getId("highlight_alpha_material_dark");
  public static final int highlight_alpha_material_light = R2.ResourceIds.getId("highlight_alpha_material_light");
  public static final int hint_alpha_material_dark = R2.ResourceIds.getId("hint_alpha_material_dark");
  public static final int hint_alpha_material_light = R2.ResourceIds.getId("hint_alpha_material_light");
  public static final int hint_pressed_alpha_material_dark = R2.ResourceIds.getId("hint_pressed_alpha_material_dark");
  public static final int hint_pressed_alpha_material_light = R2.ResourceIds.getId("hint_pressed_alpha_material_light");
  /**
   * If getId throws for any name, the static initializer fails and DimenIds cannot be initialized.
   * The first access then raises ExceptionInInitializerError, and every later access fails with
   * NoClassDefFoundError.
   */
  public static final int notification_action_icon_size = R2.ResourceIds.getId("notification_action_icon_size");
  public static final int notification_action_text_size = R2.ResourceIds.getId("notification_action_text_size");
  public static final int notification_big_circle_margin = R2.ResourceIds.getId("notification_big_circle_margin");
  public static final int notification_content_margin_start = R2.ResourceIds.getId("notification_content_margin_start");
  public static final int notification_large_icon_height = R2.ResourceIds.getId("notification_large_icon_height");
  public static final int notification_large_icon_width = R2.ResourceIds.getId("notification_large_icon_width");
  public static final int notification_main_column_padding_top = R2.ResourceIds.getId("notification_main_column_padding_top");
  public static final int notification_media_narrow_margin = R2.ResourceIds.getId("notification_media_narrow_margin");
  public static final int notification_right_icon_size = R2.ResourceIds.getId("notification_right_icon_size");
  public static final int notification_right_side_padding_top = R2.ResourceIds.getId("notification_right_side_padding_top");
  public static final int notification_small_icon_background_padding = R2.ResourceIds.getId("notification_small_icon_background_padding");
  public static final int notification_small_icon_size_as_large = R2.ResourceIds.getId("notification_small_icon_size_as_large");
  public static final int notification_subtext_size = R2.ResourceIds.getId("notification_subtext_size");
  public static final int notification_top_pad = R2.ResourceIds.getId("notification_top_pad");
  public static final int notification_top_pad_large_text = R2.ResourceIds.getId("notification_top_pad_large_text");
  /**
   * Each field stores only the int that getId returned for its name; turning it into a pixel size
   * or text size is left to the code that reads it.
   */
  public static final int sodk_editor_after_back_button = R2.ResourceIds.getId("sodk_editor_after_back_button");
  public static final int sodk_editor_after_back_button_phone = R2.ResourceIds.getId("sodk_editor_after_back_button_phone");
  public static final int sodk_editor_control_icon_height = R2.ResourceIds.getId("sodk_editor_control_icon_height");
  public static final int sodk_editor_control_icon_margin = R2.ResourceIds.getId("sodk_editor_control_icon_margin");
  public static final int sodk_editor_control_icon_padding = R2.ResourceIds.getId("sodk_editor_control_icon_padding");
  public static final int sodk_editor_control_icon_width = R2.ResourceIds.getId("sodk_editor_control_icon_width");
  public static final int sodk_editor_drag_slop = R2.ResourceIds.getId("sodk_editor_drag_slop");
  public static final int sodk_editor_explorer_grid_cell_height = R2.ResourceIds.getId("sodk_editor_explorer_grid_cell_height");
  public static final int sodk_editor_explorer_grid_cell_textpadding = R2.ResourceIds.getId("sodk_editor_explorer_grid_cell_textpadding");
  public static final int sodk_editor_explorer_grid_cell_textsize = R2.ResourceIds.getId("sodk_editor_explorer_grid_cell_textsize");
  public static final int sodk_editor_explorer_grid_image_height = R2.ResourceIds.getId("sodk_editor_explorer_grid_image_height");
  public static final int sodk_editor_hruler_base_size = R2.ResourceIds.getId("sodk_editor_hruler_base_size");
  public static final int sodk_editor_menu_popup_radius = R2.ResourceIds.getId("sodk_editor_menu_popup_radius");
  public static final int sodk_editor_note_editor_width = R2.ResourceIds.getId("sodk_editor_note_editor_width");
  public static final int sodk_editor_search_clear_button_size = R2.ResourceIds.getId("sodk_editor_search_clear_button_size");
  public static final int sodk_editor_search_icon_size = R2.ResourceIds.getId("sodk_editor_search_icon_size");
  public static final int sodk_editor_slider_thumb_radius = R2.ResourceIds.getId("sodk_editor_slider_thumb_radius");
  public static final int sodk_editor_slider_track_width = R2.ResourceIds.getId("sodk_editor_slider_track_width");
  public static final int sodk_editor_so_button_h_padding = R2.ResourceIds.getId("sodk_editor_so_button_h_padding");
  public static final int sodk_editor_so_button_text_size = R2.ResourceIds.getId("sodk_editor_so_button_text_size");
  public static final int sodk_editor_tab_radius = R2.ResourceIds.getId("sodk_editor_tab_radius");
  public static final int sodk_editor_thumbnail_size = R2.ResourceIds.getId("sodk_editor_thumbnail_size");
  public static final int sodk_editor_toc_offsetx = R2.ResourceIds.getId("sodk_editor_toc_offsetx");
  public static final int sodk_editor_toc_offsety = R2.ResourceIds.getId("sodk_editor_toc_offsety");
  public static final int sodk_editor_toolbar_v_padding = R2.ResourceIds.getId("sodk_editor_toolbar_v_padding");
  public static final int sodk_editor_vruler_base_size = R2.ResourceIds.getId("sodk_editor_vruler_base_size");
  /**
   * Adding an entry adds one more getId call to class initialization, and its string must equal
   * the new field name, as on every line above.
   */
  public static final int tooltip_corner_radius = R2.ResourceIds.getId("tooltip_corner_radius");
  public static final int tooltip_horizontal_padding = R2.ResourceIds.getId("tooltip_horizontal_padding");
  public static final int tooltip_margin = R2.ResourceIds.getId("tooltip_margin");
  public static final int tooltip_precise_anchor_extra_offset = R2.ResourceIds.getId("tooltip_precise_anchor_extra_offset");
  public static final int tooltip_precise_anchor_threshold = R2.ResourceIds.getId("tooltip_precise_anchor_threshold");
  public static final int tooltip_vertical_padding = R2.ResourceIds.getId("tooltip_vertical_padding");
  public static final int tooltip_y_offset_non_touch = R2.ResourceIds.getId("tooltip_y_offset_non_touch");
  public static final int tooltip_y_offset_touch = R2.ResourceIds.getId("tooltip_y_offset_touch");

  /**
   * Private and empty, so DimenIds is never instantiated and serves only as a holder for the
   * static ids.
   */
  private DimenIds() {}
}
