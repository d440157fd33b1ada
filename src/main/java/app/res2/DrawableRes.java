/*
 * Holds named int values in a class that cannot be instantiated; it does nothing beyond assigning
 * them. Fields given a value in their declaration are compile-time constants that the compiler
 * copies into each class reading them. The four ayp_ icon fields are blank finals set in the
 * static block at the end, so reads of those go through this class at run time. Names are sorted
 * alphabetically and values rise with them, in contiguous runs broken by gaps.
 */
package app.res2;

public final class DrawableRes {
    /**
     * The constructor is private and empty, so the class is never instantiated from outside; all
     * of its members are static.
     */
    private DrawableRes() {
    }

    /**
     * This starts a run of 63 contiguous values, from 2131230791 here to 2131230853 at
     * abc_spinner_textfield_background_material.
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

    /**
     * 2131230854 and 2131230855 are skipped. The run resumes at 2131230856 and reaches 2131230860
     * at abc_text_cursor_material.
     */
    public static final int abc_switch_thumb_material = 2131230856;

    public static final int abc_switch_track_mtrl_alpha = 2131230857;

    public static final int abc_tab_indicator_material = 2131230858;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230859;

    public static final int abc_text_cursor_material = 2131230860;

    /**
     * Three more values, 2131230861 to 2131230863, are skipped before this one, so neighbouring
     * fields aren't always one apart.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230864;

    public static final int abc_textfield_default_mtrl_alpha = 2131230865;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230866;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230867;

    public static final int abc_textfield_search_material = 2131230868;

    /**
     * This ends the abc_ fields at 2131230869. The next value, 2131230893, is 24 higher.
     */
    public static final int abc_vector_test = 2131230869;

    /**
     * This starts ten contiguous ayp_ values, 2131230893 to 2131230902, that include the four
     * static-block fields. For example, ayp_ic_menu_24dp at 2131230898 sits between the
     * fullscreen-exit field at 2131230897 and the pause field at 2131230899.
     */
    public static final int ayp_background_item_selected = 2131230893;

    public static final int ayp_drop_shadow_bottom = 2131230894;

    public static final int ayp_drop_shadow_top = 2131230895;

    /**
     * This blank final is assigned in the static block. It is not a constant, so callers read it
     * from this class at run time instead of holding a copy, and it can't serve as a switch case
     * label.
     */
    public static final int ayp_ic_fullscreen_24dp;

    public static final int ayp_ic_fullscreen_exit_24dp;

    /**
     * It is declared with its value, so it stays a compile-time constant even though its
     * neighbours on both sides are not.
     */
    public static final int ayp_ic_menu_24dp = 2131230898;

    /**
     * Follows the same pattern as the two fullscreen fields, and together with ayp_ic_play_36dp it
     * takes 2131230899 and 2131230900.
     */
    public static final int ayp_ic_pause_36dp;

    public static final int ayp_ic_play_36dp;

    public static final int ayp_ic_youtube_24dp = 2131230901;

    public static final int ayp_shape_rounded_corners = 2131230902;

    /**
     * Eight contiguous values, 2131230945 to 2131230952.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230945;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230946;

    public static final int btn_checkbox_unchecked_mtrl = 2131230947;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230948;

    public static final int btn_radio_off_mtrl = 2131230949;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230950;

    public static final int btn_radio_on_mtrl = 2131230951;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230952;

    /**
     * 2131232423 to 2131232429 are contiguous. After that the list skips 2131232430 and
     * 2131232432, which gives notification_icon_background 2131232431 and
     * notification_template_icon_bg 2131232433.
     */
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

    /**
     * The last two values, 2131232711 and 2131232712, are the largest in the class.
     */
    public static final int tooltip_frame_dark = 2131232711;

    public static final int tooltip_frame_light = 2131232712;

    static {
        // This runs once, at class initialization, and assigns each of the four blank finals
        // exactly once. Leaving out or repeating an assignment is a compile error because they are
        // final. Changing these values reaches every reader without recompiling it, unlike the
        // constants above.
        ayp_ic_fullscreen_24dp = 2131230896;
        ayp_ic_fullscreen_exit_24dp = 2131230897;
        ayp_ic_pause_36dp = 2131230899;
        ayp_ic_play_36dp = 2131230900;
    }
}
