/*
 * Holds named int constants in a class that cannot be instantiated. Six of them are blank finals
 * set in the static block, so readers load them from the field at run time. All the others have
 * constant initializers, so the compiler copies their numbers into any class that reads them.
 * Values mostly rise by one from field to field. The order of declaration does not follow numeric
 * order.
 */
package app.res;

/**
 * The class is final and its only constructor is private, so it carries nothing but static fields.
 */
public final class Dimens {

    private Dimens() {
        // Empty
    }

    /**
     * This is a blank final with no initializer; it, and the five fields after it, are assigned
     * exactly once in the static block below, which compilation requires. Because of that it is
     * not a constant expression and cannot be used as a switch case label.
     */
    public static final int mr_controller_volume_group_list_item_height;

    public static final int mr_controller_volume_group_list_item_icon_size;

    public static final int mr_controller_volume_group_list_max_height;

    public static final int mr_controller_volume_group_list_padding_top;

    public static final int mr_dialog_fixed_width_major;

    public static final int mr_dialog_fixed_width_minor;

    // Assigned at class initialization so they are not inlined as compile-time constants
    static {
        // These assignments run once, when Dimens is first initialized. Values run from 0x7f07045a
        // up by one per field to 0x7f07045f for mr_dialog_fixed_width_minor.
        mr_controller_volume_group_list_item_height = 0x7f07045a;
        mr_controller_volume_group_list_item_icon_size = 0x7f07045b;
        mr_controller_volume_group_list_max_height = 0x7f07045c;
        mr_controller_volume_group_list_padding_top = 0x7f07045d;
        mr_dialog_fixed_width_major = 0x7f07045e;
        mr_dialog_fixed_width_minor = 0x7f07045f;
    }

    /**
     * From here on each initializer is a compile-time constant. A class that reads, say,
     * notification_action_icon_size gets 0x7f070524 built into its own code, so changing the
     * number here has no effect there until that class is recompiled.
     */
    public static final int notification_action_icon_size = 0x7f070524;

    public static final int notification_action_text_size = 0x7f070525;

    public static final int notification_big_circle_margin = 0x7f070526;

    public static final int notification_content_margin_start = 0x7f070527;

    public static final int notification_large_icon_height = 0x7f070528;

    public static final int notification_large_icon_width = 0x7f070529;

    public static final int notification_main_column_padding_top = 0x7f07052a;

    public static final int notification_media_narrow_margin = 0x7f07052b;

    public static final int notification_right_icon_size = 0x7f07052c;

    public static final int notification_right_side_padding_top = 0x7f07052d;

    public static final int notification_small_icon_background_padding = 0x7f07052e;

    public static final int notification_small_icon_size_as_large = 0x7f07052f;

    public static final int notification_subtext_size = 0x7f070530;

    public static final int notification_top_pad = 0x7f070531;

    /**
     * The notification run is fifteen fields covering 0x7f070524 through 0x7f070532 with no gaps.
     */
    public static final int notification_top_pad_large_text = 0x7f070532;

    /**
     * The abc run starts at 0x7f070294, below both earlier groups, so place a new field by name
     * group rather than by numeric order.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070294;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;

    public static final int abc_action_bar_default_height_material = 0x7f070296;

    public static final int abc_action_bar_default_padding_end_material = 0x7f070297;

    public static final int abc_action_bar_default_padding_start_material = 0x7f070298;

    public static final int abc_action_bar_elevation_material = 0x7f070299;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;

    public static final int abc_action_bar_stacked_max_height = 0x7f07029d;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07029e;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;

    public static final int abc_action_button_min_height_material = 0x7f0702a1;

    public static final int abc_action_button_min_width_material = 0x7f0702a2;

    public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;

    public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;

    public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;

    public static final int abc_button_inset_horizontal_material = 0x7f0702a6;

    public static final int abc_button_inset_vertical_material = 0x7f0702a7;

    public static final int abc_button_padding_horizontal_material = 0x7f0702a8;

    public static final int abc_button_padding_vertical_material = 0x7f0702a9;

    public static final int abc_cascading_menus_min_smallest_width = 0x7f0702aa;

    public static final int abc_config_prefDialogWidth = 0x7f0702ab;

    public static final int abc_control_corner_material = 0x7f0702ac;

    public static final int abc_control_inset_material = 0x7f0702ad;

    public static final int abc_control_padding_material = 0x7f0702ae;

    public static final int abc_dialog_corner_radius_material = 0x7f0702af;

    public static final int abc_dialog_fixed_height_major = 0x7f0702b0;

    public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;

    public static final int abc_dialog_fixed_width_major = 0x7f0702b2;

    public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;

    public static final int abc_dialog_min_width_major = 0x7f0702b6;

    public static final int abc_dialog_min_width_minor = 0x7f0702b7;

    public static final int abc_dialog_padding_material = 0x7f0702b8;

    public static final int abc_dialog_padding_top_material = 0x7f0702b9;

    public static final int abc_dialog_title_divider_material = 0x7f0702ba;

    public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;

    public static final int abc_disabled_alpha_material_light = 0x7f0702bc;

    public static final int abc_dropdownitem_icon_width = 0x7f0702bd;

    public static final int abc_dropdownitem_text_padding_left = 0x7f0702be;

    public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;

    public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;

    public static final int abc_edit_text_inset_top_material = 0x7f0702c2;

    public static final int abc_floating_window_z = 0x7f0702c3;

    /**
     * The values jump here from 0x7f0702c3 to 0x7f0702c7, so 0x7f0702c4 to 0x7f0702c6 are held by
     * no field in this class.
     */
    public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;

