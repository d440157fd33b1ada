/*
 * Gives int drawable resource IDs field names, so code can refer to images by name instead of by
 * raw number. Nearly every field is a static final set from an int literal, which makes it a
 * compile-time constant that the Java compiler copies into each class that reads it. The two group
 * fields are the exception: they are declared blank and assigned in the static initializer, so
 * their values are read from this class at run time. Fields appear in no particular order, so look
 * them up by name. The private constructor leaves the class as a holder of static values only.
 */
package app.res;

/**
 * 图片资源ID索引
 */
public final class DrawableIds {
    /**
     * Because this initializer is an int literal, the field is a constant variable. Callers
     * compiled against it hold the number 2131230860 itself, so a change here reaches them only
     * after they are recompiled. It may also appear as a switch case label or an annotation
     * element value.
     */
    public static final int abc_text_cursor_material = 2131230860;
    public static final int abc_textfield_default_mtrl_alpha = 2131230865;
    public static final int abc_control_background_material = 2131230809;
    public static final int abc_cab_background_internal_bg = 2131230806;
    public static final int abc_list_selector_disabled_holo_dark = 2131230835;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230813;
    public static final int abc_edit_text_material = 2131230811;
    /**
     * The dark and light tooltip frames are one apart: 2131232711 here and 2131232712 further
     * down. Other pairs show the same dark-then-light order, such as ic_dialog_close_dark at
     * 2131231525 and ic_dialog_close_light at 2131231526.
     */
    public static final int tooltip_frame_dark = 2131232711;
    public static final int abc_dialog_material_background = 2131230810;
    public static final int notification_icon_background = 2131232431;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230808;
    public static final int ic_dialog_close_light = 2131231526;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230867;
    public static final int abc_list_focused_holo = 2131230829;
    /**
     * Radio and check transition frames carry a frame suffix. Here _000 is 2131230802 and the
     * matching _015 further down is 2131230803, so the two stored frames take adjacent values even
     * though their suffixes are fifteen apart.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230802;
    public static final int abc_tab_indicator_material = 2131230858;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230815;
    public static final int abc_switch_track_mtrl_alpha = 2131230857;
    public static final int abc_list_divider_material = 2131230827;
    public static final int abc_list_divider_mtrl_alpha = 2131230828;
    public static final int abc_btn_default_mtrl_shape = 2131230799;
    public static final int abc_list_selector_background_transition_holo_light = 2131230834;
    public static final int mr_dialog_material_background_dark = 2131232380;
    /**
     * The connected animation frames 00 to 30 each have a dark and a light form. The shown values
     * put frame n dark at 2131231660 + 2n and its light form one higher. For example, frame 11
     * gives 2131231682 dark and 2131231683 light, and frame 30 light ends the run at 2131231721,
     * 62 values in all.
     */
    public static final int ic_mr_button_connected_11_light = 2131231683;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230797;
    public static final int abc_spinner_textfield_background_material = 2131230853;
    public static final int notification_template_icon_bg = 2131232433;
    public static final int abc_list_pressed_holo_light = 2131230832;
    public static final int ic_mr_button_connected_06_dark = 2131231672;
    public static final int abc_ic_search_api_material = 2131230823;
    public static final int abc_cab_background_top_material = 2131230807;
    public static final int abc_ratingbar_indicator_material = 2131230841;
    public static final int notification_template_icon_low_bg = 2131232434;
    public static final int abc_item_background_holo_light = 2131230826;
    public static final int ic_dialog_close_dark = 2131231525;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230844;
    public static final int ic_mr_button_grey = 2131231788;
    public static final int ic_media_play_dark = 2131231642;
    /**
     * Expand frames 00 to 15 take 2131231583 through 2131231598, so frame 06 is 2131231583 + 6 =
     * 2131231589. The collapse frames take the sixteen values just below, from 2131231567 for
     * frame 00 to 2131231582 for frame 15.
     */
    public static final int ic_group_expand_06 = 2131231589;
    public static final int abc_vector_test = 2131230869;
    public static final int abc_item_background_holo_dark = 2131230825;
    public static final int ic_mr_button_connected_16_dark = 2131231692;
    /**
     * The mr_button family takes six values in a row: connected dark and light at 2131232372 and
     * 2131232373, connecting dark and light at 2131232374 and 2131232375, and plain dark and light
     * at 2131232376 and 2131232377.
     */
    public static final int mr_button_connected_light = 2131232373;
    public static final int ic_audiotrack_light = 2131231273;
    public static final int ic_mr_button_connected_25_light = 2131231711;
    public static final int notification_action_background = 2131232423;
    public static final int ic_group_expand_12 = 2131231595;
    public static final int ic_group_expand_03 = 2131231586;
    /**
     * The connecting frames follow straight after the connected run. Frame 00 dark is 2131231722,
     * one past connected frame 30 light, and frame 30 light is 2131231783. That is again 62
     * values, with dark at even offsets from the start and light at odd ones.
     */
    public static final int ic_mr_button_connecting_00_light = 2131231723;
    public static final int ic_group_expand_00 = 2131231583;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230864;
    public static final int ic_mr_button_connecting_20_dark = 2131231762;
    public static final int ic_media_stop_light = 2131231645;
    public static final int ic_mr_button_connected_27_light = 2131231715;
    public static final int ic_audiotrack_dark = 2131231272;
    /**
     * Collapse frame 04 is 2131231567 + 4 = 2131231571. The fields of one sequence are scattered
     * through the file, so when editing a frame, find it by name rather than by its place in the
     * list.
     */
    public static final int ic_group_collapse_04 = 2131231571;
    public static final int abc_textfield_search_material = 2131230868;
    public static final int abc_list_selector_holo_light = 2131230838;
    public static final int notify_panel_notification_icon_bg = 2131232436;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230796;
    public static final int abc_spinner_mtrl_am_alpha = 2131230852;
    public static final int ic_mr_button_connected_29_light = 2131231719;
    public static final int ic_mr_button_connected_10_dark = 2131231680;
    public static final int mr_dialog_close_dark = 2131232378;
    public static final int abc_ratingbar_material = 2131230842;
    public static final int abc_btn_check_material = 2131230794;
    /**
     * The mr_media fields run pause, play, stop, each dark then light. Pause dark here is
     * 2131232384, so play dark is 2131232386 and stop light is 2131232389.
     */
    public static final int mr_media_play_dark = 2131232386;
    public static final int ic_group_collapse_09 = 2131231576;
    public static final int abc_ic_ab_back_material = 2131230812;
    public static final int abc_seekbar_track_material = 2131230851;
    public static final int mr_dialog_material_background_light = 2131232381;
    public static final int mr_button_dark = 2131232376;
    public static final int ic_mr_button_connected_15_light = 2131231691;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230847;
    public static final int ic_mr_button_connecting_23_light = 2131231769;
    public static final int abc_seekbar_thumb_material = 2131230849;
    public static final int ic_mr_button_connecting_26_dark = 2131231774;
    public static final int ic_mr_button_connecting_30_dark = 2131231782;
    public static final int ic_mr_button_connecting_11_dark = 2131231744;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230818;
    public static final int ic_mr_button_connecting_00_dark = 2131231722;
    public static final int ic_mr_button_connected_01_light = 2131231663;
    public static final int ic_mr_button_connecting_02_light = 2131231727;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230821;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230839;
    public static final int ic_group_expand_05 = 2131231588;
    /**
     * The volume-type icons do not all follow the dark-then-light pairing. Speaker dark is
     * 2131231975 and speaker light is 2131231978, with the two speaker-group forms at 2131231976
     * and 2131231977 between them. So never derive a light ID by adding one to a dark ID without
     * checking the literals.
     */
    public static final int ic_vol_type_speaker_light = 2131231978;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230866;
    public static final int ic_mr_button_connected_19_light = 2131231699;
    public static final int abc_ic_menu_overflow_material = 2131230819;
    public static final int ic_mr_button_connected_07_light = 2131231675;
    public static final int ic_group_expand_15 = 2131231598;
    public static final int ic_mr_button_connected_09_dark = 2131231678;
    public static final int ic_mr_button_connected_28_light = 2131231717;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230791;
    public static final int ic_mr_button_connected_06_light = 2131231673;
    public static final int ic_mr_button_connected_24_light = 2131231709;
    public static final int abc_switch_thumb_material = 2131230856;
    public static final int ic_vol_type_speaker_group_light = 2131231977;
    public static final int ic_mr_button_connected_26_dark = 2131231712;
    public static final int ic_mr_button_connected_07_dark = 2131231674;
    public static final int ic_group_expand_10 = 2131231593;
    public static final int abc_btn_radio_material = 2131230800;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230845;
    public static final int ic_mr_button_connected_30_dark = 2131231720;
    public static final int abc_seekbar_tick_mark_material = 2131230850;
    public static final int ic_media_stop_dark = 2131231644;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230846;
    public static final int ic_mr_button_connecting_19_dark = 2131231760;
    public static final int ic_mr_button_connected_09_light = 2131231679;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230820;
    public static final int ic_group_collapse_12 = 2131231579;
    public static final int notification_bg_low_normal = 2131232426;
    public static final int abc_ic_clear_material = 2131230814;
    public static final int tooltip_frame_light = 2131232712;
    public static final int ic_mr_button_connecting_14_light = 2131231751;
    public static final int notification_bg = 2131232424;
    public static final int ic_mr_button_connecting_04_light = 2131231731;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230803;
    public static final int ic_mr_button_connected_23_dark = 2131231706;
    public static final int ic_group_collapse_01 = 2131231568;
    public static final int ic_mr_button_connecting_09_light = 2131231741;
    public static final int notification_bg_low = 2131232425;
    public static final int ic_vol_type_tv_light = 2131231980;
    public static final int ic_group_expand_11 = 2131231594;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230859;
    public static final int ic_vol_type_tv_dark = 2131231979;
    public static final int ic_group_expand_14 = 2131231597;
    public static final int ic_mr_button_connected_27_dark = 2131231714;
    public static final int abc_ic_voice_search_api_material = 2131230824;
    public static final int ic_mr_button_connecting_24_dark = 2131231770;
    public static final int mr_vol_type_audiotrack_light = 2131232391;
    /**
     * This field has no initializer, so it is a blank final and not a constant variable. The
     * compiler rejects the class unless the static block assigns it exactly once, and it cannot be
     * used as a switch case label or annotation element value.
     */
    public static final int mr_group_expand;
    public static final int ic_group_collapse_07 = 2131231574;
    public static final int ic_mr_button_connecting_06_light = 2131231735;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230822;
    public static final int mr_media_pause_dark = 2131232384;
    public static final int ic_group_collapse_10 = 2131231577;
    public static final int ic_mr_button_connected_16_light = 2131231693;
    public static final int ic_group_expand_01 = 2131231584;
    public static final int mr_button_connected_dark = 2131232372;
    public static final int ic_group_expand_07 = 2131231590;
    public static final int abc_btn_borderless_material = 2131230793;
    public static final int ic_mr_button_connecting_07_dark = 2131231736;
    public static final int ic_mr_button_connecting_04_dark = 2131231730;
    public static final int ic_media_pause_light = 2131231641;
    public static final int ic_group_expand_13 = 2131231596;
    public static final int ic_mr_button_connected_18_dark = 2131231696;
    public static final int ic_mr_button_connecting_19_light = 2131231761;
    public static final int notification_bg_normal_pressed = 2131232429;
    public static final int ic_mr_button_connected_20_light = 2131231701;
    public static final int ic_mr_button_connecting_21_dark = 2131231764;
    public static final int ic_mr_button_connected_04_light = 2131231669;
    public static final int ic_group_expand_09 = 2131231592;
    public static final int ic_group_collapse_02 = 2131231569;
    public static final int abc_list_longpressed_holo = 2131230830;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230817;
    public static final int ic_mr_button_connecting_08_dark = 2131231738;
    public static final int ic_mr_button_connecting_24_light = 2131231771;
    public static final int ic_mr_button_connected_08_dark = 2131231676;
    public static final int ic_media_play_light = 2131231643;
    public static final int mr_dialog_close_light = 2131232379;
    public static final int ic_mr_button_connecting_13_light = 2131231749;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230848;
    public static final int ic_mr_button_connecting_02_dark = 2131231726;
    /**
     * The state icons near here sit next to each other: disabled dark and light at 2131231784 and
     * 2131231785, disconnected dark here at 2131231786, disconnected light at 2131231787, and
     * ic_mr_button_grey right after at 2131231788.
     */
    public static final int ic_mr_button_disconnected_dark = 2131231786;
    public static final int ic_mr_button_connected_11_dark = 2131231682;
    public static final int ic_group_collapse_08 = 2131231575;
    /**
     * The switch transition frames are adjacent too: _00001 at 2131230804 and _00012 here at
     * 2131230805, as with the radio and check frames.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230805;
    public static final int ic_mr_button_connecting_09_dark = 2131231740;
    public static final int abc_list_pressed_holo_dark = 2131230831;
    public static final int ic_group_expand_08 = 2131231591;
    public static final int ic_group_collapse_13 = 2131231580;
    public static final int ic_mr_button_connected_00_light = 2131231661;
    public static final int abc_btn_colored_material = 2131230798;
    public static final int ic_mr_button_connected_08_light = 2131231677;
    public static final int abc_list_selector_holo_dark = 2131230837;
    public static final int ic_mr_button_connected_19_dark = 2131231698;
    public static final int ic_group_collapse_14 = 2131231581;
    public static final int notification_bg_normal = 2131232428;
    public static final int ic_mr_button_connected_02_dark = 2131231664;
    public static final int ic_mr_button_connected_12_light = 2131231685;
    public static final int ic_group_expand_02 = 2131231585;
    public static final int ic_mr_button_connected_10_light = 2131231681;
    public static final int ic_mr_button_connected_17_dark = 2131231694;
    public static final int ic_media_pause_dark = 2131231640;
    public static final int ic_mr_button_connecting_16_dark = 2131231754;
    public static final int ic_mr_button_connected_23_light = 2131231707;
    public static final int mr_button_connecting_light = 2131232375;
    public static final int mr_button_light = 2131232377;
    public static final int ic_mr_button_connecting_26_light = 2131231775;
    public static final int ic_mr_button_connecting_25_light = 2131231773;
    public static final int mr_button_connecting_dark = 2131232374;
    public static final int ic_mr_button_connecting_18_light = 2131231759;
    public static final int ic_mr_button_connected_30_light = 2131231721;
    public static final int ic_mr_button_connected_02_light = 2131231665;
    public static final int ic_group_expand_04 = 2131231587;
    public static final int ic_group_collapse_00 = 2131231567;
    public static final int ic_mr_button_connecting_25_dark = 2131231772;
    public static final int ic_mr_button_connected_12_dark = 2131231684;
    public static final int ic_mr_button_connecting_13_dark = 2131231748;
    public static final int ic_vol_type_speaker_dark = 2131231975;
    public static final int ic_group_collapse_11 = 2131231578;
    public static final int ic_mr_button_connected_18_light = 2131231697;
    public static final int ic_mr_button_connecting_06_dark = 2131231734;
    public static final int ic_mr_button_connected_13_dark = 2131231686;
    public static final int ic_mr_button_connected_15_dark = 2131231690;
    public static final int ic_mr_button_connected_29_dark = 2131231718;
    public static final int ic_mr_button_connected_22_dark = 2131231704;
    public static final int ic_vol_type_speaker_group_dark = 2131231976;
    public static final int ic_mr_button_connecting_22_dark = 2131231766;
    public static final int ic_group_collapse_03 = 2131231570;
    public static final int abc_popup_background_mtrl_mult = 2131230840;
    public static final int ic_mr_button_connected_14_light = 2131231689;
    public static final int ic_mr_button_connecting_14_dark = 2131231750;
    public static final int ic_mr_button_connected_14_dark = 2131231688;
    /**
     * Like mr_group_expand, this is a blank final assigned in the static block. Other classes read
     * it through a field access at run time instead of an inlined number, and that access makes
     * this class initialize before the first read completes.
     */
    public static final int mr_group_collapse;
    public static final int ic_mr_button_connected_25_dark = 2131231710;
    public static final int abc_action_bar_item_background_material = 2131230792;
    public static final int ic_group_collapse_06 = 2131231573;
    public static final int ic_mr_button_connecting_16_light = 2131231755;
    public static final int ic_mr_button_connecting_18_dark = 2131231758;
    public static final int ic_mr_button_connected_22_light = 2131231705;
    public static final int mr_media_stop_dark = 2131232388;
    public static final int ic_mr_button_connecting_27_light = 2131231777;
    public static final int ic_mr_button_connected_26_light = 2131231713;
    public static final int ic_mr_button_connected_28_dark = 2131231716;
    public static final int ic_mr_button_connected_17_light = 2131231695;
    public static final int ic_group_collapse_15 = 2131231582;
    public static final int ic_mr_button_connecting_29_dark = 2131231780;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230804;
    public static final int abc_ic_go_search_api_material = 2131230816;
    public static final int ic_group_collapse_05 = 2131231572;
    public static final int ic_mr_button_connecting_20_light = 2131231763;
    public static final int ic_mr_button_connecting_15_light = 2131231753;
    public static final int ic_mr_button_connecting_03_light = 2131231729;
    public static final int ic_mr_button_connecting_05_light = 2131231733;
    public static final int ic_mr_button_connected_01_dark = 2131231662;
    public static final int ic_mr_button_connecting_17_light = 2131231757;
    public static final int ic_mr_button_connecting_01_light = 2131231725;
    public static final int ic_mr_button_connecting_22_light = 2131231767;
    public static final int ic_mr_button_connecting_30_light = 2131231783;
    public static final int ic_mr_button_connecting_03_dark = 2131231728;
    public static final int ic_mr_button_connecting_29_light = 2131231781;
    public static final int ic_mr_button_connected_04_dark = 2131231668;
    public static final int ic_mr_button_connecting_11_light = 2131231745;
    public static final int ic_mr_button_connected_24_dark = 2131231708;
    public static final int ic_mr_button_connected_21_dark = 2131231702;
    public static final int ic_mr_button_connected_21_light = 2131231703;
    public static final int ic_mr_button_connected_13_light = 2131231687;
    public static final int ic_mr_button_connecting_01_dark = 2131231724;
    public static final int ic_mr_button_connecting_12_dark = 2131231746;
    public static final int ic_mr_button_connecting_10_light = 2131231743;
    public static final int ic_mr_button_connecting_05_dark = 2131231732;
    public static final int ic_mr_button_connected_03_light = 2131231667;
    public static final int ic_mr_button_connected_05_dark = 2131231670;
    public static final int ic_mr_button_connecting_07_light = 2131231737;
    public static final int ic_mr_button_connecting_28_dark = 2131231778;
    public static final int ic_mr_button_connecting_28_light = 2131231779;
    /**
     * The holo list selector transitions pair dark at 2131230833 with light at 2131230834. The
     * disabled selectors on the next line follow the same order, with light at 2131230836 and dark
     * at 2131230835.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230833;
    public static final int abc_list_selector_disabled_holo_light = 2131230836;
    public static final int abc_ratingbar_small_material = 2131230843;
    public static final int ic_mr_button_connected_00_dark = 2131231660;
    public static final int ic_mr_button_connected_03_dark = 2131231666;
    public static final int ic_mr_button_connected_05_light = 2131231671;
    public static final int ic_mr_button_connected_20_dark = 2131231700;
    public static final int ic_mr_button_connecting_08_light = 2131231739;
    public static final int ic_mr_button_connecting_10_dark = 2131231742;
    public static final int ic_mr_button_connecting_12_light = 2131231747;
    public static final int ic_mr_button_connecting_15_dark = 2131231752;
    public static final int ic_mr_button_connecting_17_dark = 2131231756;
    public static final int ic_mr_button_connecting_21_light = 2131231765;
    public static final int ic_mr_button_connecting_23_dark = 2131231768;
    public static final int ic_mr_button_connecting_27_dark = 2131231776;
    public static final int ic_mr_button_disabled_dark = 2131231784;
    public static final int ic_mr_button_disabled_light = 2131231785;
    public static final int ic_mr_button_disconnected_light = 2131231787;
    public static final int mr_media_pause_light = 2131232385;
    public static final int mr_media_play_light = 2131232387;
    public static final int mr_media_stop_light = 2131232389;
    public static final int mr_vol_type_audiotrack_dark = 2131232390;
    public static final int notification_bg_low_pressed = 2131232427;
    /**
     * This is the last literal-initialized field. At 2131232435 it sits one below
     * notify_panel_notification_icon_bg at 2131232436 and one above
     * notification_template_icon_low_bg at 2131232434.
     */
    public static final int notification_tile_bg = 2131232435;

    static {
        // Runs once, when the class is initialized. Both assignments are required, because a blank
        // static final that is left unassigned or assigned twice fails to compile. Collapse gets
        // 2131232382 and expand gets 2131232383, between mr_dialog_material_background_light at
        // 2131232381 and mr_media_pause_dark at 2131232384.
        mr_group_collapse = 2131232382;
        // The order of these two assignments does not matter, since neither reads the other. Code
        // in this class that read mr_group_expand before this line ran would see 0, the default
        // for an int field.
        mr_group_expand = 2131232383;
    }

    /**
     * Private and empty, so no instance can be made from outside the class. Every member is
     * static, so an instance would carry no state.
     */
    private DrawableIds() {}
}
