/*
 * Holds a fixed table of named int identifiers as public compile-time constants, with no methods,
 * state or logic. Each value is unique, and the values rise in the same order as the names sort by
 * character code, so uppercase names come first and digit suffixes sort as text. Because the
 * fields are static final ints initialised with literals, the Java compiler copies each value into
 * any class that reads it, so a changed value only takes effect in callers that are recompiled.
 */
package app.resources;

/**
 * Declared final with only static members, so there is nothing to subclass or instantiate; code
 * reads the fields through the class name.
 */
public final class ResourceIds {

  /**
   * The private constructor stops any instance being created, which keeps the class a pure holder
   * of constants.
   */
  private ResourceIds() {}

  /**
   * These four ids run consecutively from 2131361796 to 2131361799 and sort ahead of every
   * lowercase name because an uppercase B has a lower character code than any lowercase letter.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361796;
  public static final int BaseQuickAdapter_dragging_support = 2131361797;
  public static final int BaseQuickAdapter_swiping_support = 2131361798;
  public static final int BaseQuickAdapter_viewholder_support = 2131361799;
  /**
   * The value here is 2131361826, one below accessibility_custom_action_0, so this id and the
   * thirty-two custom action ids form one unbroken run.
   */
  public static final int accessibility_action_clickable_span = 2131361826;
  /**
   * The thirty-two custom action ids, suffixes 0 to 31, fill 2131361827 to 2131361858 with no
   * gaps, but they are ordered by the suffix as text, not as a number. Adding an index to the _0
   * value therefore gives the wrong field: 2131361827 + 2 is 2131361829, which is
   * accessibility_custom_action_10, not _2, so look ids up by name rather than by arithmetic.
   */
  public static final int accessibility_custom_action_0 = 2131361827;
  public static final int accessibility_custom_action_1 = 2131361828;
  public static final int accessibility_custom_action_10 = 2131361829;
  public static final int accessibility_custom_action_11 = 2131361830;
  public static final int accessibility_custom_action_12 = 2131361831;
  public static final int accessibility_custom_action_13 = 2131361832;
  public static final int accessibility_custom_action_14 = 2131361833;
  public static final int accessibility_custom_action_15 = 2131361834;
  public static final int accessibility_custom_action_16 = 2131361835;
  public static final int accessibility_custom_action_17 = 2131361836;
  public static final int accessibility_custom_action_18 = 2131361837;
  public static final int accessibility_custom_action_19 = 2131361838;
  /**
   * Text ordering puts _2 after _19, so its value 2131361839 comes right after 2131361838;
   * likewise _3 follows _29 and _4 follows _31.
   */
  public static final int accessibility_custom_action_2 = 2131361839;
  public static final int accessibility_custom_action_20 = 2131361840;
  public static final int accessibility_custom_action_21 = 2131361841;
  public static final int accessibility_custom_action_22 = 2131361842;
  public static final int accessibility_custom_action_23 = 2131361843;
  public static final int accessibility_custom_action_24 = 2131361844;
  public static final int accessibility_custom_action_25 = 2131361845;
  public static final int accessibility_custom_action_26 = 2131361846;
  public static final int accessibility_custom_action_27 = 2131361847;
  public static final int accessibility_custom_action_28 = 2131361848;
  public static final int accessibility_custom_action_29 = 2131361849;
  public static final int accessibility_custom_action_3 = 2131361850;
  public static final int accessibility_custom_action_30 = 2131361851;
  public static final int accessibility_custom_action_31 = 2131361852;
  public static final int accessibility_custom_action_4 = 2131361853;
  public static final int accessibility_custom_action_5 = 2131361854;
  public static final int accessibility_custom_action_6 = 2131361855;
  public static final int accessibility_custom_action_7 = 2131361856;
  public static final int accessibility_custom_action_8 = 2131361857;
  public static final int accessibility_custom_action_9 = 2131361858;
  /**
   * The action_bar ids 2131361863 to 2131361869 are consecutive, and action_bar itself precedes
   * every longer name that starts with it.
   */
  public static final int action_bar = 2131361863;
  public static final int action_bar_activity_content = 2131361864;
  public static final int action_bar_container = 2131361865;
  public static final int action_bar_root = 2131361866;
  public static final int action_bar_spinner = 2131361867;
  public static final int action_bar_subtitle = 2131361868;
  public static final int action_bar_title = 2131361869;
  public static final int action_container = 2131361870;
  public static final int action_context_bar = 2131361871;
  /**
   * From here the run of values is broken: action_context_bar at 2131361871 is followed by
   * action_divider at 2131361877, so no fixed step separates neighbouring fields.
   */
  public static final int action_divider = 2131361877;
  public static final int action_image = 2131361880;
  public static final int action_menu_divider = 2131361887;
  public static final int action_menu_presenter = 2131361888;
  public static final int action_mode_bar = 2131361889;
  public static final int action_mode_bar_stub = 2131361890;
  public static final int action_mode_close_button = 2131361891;
  public static final int action_text = 2131361894;
  public static final int actions = 2131361895;
  public static final int activity_chooser_view_content = 2131361899;
  public static final int add = 2131361910;
  public static final int alertTitle = 2131361917;
  public static final int async = 2131361966;
  public static final int blocking = 2131362027;
  public static final int bottom = 2131362032;
  public static final int buttonPanel = 2131362082;
  public static final int checkbox = 2131362177;
  public static final int chronometer = 2131362189;
  public static final int content = 2131362309;
  public static final int contentPanel = 2131362310;
  public static final int custom = 2131362453;
  public static final int customPanel = 2131362454;
  public static final int dataBinding = 2131362473;
  public static final int decor_content_parent = 2131362485;
  public static final int default_activity_button = 2131362486;
  public static final int dialog_button = 2131362508;
  public static final int edit_query = 2131362572;
  public static final int end = 2131362589;
  public static final int expand_activities_button = 2131362649;
  public static final int expanded_menu = 2131362651;
  public static final int forever = 2131362736;
  public static final int group_divider = 2131362811;
  public static final int home = 2131362867;
  public static final int icon = 2131362929;
  public static final int icon_group = 2131362931;
  public static final int image = 2131362941;
  public static final int info = 2131363013;
  public static final int italic = 2131363037;
  public static final int item_touch_helper_previous_elevation = 2131363042;
  public static final int left = 2131363149;
  public static final int line1 = 2131363163;
  public static final int line3 = 2131363164;
  /**
   * Mixed-case names still follow character codes: listMode precedes list_item because uppercase M
   * sorts before the underscore, matching 2131363168 before 2131363169.
   */
  public static final int listMode = 2131363168;
  public static final int list_item = 2131363169;
  /**
   * The four load_more ids are consecutive, 2131363201 to 2131363204, and sort as complete, end,
   * fail, loading by text.
   */
  public static final int load_more_load_complete_view = 2131363201;
  public static final int load_more_load_end_view = 2131363202;
  public static final int load_more_load_fail_view = 2131363203;
  public static final int load_more_loading_view = 2131363204;
  public static final int loading_progress = 2131363208;
  public static final int loading_text = 2131363209;
  public static final int message = 2131363298;
  public static final int multiply = 2131363432;
  public static final int none = 2131363509;
  public static final int normal = 2131363510;
  public static final int notification_background = 2131363513;
  public static final int notification_main_column = 2131363516;
  public static final int notification_main_column_container = 2131363517;
  public static final int onAttachStateChangeListener = 2131363612;
  public static final int onDateChanged = 2131363613;
  public static final int parentPanel = 2131363645;
  public static final int progress_circular = 2131363749;
  public static final int progress_horizontal = 2131363751;
  public static final int radio = 2131363769;
  public static final int right = 2131363877;
  public static final int right_icon = 2131363883;
  public static final int right_side = 2131363885;
  public static final int screen = 2131363968;
  public static final int scrollIndicatorDown = 2131363970;
  public static final int scrollIndicatorUp = 2131363971;
  public static final int scrollView = 2131363973;
  public static final int search_badge = 2131363980;
  public static final int search_bar = 2131363981;
  public static final int search_button = 2131363983;
  public static final int search_close_btn = 2131363984;
  public static final int search_edit_frame = 2131363985;
  public static final int search_go_btn = 2131363987;
  public static final int search_mag_icon = 2131363990;
  public static final int search_plate = 2131363992;
  public static final int search_src_text = 2131363993;
  public static final int search_voice_btn = 2131363994;
  public static final int select_dialog_listview = 2131364020;
  public static final int shortcut = 2131364056;
  public static final int spacer = 2131364136;
  public static final int split_action_bar = 2131364144;
  public static final int src_atop = 2131364151;
  public static final int src_in = 2131364152;
  public static final int src_over = 2131364153;
  public static final int start = 2131364160;
  public static final int submenuarrow = 2131364205;
  public static final int submit_area = 2131364208;
  public static final int tabMode = 2131364249;
  /**
   * The tag_ ids are not contiguous: tag_accessibility_pane_title is 2131364260 while
   * tag_screen_reader_focusable is 2131364269, so a value between them is not any field of this
   * class.
   */
  public static final int tag_accessibility_actions = 2131364257;
  public static final int tag_accessibility_clickable_spans = 2131364258;
  public static final int tag_accessibility_heading = 2131364259;
  public static final int tag_accessibility_pane_title = 2131364260;
  public static final int tag_screen_reader_focusable = 2131364269;
  public static final int tag_transition_group = 2131364271;
  public static final int tag_unhandled_key_event_manager = 2131364273;
  public static final int tag_unhandled_key_listeners = 2131364274;
  /**
   * A shorter name sorts before any name it prefixes, so text, text2, textSpacerNoButtons and
   * textSpacerNoTitle take 2131364284, 2131364285, 2131364287 and 2131364288, with one gap after
   * text2.
   */
  public static final int text = 2131364284;
  public static final int text2 = 2131364285;
  public static final int textSpacerNoButtons = 2131364287;
  public static final int textSpacerNoTitle = 2131364288;
  public static final int textWatcher = 2131364312;
  public static final int time = 2131364337;
  public static final int title = 2131364348;
  public static final int titleDividerNoCustom = 2131364349;
  public static final int title_template = 2131364351;
  public static final int top = 2131364386;
  public static final int topPanel = 2131364389;
  public static final int tv_prompt = 2131364578;
  public static final int uniform = 2131364639;
  public static final int up = 2131364646;
  /**
   * The last and largest value, 2131364782, stays below Integer.MAX_VALUE of 2147483647, so every
   * id fits in a positive int.
   */
  public static final int wrap_content = 2131364782;
}
