/*
 * Re-exports view id resources from R.id under identical names, one public static int per id, so
 * other code can refer to them through this class. Each value is generated at build time from the
 * merged resources, so ids are valid only within the same build and should not be stored across
 * app updates. Renaming or removing an id resource makes this class fail to compile. The ints work
 * wherever an R.id value does, such as findViewById, which returns null if no view in the
 * hierarchy carries the id.
 */
package app.res2;

import com.bralatro.timesprimeandroid.R;

/**
 * View resource ids.
 */
@SuppressWarnings("unused")
public final class ViewIds {
  /**
   * Private constructor stops instantiation; only the static fields are meant to be used.
   */
  private ViewIds() {
  }

  /**
   * Fields are sorted by the character codes of their names: digits come before uppercase letters,
   * uppercase before the underscore, and the underscore before lowercase letters. Keep new ids in
   * that order so the list stays searchable.
   */
  public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
  /**
   * accessibility_custom_action_0 through _31 give 32 ids, but string order puts 10 to 19 right
   * after 1, so the numbers do not run in sequence down the list.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
  /**
   * _2 appears here, after _19, because comparing '2' with '19' stops at the first character and
   * '1' sorts before '2'.
   */
  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
  /**
   * _30 and _31 follow _3 because a name sorts before any longer name it prefixes; _4 to _9 then
   * close the run.
   */
  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
  /**
   * action_bar precedes action_bar_activity_content by the same prefix rule.
   */
  public static final int action_bar = R.id.action_bar;
  public static final int action_bar_activity_content = R.id.action_bar_activity_content;
  public static final int action_bar_container = R.id.action_bar_container;
  public static final int action_bar_root = R.id.action_bar_root;
  public static final int action_bar_spinner = R.id.action_bar_spinner;
  public static final int action_bar_subtitle = R.id.action_bar_subtitle;
  public static final int action_bar_title = R.id.action_bar_title;
  public static final int action_container = R.id.action_container;
  public static final int action_context_bar = R.id.action_context_bar;
  public static final int action_divider = R.id.action_divider;
  public static final int action_image = R.id.action_image;
  public static final int action_menu_divider = R.id.action_menu_divider;
  public static final int action_menu_presenter = R.id.action_menu_presenter;
  public static final int action_mode_bar = R.id.action_mode_bar;
  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
  public static final int action_mode_close_button = R.id.action_mode_close_button;
  /**
   * action_text precedes actions because the underscore sorts before 's'.
   */
  public static final int action_text = R.id.action_text;
  public static final int actions = R.id.actions;
  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
  public static final int add = R.id.add;
  public static final int alertTitle = R.id.alertTitle;
  public static final int async = R.id.async;
  public static final int blocking = R.id.blocking;
  public static final int bottom = R.id.bottom;
  public static final int buttonPanel = R.id.buttonPanel;
  public static final int checkbox = R.id.checkbox;
  public static final int checked = R.id.checked;
  public static final int chronometer = R.id.chronometer;
  public static final int content = R.id.content;
  public static final int contentPanel = R.id.contentPanel;
  /**
   * content and contentPanel come before controls_container because 'e' sorts before 'r' at the
   * fifth character.
   */
  public static final int controls_container = R.id.controls_container;
  public static final int custom = R.id.custom;
  public static final int customPanel = R.id.customPanel;
  public static final int custom_action_left_button = R.id.custom_action_left_button;
  public static final int custom_action_right_button = R.id.custom_action_right_button;
  public static final int decor_content_parent = R.id.decor_content_parent;
  public static final int default_activity_button = R.id.default_activity_button;
  public static final int dialog_button = R.id.dialog_button;
  public static final int drop_shadow_bottom = R.id.drop_shadow_bottom;
  public static final int drop_shadow_top = R.id.drop_shadow_top;
  public static final int edit_query = R.id.edit_query;
  public static final int end = R.id.end;
  /**
   * expand_activities_button precedes expanded_menu because the underscore sorts before 'e'.
   */
  public static final int expand_activities_button = R.id.expand_activities_button;
  public static final int expanded_menu = R.id.expanded_menu;
  public static final int extra_views_container = R.id.extra_views_container;
  public static final int forever = R.id.forever;
  public static final int fullscreen_button = R.id.fullscreen_button;
  public static final int group_divider = R.id.group_divider;
  public static final int home = R.id.home;
  public static final int icon = R.id.icon;
  public static final int icon_group = R.id.icon_group;
  public static final int image = R.id.image;
  public static final int info = R.id.info;
  public static final int italic = R.id.italic;
  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
  public static final int left = R.id.left;
  /**
   * listMode precedes list_item because uppercase 'M' sorts before the underscore.
   */
  public static final int line1 = R.id.line1;
  public static final int line3 = R.id.line3;
  public static final int listMode = R.id.listMode;
  public static final int list_item = R.id.list_item;
  public static final int live_video_indicator = R.id.live_video_indicator;
  public static final int menu_button = R.id.menu_button;
  public static final int menu_root = R.id.menu_root;
  public static final int message = R.id.message;
  public static final int multiply = R.id.multiply;
  public static final int none = R.id.none;
  public static final int normal = R.id.normal;
  public static final int notification_background = R.id.notification_background;
  public static final int notification_main_column = R.id.notification_main_column;
  public static final int notification_main_column_container = R.id.notification_main_column_container;
  public static final int off = R.id.off;
  public static final int on = R.id.on;
  public static final int panel = R.id.panel;
  public static final int parentPanel = R.id.parentPanel;
  public static final int play_pause_button = R.id.play_pause_button;
  public static final int progress = R.id.progress;
  public static final int progress_circular = R.id.progress_circular;
  public static final int progress_horizontal = R.id.progress_horizontal;
  public static final int radio = R.id.radio;
  public static final int recycler_view = R.id.recycler_view;
  public static final int right = R.id.right;
  public static final int right_icon = R.id.right_icon;
  public static final int right_side = R.id.right_side;
  public static final int screen = R.id.screen;
  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
  public static final int scrollView = R.id.scrollView;
  public static final int search_badge = R.id.search_badge;
  public static final int search_bar = R.id.search_bar;
  public static final int search_button = R.id.search_button;
  public static final int search_close_btn = R.id.search_close_btn;
  public static final int search_edit_frame = R.id.search_edit_frame;
  public static final int search_go_btn = R.id.search_go_btn;
  public static final int search_mag_icon = R.id.search_mag_icon;
  public static final int search_plate = R.id.search_plate;
  public static final int search_src_text = R.id.search_src_text;
  public static final int search_voice_btn = R.id.search_voice_btn;
  public static final int select_dialog_listview = R.id.select_dialog_listview;
  public static final int shortcut = R.id.shortcut;
  public static final int spacer = R.id.spacer;
  public static final int split_action_bar = R.id.split_action_bar;
  public static final int src_atop = R.id.src_atop;
  public static final int src_in = R.id.src_in;
  public static final int src_over = R.id.src_over;
  public static final int start = R.id.start;
  public static final int submenuarrow = R.id.submenuarrow;
  public static final int submit_area = R.id.submit_area;
  public static final int tabMode = R.id.tabMode;
  /**
   * An id resource such as any of these tag_ fields is what View.setTag(int, Object) requires as
   * its key; a plain integer there throws IllegalArgumentException.
   */
  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
  public static final int tag_transition_group = R.id.tag_transition_group;
  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
  public static final int text = R.id.text;
  /**
   * text2 precedes textSpacerNoButtons because the digit '2' sorts before uppercase 'S'.
   */
  public static final int text2 = R.id.text2;
  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
  public static final int time = R.id.time;
  public static final int title = R.id.title;
  /**
   * titleDividerNoCustom precedes title_template because uppercase 'D' sorts before the
   * underscore.
   */
  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
  public static final int title_template = R.id.title_template;
  public static final int top = R.id.top;
  public static final int topPanel = R.id.topPanel;
  public static final int unchecked = R.id.unchecked;
  public static final int uniform = R.id.uniform;
  public static final int up = R.id.up;
  public static final int video_title = R.id.video_title;
  public static final int wrap_content = R.id.wrap_content;
  public static final int youtube_button = R.id.youtube_button;
  /**
   * Last field; 166 ids are declared in total, each aliasing the R.id field of the same name.
   */
  public static final int youtube_player_seekbar = R.id.youtube_player_seekbar;
}