    public static final int abc_panel_menu_list_width = 0x7f0702c8;

    public static final int abc_progress_bar_height_material = 0x7f0702c9;

    public static final int abc_search_view_preferred_height = 0x7f0702ca;

    public static final int abc_search_view_preferred_width = 0x7f0702cb;

    public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;

    public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;

    public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;

    /**
     * The values jump again, from 0x7f0702ce to 0x7f0702d2, skipping three numbers.
     */
    public static final int abc_switch_padding = 0x7f0702d2;

    public static final int abc_text_size_body_1_material = 0x7f0702d3;

    public static final int abc_text_size_body_2_material = 0x7f0702d4;

    public static final int abc_text_size_button_material = 0x7f0702d5;

    public static final int abc_text_size_caption_material = 0x7f0702d6;

    public static final int abc_text_size_display_1_material = 0x7f0702d7;

    public static final int abc_text_size_display_2_material = 0x7f0702d8;

    public static final int abc_text_size_display_3_material = 0x7f0702d9;

    public static final int abc_text_size_display_4_material = 0x7f0702da;

    public static final int abc_text_size_headline_material = 0x7f0702db;

    public static final int abc_text_size_large_material = 0x7f0702dc;

    public static final int abc_text_size_medium_material = 0x7f0702dd;

    public static final int abc_text_size_menu_header_material = 0x7f0702de;

    public static final int abc_text_size_menu_material = 0x7f0702df;

    public static final int abc_text_size_small_material = 0x7f0702e0;

    public static final int abc_text_size_subhead_material = 0x7f0702e1;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702e2;

    public static final int abc_text_size_title_material = 0x7f0702e3;

    public static final int abc_text_size_title_material_toolbar = 0x7f0702e4;

    /**
     * The compat run is seven consecutive values, 0x7f07032e to 0x7f070334.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07032e;

    public static final int compat_button_inset_vertical_material = 0x7f07032f;

    public static final int compat_button_padding_horizontal_material = 0x7f070330;

    public static final int compat_button_padding_vertical_material = 0x7f070331;

    public static final int compat_control_corner_material = 0x7f070332;

    public static final int compat_notification_large_icon_max_height = 0x7f070333;

    public static final int compat_notification_large_icon_max_width = 0x7f070334;

    /**
     * This name matches abc_disabled_alpha_material_dark apart from its prefix, but the value
     * differs (0x7f0703f8 against 0x7f0702bb). The same holds for the mr and abc dialog width
     * names, so the prefix matters when picking a field.
     */
    public static final int disabled_alpha_material_dark = 0x7f0703f8;

    public static final int disabled_alpha_material_light = 0x7f0703f9;

    public static final int fastscroll_default_thickness = 0x7f070405;

    public static final int fastscroll_margin = 0x7f070406;

    public static final int fastscroll_minimum_range = 0x7f070407;

    /**
     * The highlight values 0x7f07040c to 0x7f07040e run straight on into the hint values, which
     * end at 0x7f070412.
     */
    public static final int highlight_alpha_material_colored = 0x7f07040c;

    public static final int highlight_alpha_material_dark = 0x7f07040d;

    public static final int highlight_alpha_material_light = 0x7f07040e;

    public static final int hint_alpha_material_dark = 0x7f07040f;

    public static final int hint_alpha_material_light = 0x7f070410;

    public static final int hint_pressed_alpha_material_dark = 0x7f070411;

    public static final int hint_pressed_alpha_material_light = 0x7f070412;

    /**
     * After a jump from 0x7f070412, the three item_touch_helper values run 0x7f07041e to
     * 0x7f070420.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07041e;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07041f;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070420;

    /**
     * The tooltip run holds the highest numbers in the class: eight fields from 0x7f070587 to
     * 0x7f07058e.
     */
    public static final int tooltip_corner_radius = 0x7f070587;

    public static final int tooltip_horizontal_padding = 0x7f070588;

    public static final int tooltip_margin = 0x7f070589;

    public static final int tooltip_precise_anchor_extra_offset = 0x7f07058a;

    public static final int tooltip_precise_anchor_threshold = 0x7f07058b;

    public static final int tooltip_vertical_padding = 0x7f07058c;

    public static final int tooltip_y_offset_non_touch = 0x7f07058d;

    public static final int tooltip_y_offset_touch = 0x7f07058e;
}
