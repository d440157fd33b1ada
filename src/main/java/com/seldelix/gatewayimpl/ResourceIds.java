/*
 * Holds int identifiers for string resources as public static final fields, for code that looks
 * strings up through a Context. Some fields carry their value in the declaration and so are
 * compile-time constants. The others are blank finals that get their values in the static block.
 * Each value must match the id the resource system assigns to the same name in the packaged app,
 * or lookups return the wrong string or none.
 */
package com.seldelix.gatewayimpl;

/**
 * String resource ids.
 */
public final class ResourceIds {

  /**
   * The constructor is empty and private because the class only carries static fields, so no
   * instance is ever needed.
   */
  private ResourceIds() {

  }

  /**
   * Fields initialised in their declaration are compile-time constants, so javac copies the number
   * into every class that reads them. Changing one here has no effect on those classes until they
   * are recompiled too.
   */
  public static final int abc_action_bar_home_description = 2131951651;

  public static final int abc_action_bar_up_description = 2131951652;

  public static final int abc_action_menu_overflow_description = 2131951653;

  public static final int abc_action_mode_done = 2131951654;

  public static final int abc_activity_chooser_view_see_all = 2131951655;

  public static final int abc_activitychooserview_choose_application = 2131951656;

  public static final int abc_capital_off = 2131951657;

  public static final int abc_capital_on = 2131951658;

  public static final int abc_menu_alt_shortcut_label = 2131951659;

  public static final int abc_menu_ctrl_shortcut_label = 2131951660;

  public static final int abc_menu_delete_shortcut_label = 2131951661;

  public static final int abc_menu_enter_shortcut_label = 2131951662;

  public static final int abc_menu_function_shortcut_label = 2131951663;

  public static final int abc_menu_meta_shortcut_label = 2131951664;

  public static final int abc_menu_shift_shortcut_label = 2131951665;

  public static final int abc_menu_space_shortcut_label = 2131951666;

  public static final int abc_menu_sym_shortcut_label = 2131951667;

  public static final int abc_prepend_shortcut_label = 2131951668;

  public static final int abc_search_hint = 2131951669;

  public static final int abc_searchview_description_clear = 2131951670;

  public static final int abc_searchview_description_query = 2131951671;

  public static final int abc_searchview_description_search = 2131951672;

  public static final int abc_searchview_description_submit = 2131951673;

  public static final int abc_searchview_description_voice = 2131951674;

  public static final int abc_shareactionprovider_share_with = 2131951675;

  public static final int abc_shareactionprovider_share_with_application = 2131951676;

  public static final int abc_toolbar_collapse_description = 2131951677;

  /**
   * This is a blank final with no initializer. Java requires the static block below to assign it
   * exactly once, so removing its assignment there is a compile error.
   */
  public static final int action_notification_closed;

  public static final int action_notification_delivered;

  public static final int action_notification_opened;

  public static final int action_notification_share_clicked;

  public static final int androidx_startup = 2131951767;

  public static final int app_name = 2131951773;

  /**
   * This field is also assigned in the static block. Reads of it compile to a field access, so a
   * new value takes effect without recompiling callers.
   */
  public static final int campaign_list_url;

  public static final int campaign_validation_url;

  public static final int common_google_play_services_enable_button = 2131952026;

  public static final int common_google_play_services_enable_text = 2131952027;

  public static final int common_google_play_services_enable_title = 2131952028;

  public static final int common_google_play_services_install_button = 2131952029;

  public static final int common_google_play_services_install_text = 2131952030;

  public static final int common_google_play_services_install_title = 2131952031;

  public static final int common_google_play_services_notification_channel_name = 2131952032;

  public static final int common_google_play_services_notification_ticker = 2131952033;

  public static final int common_google_play_services_unknown_issue = 2131952034;

  public static final int common_google_play_services_unsupported_text = 2131952035;

  public static final int common_google_play_services_update_button = 2131952036;

  public static final int common_google_play_services_update_text = 2131952037;

  public static final int common_google_play_services_update_title = 2131952038;

  public static final int common_google_play_services_updating_text = 2131952039;

  public static final int common_google_play_services_wear_update_text = 2131952040;

  public static final int common_open_on_phone = 2131952041;

  public static final int common_signin_button_text = 2131952043;

  public static final int common_signin_button_text_long = 2131952044;

  /**
   * Like the other uninitialised fields, its value comes from the static block, which runs once
   * when the class is first initialized.
   */
  public static final int grx_prefs_key;

  public static final int key_message;

  public static final int key_share_url;

  public static final int notification_centre_url;

  public static final int notification_popup_url;

  /**
   * This field is initialised in its declaration, so its value is inlined into the classes that
   * read it, like the fields at the top of the class.
   */
  public static final int search_menu_title = 2131953224;

  public static final int status_bar_notification_info_overflow = 2131953348;

  public static final int text_share;

  public static final int upload_url;

  // Assigned at class init so these ids are not inlined as compile-time constants
  static {
    // Each assignment here must target a field declared without an initializer, because assigning
    // a field that already has one is a compile error.
    action_notification_closed = 2131951718;
    action_notification_delivered = 2131951719;
    action_notification_opened = 2131951720;
    action_notification_share_clicked = 2131951721;
    campaign_list_url = 2131951881;
    campaign_validation_url = 2131951883;
    grx_prefs_key = 2131952685;
    key_message = 2131952759;
    key_share_url = 2131952762;
    notification_centre_url = 2131952997;
    notification_popup_url = 2131953000;
    text_share = 2131953390;
    upload_url = 2131953485;
  }
}
