/*
 * Holds a fixed table of named int constants, one per drawable name, and does nothing beyond
 * storing them. Most fields are initialized inline with literal values, so they are compile-time
 * constants that the Java compiler copies into any class that reads them. Four fields are blank
 * finals filled in by the static initializer, so callers read those values from this class at run
 * time. The values rise strictly from the first field to the last, with gaps, so no two fields
 * share a value. Callers only read the fields: the private constructor stops the class from being
 * instantiated, and the final modifier stops it from being subclassed.
 */
package com.seldelix.library;

/**
 * Every member is static, so the class serves only as a namespace. Each field is public, static
 * and final, so no field can be reassigned once class initialization has finished.
 */
public final class DrawableResourceIds {

    /**
     * Each inline literal here is a constant expression, so code elsewhere that reads this field
     * gets the number embedded at its own compile time. Changing a value in this class has no
     * effect on already-compiled callers until they are recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230791;
    public static final int abc_action_bar_item_background_material = 2131230792;
    public static final int abc_btn_borderless_material = 2131230793;
    public static final int abc_btn_check_material = 2131230794;
    public static final int abc_btn_check_material_anim = 2131230795;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230796;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230797;
    public static final int abc_btn_colored_material = 2131230798;
    public static final int abc_btn_default_mtrl_shape = 2131230799;
    public static final int abc_btn_radio_material = 2131230800;
    public static final int abc_btn_radio_material_anim = 2131230801;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230802;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230803;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230804;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230805;
    public static final int abc_cab_background_internal_bg = 2131230806;
    public static final int abc_cab_background_top_material = 2131230807;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230808;
    public static final int abc_control_background_material = 2131230809;
    public static final int abc_dialog_material_background = 2131230810;
    public static final int abc_edit_text_material = 2131230811;
    public static final int abc_ic_ab_back_material = 2131230812;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230813;
    public static final int abc_ic_clear_material = 2131230814;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230815;
    public static final int abc_ic_go_search_api_material = 2131230816;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230817;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230818;
    public static final int abc_ic_menu_overflow_material = 2131230819;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230820;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230821;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230822;
    public static final int abc_ic_search_api_material = 2131230823;
    public static final int abc_ic_voice_search_api_material = 2131230824;
    public static final int abc_item_background_holo_dark = 2131230825;
    public static final int abc_item_background_holo_light = 2131230826;
    public static final int abc_list_divider_material = 2131230827;
    public static final int abc_list_divider_mtrl_alpha = 2131230828;
    public static final int abc_list_focused_holo = 2131230829;
    public static final int abc_list_longpressed_holo = 2131230830;
    public static final int abc_list_pressed_holo_dark = 2131230831;
    public static final int abc_list_pressed_holo_light = 2131230832;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230833;
    public static final int abc_list_selector_background_transition_holo_light = 2131230834;
    public static final int abc_list_selector_disabled_holo_dark = 2131230835;
    public static final int abc_list_selector_disabled_holo_light = 2131230836;
    public static final int abc_list_selector_holo_dark = 2131230837;
    public static final int abc_list_selector_holo_light = 2131230838;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230839;
    public static final int abc_popup_background_mtrl_mult = 2131230840;
    public static final int abc_ratingbar_indicator_material = 2131230841;
    public static final int abc_ratingbar_material = 2131230842;
    public static final int abc_ratingbar_small_material = 2131230843;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230844;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230845;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230846;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230847;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230848;
    public static final int abc_seekbar_thumb_material = 2131230849;
    public static final int abc_seekbar_tick_mark_material = 2131230850;
    public static final int abc_seekbar_track_material = 2131230851;
    public static final int abc_spinner_mtrl_am_alpha = 2131230852;
    public static final int abc_spinner_textfield_background_material = 2131230853;
    public static final int abc_star_black_48dp = 2131230854;
    public static final int abc_star_half_black_48dp = 2131230855;
    public static final int abc_switch_thumb_material = 2131230856;
    public static final int abc_switch_track_mtrl_alpha = 2131230857;
    public static final int abc_tab_indicator_material = 2131230858;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230859;
    public static final int abc_text_cursor_material = 2131230860;
    public static final int abc_text_select_handle_left_mtrl = 2131230861;
    public static final int abc_text_select_handle_middle_mtrl = 2131230862;
    public static final int abc_text_select_handle_right_mtrl = 2131230863;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230864;
    public static final int abc_textfield_default_mtrl_alpha = 2131230865;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230866;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230867;
    public static final int abc_textfield_search_material = 2131230868;
    public static final int abc_vector_test = 2131230869;
    /**
     * The values are not contiguous: this field is two greater than the one before it. A value
     * therefore cannot be worked out by adding an offset to a neighbour's value; only the
     * ascending order holds across the table.
     */
    public static final int action_button_pressed = 2131230871;
    public static final int action_button_unpressed = 2131230872;
    public static final int avd_hide_password = 2131230889;
    public static final int avd_show_password = 2131230890;
    public static final int border_black = 2131230937;
    public static final int btn_checkbox_checked_mtrl = 2131230945;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230946;
    public static final int btn_checkbox_unchecked_mtrl = 2131230947;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230948;
    public static final int btn_radio_off_mtrl = 2131230949;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230950;
    public static final int btn_radio_on_mtrl = 2131230951;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230952;
    public static final int common_full_open_on_phone = 2131231086;
    public static final int common_google_signin_btn_icon_dark = 2131231087;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231088;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231089;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231090;
    public static final int common_google_signin_btn_icon_disabled = 2131231091;
    public static final int common_google_signin_btn_icon_light = 2131231092;
    public static final int common_google_signin_btn_icon_light_focused = 2131231093;
    public static final int common_google_signin_btn_icon_light_normal = 2131231094;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231095;
    public static final int common_google_signin_btn_text_dark = 2131231096;
    public static final int common_google_signin_btn_text_dark_focused = 2131231097;
    public static final int common_google_signin_btn_text_dark_normal = 2131231098;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231099;
    public static final int common_google_signin_btn_text_disabled = 2131231100;
    public static final int common_google_signin_btn_text_light = 2131231101;
    public static final int common_google_signin_btn_text_light_focused = 2131231102;
    public static final int common_google_signin_btn_text_light_normal = 2131231103;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231104;
    public static final int design_fab_background = 2131231157;
    public static final int design_ic_visibility = 2131231158;
    public static final int design_ic_visibility_off = 2131231159;
    public static final int design_password_eye = 2131231160;
    public static final int design_snackbar_background = 2131231161;
    public static final int googleg_disabled_color_18 = 2131231250;
    public static final int googleg_standard_color_18 = 2131231251;
    public static final int grx_close = 2131231257;
    /**
     * Declared without an initializer, this blank final must be assigned exactly once in the
     * static block below. The compiler rejects the class if that assignment is removed or
     * duplicated. Its value still falls between grx_close and the next field, which keeps the
     * ascending order intact.
     */
    public static final int grx_push_button_share;
    public static final int ic_baseline_arrow_back_ios_24 = 2131231447;
    public static final int ic_baseline_arrow_forward_ios_24 = 2131231448;
    public static final int ic_baseline_close_24 = 2131231449;
    /**
     * This is a blank final like grx_push_button_share. Its value, set in the static block, falls
     * between ic_baseline_close_24 and ic_baseline_play_arrow_24, one above the first.
     */
    public static final int ic_baseline_pause_24;
    /**
     * Also assigned in the static block. The single value between this one and
     * ic_baseline_pause_24 belongs to no field in this class.
     */
    public static final int ic_baseline_play_arrow_24;
    public static final int ic_baseline_play_circle_outline_24 = 2131231453;
    /**
     * Blank final assigned in the static block. Because it is not a compile-time constant, it
     * cannot serve as a case label in a switch statement or as an annotation element value. Its
     * inline-initialized neighbours can serve in both places.
     */
    public static final int ic_launcher;
    public static final int ic_mtrl_checked_circle = 2131231790;
    public static final int ic_mtrl_chip_checked_black = 2131231791;
    public static final int ic_mtrl_chip_checked_circle = 2131231792;
    public static final int ic_mtrl_chip_close_circle = 2131231793;
    public static final int material_ic_calendar_black_24dp = 2131232351;
    public static final int material_ic_clear_black_24dp = 2131232352;
    public static final int material_ic_edit_black_24dp = 2131232353;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232354;
    /**
     * Two values are skipped between the previous field and this one. As elsewhere in the table,
     * the ordering stays consistent but the spacing does not.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232357;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232358;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232359;
    public static final int mtrl_dialog_background = 2131232392;
    public static final int mtrl_dropdown_arrow = 2131232393;
    public static final int mtrl_ic_arrow_drop_down = 2131232394;
    public static final int mtrl_ic_arrow_drop_up = 2131232395;
    public static final int mtrl_ic_cancel = 2131232396;
    public static final int mtrl_ic_error = 2131232397;
    public static final int mtrl_popupmenu_background = 2131232399;
    public static final int mtrl_popupmenu_background_dark = 2131232400;
    public static final int mtrl_tabs_default_indicator = 2131232401;
    public static final int navigation_empty_icon = 2131232412;
    public static final int notification_action_background = 2131232423;
    public static final int notification_bg = 2131232424;
    public static final int notification_bg_low = 2131232425;
    public static final int notification_bg_low_normal = 2131232426;
    public static final int notification_bg_low_pressed = 2131232427;
    public static final int notification_bg_normal = 2131232428;
    public static final int notification_bg_normal_pressed = 2131232429;
    public static final int notification_icon_background = 2131232431;
    public static final int notification_template_icon_bg = 2131232433;
    public static final int notification_template_icon_low_bg = 2131232434;
    public static final int notification_tile_bg = 2131232435;
    public static final int notify_panel_notification_icon_bg = 2131232436;
    public static final int selector_action_button = 2131232635;
    public static final int test_custom_background = 2131232680;
    public static final int test_level_drawable = 2131232681;
    public static final int tooltip_frame_dark = 2131232711;
    /**
     * This is the last and largest value in the table. A field added after it in name order would
     * need a larger value to keep the strictly ascending order that holds from the first field
     * down to here.
     */
    public static final int tooltip_frame_light = 2131232712;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The static initializer runs once, when the class is first initialized, and that happens
        // before another class can read any of these four fields. Readers therefore see the
        // assigned numbers rather than the default zero. The order of the four assignments does
        // not matter, because none of them reads another field. Since these fields are not inlined
        // into callers, a new value assigned here reaches code that is already compiled without
        // that code being rebuilt.
        grx_push_button_share = 2131231258;
        ic_baseline_pause_24 = 2131231450;
        ic_baseline_play_arrow_24 = 2131231452;
        ic_launcher = 2131231624;
    }

    /**
     * Private and empty, so no code outside the class can create an instance. An instance would
     * carry no state in any case, since every field is static.
     */
    private DrawableResourceIds() {
    }
}
