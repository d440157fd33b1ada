/*
 * Re-exports string resource ids from R.string under identical names, so other code can reach them
 * through this class. The fields hold int ids, not text; the text is resolved at run time with
 * Context.getString or Resources.getString, which picks the translation for the current locale.
 * The values are generated at build time and can change between builds, so they must not be
 * persisted. Renaming or removing a string resource breaks compilation here.
 */
package app.res2;

import com.bralatro.timesprimeandroid.R;

/**
 * String resource ids.
 */
@SuppressWarnings("unused")
public final class CommonStrings {
  /**
   * Private constructor stops instantiation; the class exists only for its static ids.
   */
  private CommonStrings() {
  }

  /**
   * The 36 ids are listed in character-code order of their names, so
   * abc_activity_chooser_view_see_all precedes abc_activitychooserview_choose_application because
   * the underscore sorts before 'c'.
   */
  public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
  public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
  public static final int abc_action_mode_done = R.string.abc_action_mode_done;
  public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
  public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
  public static final int abc_capital_off = R.string.abc_capital_off;
  public static final int abc_capital_on = R.string.abc_capital_on;
  public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
  public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
  public static final int abc_search_hint = R.string.abc_search_hint;
  public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
  public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
  public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
  public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
  public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
  public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
  public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
  public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
  /**
   * The ayp_ group falls between the abc_ ids and the unprefixed ids only because of that
   * ordering; its ayp_youtube_player id is declared in PlayerStrings instead.
   */
  public static final int ayp_custom_action_left = R.string.ayp_custom_action_left;
  public static final int ayp_custom_action_right = R.string.ayp_custom_action_right;
  public static final int ayp_full_screen_button = R.string.ayp_full_screen_button;
  public static final int ayp_live = R.string.ayp_live;
  public static final int ayp_null_time = R.string.ayp_null_time;
  public static final int ayp_open_video_in_youtube = R.string.ayp_open_video_in_youtube;
  public static final int ayp_play_button = R.string.ayp_play_button;
  public static final int search_menu_title = R.string.search_menu_title;
  /**
   * Last field; put any new id in its sorted position rather than appending it here.
   */
  public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
