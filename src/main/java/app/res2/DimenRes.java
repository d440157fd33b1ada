/*
 * Maps names to fixed int values in a holder that cannot be instantiated; it does nothing beyond
 * assigning these values. Most fields get their value in the declaration, so they are compile-time
 * constants, and the compiler copies them into every class that reads them. The two ayp_ size
 * fields are blank finals set in the trailing static block, so reads of them go through this class
 * at run time. Values rise in the same order as the alphabetically sorted names, in contiguous
 * runs separated by gaps.
 */
package app.res2;

public final class DimenRes {
    /**
     * The constructor is private and empty, so no instance can be created from outside; every
     * member is static.
     */
    private DimenRes() {
    }

    /**
     * This starts a run of 59 contiguous values, from 2131165844 here to 2131165902 at
     * abc_select_dialog_padding_start_material, each one above the field before it.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;

    public static final int abc_action_bar_content_inset_with_nav = 2131165845;

    public static final int abc_action_bar_default_height_material = 2131165846;

    public static final int abc_action_bar_default_padding_end_material = 2131165847;

    public static final int abc_action_bar_default_padding_start_material = 2131165848;

    public static final int abc_action_bar_elevation_material = 2131165849;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;

    public static final int abc_action_bar_stacked_max_height = 2131165853;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;

    public static final int abc_action_button_min_height_material = 2131165857;

    public static final int abc_action_button_min_width_material = 2131165858;

    public static final int abc_action_button_min_width_overflow_material = 2131165859;

    public static final int abc_alert_dialog_button_bar_height = 2131165860;

    public static final int abc_alert_dialog_button_dimen = 2131165861;

    public static final int abc_button_inset_horizontal_material = 2131165862;

    public static final int abc_button_inset_vertical_material = 2131165863;

    public static final int abc_button_padding_horizontal_material = 2131165864;

    public static final int abc_button_padding_vertical_material = 2131165865;

    public static final int abc_cascading_menus_min_smallest_width = 2131165866;

    public static final int abc_config_prefDialogWidth = 2131165867;

    public static final int abc_control_corner_material = 2131165868;

    public static final int abc_control_inset_material = 2131165869;

    public static final int abc_control_padding_material = 2131165870;

    public static final int abc_dialog_corner_radius_material = 2131165871;

    public static final int abc_dialog_fixed_height_major = 2131165872;

    public static final int abc_dialog_fixed_height_minor = 2131165873;

    public static final int abc_dialog_fixed_width_major = 2131165874;

    public static final int abc_dialog_fixed_width_minor = 2131165875;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;

    public static final int abc_dialog_list_padding_top_no_title = 2131165877;

    public static final int abc_dialog_min_width_major = 2131165878;

    public static final int abc_dialog_min_width_minor = 2131165879;

    public static final int abc_dialog_padding_material = 2131165880;

    public static final int abc_dialog_padding_top_material = 2131165881;

    public static final int abc_dialog_title_divider_material = 2131165882;

    public static final int abc_disabled_alpha_material_dark = 2131165883;

    public static final int abc_disabled_alpha_material_light = 2131165884;

    public static final int abc_dropdownitem_icon_width = 2131165885;

    public static final int abc_dropdownitem_text_padding_left = 2131165886;

    public static final int abc_dropdownitem_text_padding_right = 2131165887;

    public static final int abc_edit_text_inset_bottom_material = 2131165888;

    public static final int abc_edit_text_inset_horizontal_material = 2131165889;

    public static final int abc_edit_text_inset_top_material = 2131165890;

    public static final int abc_floating_window_z = 2131165891;

    public static final int abc_list_item_height_large_material = 2131165892;

    public static final int abc_list_item_height_material = 2131165893;

    public static final int abc_list_item_height_small_material = 2131165894;

    public static final int abc_list_item_padding_horizontal_material = 2131165895;

    public static final int abc_panel_menu_list_width = 2131165896;

    public static final int abc_progress_bar_height_material = 2131165897;

    public static final int abc_search_view_preferred_height = 2131165898;

    public static final int abc_search_view_preferred_width = 2131165899;

    public static final int abc_seekbar_track_background_height_material = 2131165900;

    public static final int abc_seekbar_track_progress_height_material = 2131165901;

    public static final int abc_select_dialog_padding_start_material = 2131165902;

    /**
     * The run breaks here because 2131165903 to 2131165905 are skipped, so a field's value can't
     * be worked out from its position in the list.
     */
    public static final int abc_switch_padding = 2131165906;

    public static final int abc_text_size_body_1_material = 2131165907;

    public static final int abc_text_size_body_2_material = 2131165908;

    public static final int abc_text_size_button_material = 2131165909;

    public static final int abc_text_size_caption_material = 2131165910;

    public static final int abc_text_size_display_1_material = 2131165911;

    public static final int abc_text_size_display_2_material = 2131165912;

    public static final int abc_text_size_display_3_material = 2131165913;

    public static final int abc_text_size_display_4_material = 2131165914;

    public static final int abc_text_size_headline_material = 2131165915;

    public static final int abc_text_size_large_material = 2131165916;

    public static final int abc_text_size_medium_material = 2131165917;

    public static final int abc_text_size_menu_header_material = 2131165918;

    public static final int abc_text_size_menu_material = 2131165919;

    public static final int abc_text_size_small_material = 2131165920;

    public static final int abc_text_size_subhead_material = 2131165921;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165922;

    public static final int abc_text_size_title_material = 2131165923;

    /**
     * This ends the second run at 2131165924. The next value, 2131165933, goes to ayp_12sp in the
     * static block.
     */
    public static final int abc_text_size_title_material_toolbar = 2131165924;

    /**
     * It is declared without a value, so the static block below must assign it exactly once or the
     * class won't compile. Because it is not a constant expression it can't be a switch case label
     * or an annotation argument. Reading it triggers initialization of this class, unlike reading
     * the constants around it.
     */
    public static final int ayp_12sp;

    /**
     * Follows the same blank-final pattern as ayp_12sp. Its value, 2131165934, sits directly
     * between ayp_12sp at 2131165933 and the next field at 2131165935.
     */
    public static final int ayp_8dp;

    /**
     * 2131165935 continues the run begun by the two static-block fields, and the run ends at
     * 2131165937 two fields down.
     */
    public static final int ayp_menu_dialog_container_margin = 2131165935;

    public static final int ayp_menu_item_padding = 2131165936;

    public static final int ayp_menu_item_text_size = 2131165937;

    /**
     * The values jump to 2131165998, and the compat_ fields that follow are contiguous up to
     * 2131166004.
     */
    public static final int compat_button_inset_horizontal_material = 2131165998;

    public static final int compat_button_inset_vertical_material = 2131165999;

    public static final int compat_button_padding_horizontal_material = 2131166000;

    public static final int compat_button_padding_vertical_material = 2131166001;

    public static final int compat_control_corner_material = 2131166002;

    public static final int compat_notification_large_icon_max_height = 2131166003;

    public static final int compat_notification_large_icon_max_width = 2131166004;

    /**
     * Another jump, to 2131166200 and 2131166201 for the two disabled_ fields.
     */
    public static final int disabled_alpha_material_dark = 2131166200;

    public static final int disabled_alpha_material_light = 2131166201;

    /**
     * A short run from 2131166213 to 2131166215.
     */
    public static final int fastscroll_default_thickness = 2131166213;

    public static final int fastscroll_margin = 2131166214;

    public static final int fastscroll_minimum_range = 2131166215;

    /**
     * Seven contiguous values, 2131166220 to 2131166226, span the highlight_ and hint_ fields.
     */
    public static final int highlight_alpha_material_colored = 2131166220;

    public static final int highlight_alpha_material_dark = 2131166221;

    public static final int highlight_alpha_material_light = 2131166222;

    public static final int hint_alpha_material_dark = 2131166223;

    public static final int hint_alpha_material_light = 2131166224;

    public static final int hint_pressed_alpha_material_dark = 2131166225;

    public static final int hint_pressed_alpha_material_light = 2131166226;

    /**
     * Three contiguous values, 2131166238 to 2131166240.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166238;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166239;

    public static final int item_touch_helper_swipe_escape_velocity = 2131166240;

    /**
     * Fifteen contiguous values, from 2131166500 here to 2131166514 at
     * notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131166500;

    public static final int notification_action_text_size = 2131166501;

    public static final int notification_big_circle_margin = 2131166502;

    public static final int notification_content_margin_start = 2131166503;

    public static final int notification_large_icon_height = 2131166504;

    public static final int notification_large_icon_width = 2131166505;

    public static final int notification_main_column_padding_top = 2131166506;

    public static final int notification_media_narrow_margin = 2131166507;

    public static final int notification_right_icon_size = 2131166508;

    public static final int notification_right_side_padding_top = 2131166509;

    public static final int notification_small_icon_background_padding = 2131166510;

    public static final int notification_small_icon_size_as_large = 2131166511;

    public static final int notification_subtext_size = 2131166512;

    public static final int notification_top_pad = 2131166513;

    public static final int notification_top_pad_large_text = 2131166514;

    /**
     * The last run covers 2131166599 to 2131166606, so tooltip_y_offset_touch holds the largest
     * value in the class.
     */
    public static final int tooltip_corner_radius = 2131166599;

    public static final int tooltip_horizontal_padding = 2131166600;

    public static final int tooltip_margin = 2131166601;

    public static final int tooltip_precise_anchor_extra_offset = 2131166602;

    public static final int tooltip_precise_anchor_threshold = 2131166603;

    public static final int tooltip_vertical_padding = 2131166604;

    public static final int tooltip_y_offset_non_touch = 2131166605;

    public static final int tooltip_y_offset_touch = 2131166606;

    static {
        // This runs once, when the class is initialized, and these two fields keep the values from
        // then on. A change to any constant declared with an initializer above reaches only
        // classes recompiled against it, since they hold a copy. A change to these two is seen by
        // every reader at run time.
        ayp_12sp = 2131165933;
        ayp_8dp = 2131165934;
    }
}
