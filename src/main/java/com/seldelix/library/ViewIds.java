/*
 * Holds a fixed table of named int identifiers that other code reads by name, such as
 * ViewIds.title or ViewIds.SHIFT; it has no behaviour beyond the constants themselves. The class
 * cannot be instantiated or subclassed, so every access goes through its static fields. Most
 * fields get their value from an initializer in place and are compile-time constants. The other 35
 * are blank finals that the static block at the end assigns once, when the class is initialized.
 * Every value is distinct, and the values rise strictly as the names follow ASCII sort order, from
 * 2131361792 for ALT to 2131364811 for zero_corner_chip.
 */
package com.seldelix.library;

/**
 * The class is final and has only a private constructor, so no subclass or instance can exist and
 * there is no instance state; every member is a static field read through the class name.
 */
public final class ViewIds {
  /**
   * Declaring this empty private constructor stops the compiler from supplying a public default
   * one. Nothing inside the class calls it, so it never runs.
   */
  private ViewIds() {

  }

  /**
   * Uppercase names come first because uppercase letters sort before lowercase in ASCII. That is
   * why ALT through TOP_START hold the lowest values, 2131361792 to 2131361816, and accelerate
   * follows at 2131361825. A field initialized with a literal, like this one, is a constant
   * variable: the compiler copies its number into each class that uses it. Editing a value here
   * therefore reaches those classes only after they are recompiled.
   */
  public final static int ALT = 2131361792;
  /**
   * Values are not contiguous even between neighbours: ALT is 2131361792 and BOTTOM_END is
   * 2131361794. No id can be derived from another by adding an offset, so each has to be read from
   * its own field.
   */
  public final static int BOTTOM_END = 2131361794;
  public final static int BOTTOM_START = 2131361795;
  public final static int CTRL = 2131361800;
  public final static int FUNCTION = 2131361803;
  public final static int META = 2131361804;
  public final static int NO_DEBUG = 2131361806;
  public final static int SHIFT = 2131361810;
  public final static int SHOW_ALL = 2131361811;
  public final static int SHOW_PATH = 2131361812;
  public final static int SHOW_PROGRESS = 2131361813;
  public final static int SYM = 2131361814;
  public final static int TOP_END = 2131361815;
  public final static int TOP_START = 2131361816;
  public final static int accelerate = 2131361825;
  public final static int accessibility_action_clickable_span = 2131361826;
  /**
   * The numeric suffixes sort as text, not as numbers, and the values follow that text order. _0
   * is 2131361827 and _1 is 2131361828, then _10 through _19 take 2131361829 to 2131361838, and
   * only then does _2 appear at 2131361839. A loop that counts up from _0 and adds 1 would
   * therefore pick _10's value for suffix 2; each action has to be looked up through its own
   * field.
   */
  public final static int accessibility_custom_action_0 = 2131361827;
  public final static int accessibility_custom_action_1 = 2131361828;
  public final static int accessibility_custom_action_10 = 2131361829;
  public final static int accessibility_custom_action_11 = 2131361830;
  public final static int accessibility_custom_action_12 = 2131361831;
  public final static int accessibility_custom_action_13 = 2131361832;
  public final static int accessibility_custom_action_14 = 2131361833;
  public final static int accessibility_custom_action_15 = 2131361834;
  public final static int accessibility_custom_action_16 = 2131361835;
  public final static int accessibility_custom_action_17 = 2131361836;
  public final static int accessibility_custom_action_18 = 2131361837;
  public final static int accessibility_custom_action_19 = 2131361838;
  public final static int accessibility_custom_action_2 = 2131361839;
  public final static int accessibility_custom_action_20 = 2131361840;
  public final static int accessibility_custom_action_21 = 2131361841;
  public final static int accessibility_custom_action_22 = 2131361842;
  public final static int accessibility_custom_action_23 = 2131361843;
  public final static int accessibility_custom_action_24 = 2131361844;
  public final static int accessibility_custom_action_25 = 2131361845;
  public final static int accessibility_custom_action_26 = 2131361846;
  public final static int accessibility_custom_action_27 = 2131361847;
  public final static int accessibility_custom_action_28 = 2131361848;
  public final static int accessibility_custom_action_29 = 2131361849;
  public final static int accessibility_custom_action_3 = 2131361850;
  public final static int accessibility_custom_action_30 = 2131361851;
  public final static int accessibility_custom_action_31 = 2131361852;
  public final static int accessibility_custom_action_4 = 2131361853;
  public final static int accessibility_custom_action_5 = 2131361854;
  public final static int accessibility_custom_action_6 = 2131361855;
  public final static int accessibility_custom_action_7 = 2131361856;
  public final static int accessibility_custom_action_8 = 2131361857;
  public final static int accessibility_custom_action_9 = 2131361858;
  /**
   * Names are ordered by raw character codes. actionDown (capital D, code 68) precedes action_bar
   * (underscore, code 95), which matches 2131361860 against 2131361863. The same rule puts actions
   * (s, code 115) after action_text, at 2131361895 against 2131361894.
   */
  public final static int actionDown = 2131361860;
  public final static int actionDownUp = 2131361861;
  public final static int actionUp = 2131361862;
  public final static int action_bar = 2131361863;
  public final static int action_bar_activity_content = 2131361864;
  public final static int action_bar_container = 2131361865;
  public final static int action_bar_root = 2131361866;
  public final static int action_bar_spinner = 2131361867;
  public final static int action_bar_subtitle = 2131361868;
  public final static int action_bar_title = 2131361869;
  public final static int action_container = 2131361870;
  public final static int action_context_bar = 2131361871;
  public final static int action_divider = 2131361877;
  public final static int action_image = 2131361880;
  public final static int action_menu_divider = 2131361887;
  public final static int action_menu_presenter = 2131361888;
  public final static int action_mode_bar = 2131361889;
  public final static int action_mode_bar_stub = 2131361890;
  public final static int action_mode_close_button = 2131361891;
  public final static int action_text = 2131361894;
  public final static int actions = 2131361895;
  public final static int activity_chooser_view_content = 2131361899;
  public final static int add = 2131361910;
  public final static int adjust_height = 2131361913;
  public final static int adjust_width = 2131361914;
  public final static int alertTitle = 2131361917;
  public final static int aligned = 2131361919;
  public final static int allStates = 2131361921;
  /**
   * This field is a blank final with no value here; the static block sets it to 2131361926, which
   * still fits the ascending order between allStates (2131361921) and always (2131361927). Without
   * an initializer it is not a constant expression, so it cannot serve as a switch case label or
   * an annotation element value. Each read goes through the field at run time, and the first read
   * triggers initialization of this class.
   */
  public final static int allow;
  public final static int always = 2131361927;
  public final static int animateToEnd = 2131361930;
  public final static int animateToStart = 2131361931;
  public final static int antiClockwise = 2131361933;
  public final static int anticipate = 2131361934;
  /**
   * appIcon and appName are another pair of blank finals, filled in by the static block with
   * 2131361935 and 2131361936. Java requires each blank static final to be definitely assigned
   * exactly once during class initialization, so dropping either assignment would stop the class
   * from compiling.
   */
  public final static int appIcon;
  public final static int appName;
  public final static int asConfigured = 2131361965;
  public final static int async = 2131361966;
  public final static int auto = 2131361970;
  public final static int autoComplete = 2131361971;
  public final static int autoCompleteToEnd = 2131361972;
  public final static int autoCompleteToStart = 2131361973;
  public final static int baseline = 2131362005;
  public final static int beginning = 2131362007;
  public final static int bestChoice = 2131362022;
  public final static int blocking = 2131362027;
  public final static int bottom = 2131362032;
  public final static int bottomLayout = 2131362034;
  public final static int bounce = 2131362047;
  /**
   * The static block gives button1, button2 and button3 the consecutive values 2131362078,
   * 2131362079 and 2131362080. buttonLayout follows at 2131362081 and the literal-initialized
   * buttonPanel at 2131362082. This run is consecutive only because of these particular values;
   * the table as a whole has gaps.
   */
  public final static int button1;
  public final static int button2;
  public final static int button3;
  public final static int buttonLayout;
  public final static int buttonPanel = 2131362082;
  public final static int callMeasure = 2131362095;
  public final static int cancel_button = 2131362101;
  public final static int carryVelocity = 2131362138;
  public final static int center = 2131362164;
  public final static int center_vertical = 2131362172;
  public final static int chain = 2131362173;
  public final static int chain2 = 2131362174;
  public final static int checkbox = 2131362177;
  public final static int checked = 2131362178;
  public final static int chip = 2131362184;
  public final static int chip1 = 2131362185;
  public final static int chip2 = 2131362186;
  public final static int chip3 = 2131362187;
  public final static int chip_group = 2131362188;
  public final static int chronometer = 2131362189;
  public final static int clear_text = 2131362238;
  public final static int clockwise = 2131362245;
  /**
   * closeButton, close_full_interstitial and close_half_interstitial receive 2131362247,
   * 2131362248 and 2131362249. closeButton comes first because capital B (66) sorts before the
   * underscore (95). The literal-initialized closest follows at 2131362250.
   */
  public final static int closeButton;
  public final static int close_full_interstitial;
  public final static int close_half_interstitial;
  public final static int closest = 2131362250;
  public final static int collapseActionView = 2131362252;
  public final static int confirm_button = 2131362279;
  public final static int constraint = 2131362285;
  public final static int container = 2131362300;
  public final static int containerRL = 2131362303;
  public final static int content;
  public final static int contentPanel = 2131362310;
  public final static int continuousVelocity = 2131362316;
  public final static int coordinator = 2131362322;
  public final static int cos = 2131362327;
  /**
   * Gaps can be large: cos is 2131362327 and currentState, the next field, is 2131362449, 122
   * higher. A range test such as value >= cos && value <= currentState would also accept numbers
   * that belong to no field here.
   */
  public final static int currentState = 2131362449;
  public final static int custom = 2131362453;
  public final static int customPanel = 2131362454;
  public final static int cut = 2131362458;
  public final static int dark = 2131362466;
  public final static int date_picker_actions = 2131362479;
  public final static int decelerate = 2131362483;
  public final static int decelerateAndComplete = 2131362484;
  public final static int decor_content_parent = 2131362485;
  public final static int default_activity_button = 2131362486;
  public final static int deltaRelative = 2131362494;
  public final static int design_bottom_sheet = 2131362500;
  public final static int design_menu_item_action_area = 2131362501;
  public final static int design_menu_item_action_area_stub = 2131362502;
  public final static int design_menu_item_text = 2131362503;
  public final static int design_navigation_view = 2131362504;
  public final static int dialog_button = 2131362508;
  public final static int disableHome = 2131362511;
  public final static int dragAnticlockwise = 2131362548;
  public final static int dragClockwise = 2131362549;
  public final static int dragDown = 2131362550;
  public final static int dragEnd = 2131362551;
  public final static int dragLeft = 2131362552;
  public final static int dragRight = 2131362553;
  public final static int dragStart = 2131362554;
  public final static int dragUp = 2131362555;
  public final static int dropdown_menu = 2131362559;
  public final static int easeIn = 2131362563;
  public final static int easeInOut = 2131362564;
  public final static int easeOut = 2131362565;
  public final static int east = 2131362566;
  public final static int edit_query = 2131362572;
  public final static int end = 2131362589;
  public final static int expand_activities_button = 2131362649;
  public final static int expanded_menu = 2131362651;
  public final static int fade = 2131362660;
  public final static int fill = 2131362692;
  public final static int filled = 2131362695;
  public final static int fixed = 2131362703;
  public final static int flip = 2131362707;
  public final static int floating = 2131362713;
  public final static int forever = 2131362736;
  public final static int fragment_container_view_tag = 2131362741;
  public final static int frost = 2131362753;
  public final static int full_Interstitial;
  public final static int ghost_view = 2131362783;
  public final static int ghost_view_holder = 2131362784;
  public final static int glide_custom_view_target_tag = 2131362792;
  public final static int gone = 2131362793;
  public final static int group_divider = 2131362811;
  /**
   * The static block assigns gxCloseButton, gxImageView and gxProceed 2131362815, 2131362816 and
   * 2131362817. Callers read blank finals from this class when they run rather than copying them
   * at compile time, so a change to these three numbers takes effect once this class alone is
   * rebuilt.
   */
  public final static int gxCloseButton;
  public final static int gxImageView;
  public final static int gxProceed;
  public final static int half_interstitial;
  public final static int heading;
  public final static int home = 2131362867;
  public final static int homeAsUp = 2131362868;
  public final static int honorRequest = 2131362870;
  public final static int horizontal_only = 2131362873;
  public final static int icon = 2131362929;
  public final static int icon_group = 2131362931;
  public final static int icon_only = 2131362934;
  public final static int ifRoom = 2131362938;
  public final static int ignore = 2131362939;
  public final static int ignoreRequest = 2131362940;
  /**
   * image (2131362941) and imageCarousel (2131362942) sit next to each other, but image_bg jumps
   * to 2131362970 and image_view to 2131362974. Capital C sorts before the underscore, and
   * immediateStop (2131362996) follows because "ima" sorts before "imm".
   */
  public final static int image;
  public final static int imageCarousel;
  public final static int image_bg;
  public final static int image_view;
  public final static int immediateStop = 2131362996;
  public final static int included = 2131363009;
  public final static int info = 2131363013;
  public final static int invisible = 2131363033;
  public final static int italic = 2131363037;
  public final static int item_touch_helper_previous_elevation = 2131363042;
  public final static int jumpToEnd = 2131363105;
  public final static int jumpToStart = 2131363106;
  public final static int labeled = 2131363120;
  public final static int later;
  public final static int layout = 2131363128;
  public final static int left = 2131363149;
  public final static int leftArrow;
  public final static int light = 2131363159;
  public final static int line1 = 2131363163;
  public final static int line3 = 2131363164;
  public final static int linear = 2131363167;
  public final static int listMode = 2131363168;
  public final static int list_item = 2131363169;
  public final static int masked = 2131363259;
  public final static int match_constraint = 2131363260;
  public final static int match_parent = 2131363261;
  public final static int message;
  public final static int middle = 2131363305;
  public final static int mini = 2131363307;
  public final static int month_grid = 2131363328;
  public final static int month_navigation_bar = 2131363331;
  public final static int month_navigation_fragment_toggle = 2131363332;
  public final static int month_navigation_next = 2131363333;
  public final static int month_navigation_previous = 2131363334;
  public final static int month_title = 2131363335;
  public final static int motion_base = 2131363338;
  /**
   * The mtrl_ fields run without gaps from 2131363388 to 2131363408, twenty-one values for
   * twenty-one fields in name order. This block is one of the few places where adjacent names
   * differ by exactly one.
   */
  public final static int mtrl_calendar_day_selector_frame = 2131363388;
  public final static int mtrl_calendar_days_of_week = 2131363389;
  public final static int mtrl_calendar_frame = 2131363390;
  public final static int mtrl_calendar_main_pane = 2131363391;
  public final static int mtrl_calendar_months = 2131363392;
  public final static int mtrl_calendar_selection_frame = 2131363393;
  public final static int mtrl_calendar_text_input_frame = 2131363394;
  public final static int mtrl_calendar_year_selector_frame = 2131363395;
  public final static int mtrl_card_checked_layer_id = 2131363396;
  public final static int mtrl_child_content_container = 2131363397;
  public final static int mtrl_internal_children_alpha_tag = 2131363398;
  public final static int mtrl_motion_snapshot_view = 2131363399;
  public final static int mtrl_picker_fullscreen = 2131363400;
  public final static int mtrl_picker_header = 2131363401;
  public final static int mtrl_picker_header_selection_text = 2131363402;
  public final static int mtrl_picker_header_title_and_selection = 2131363403;
  public final static int mtrl_picker_header_toggle = 2131363404;
  public final static int mtrl_picker_text_input_date = 2131363405;
  public final static int mtrl_picker_text_input_range_end = 2131363406;
  public final static int mtrl_picker_text_input_range_start = 2131363407;
  public final static int mtrl_picker_title_text = 2131363408;
  public final static int multiply = 2131363432;
  public final static int navigation_header_container = 2131363464;
  public final static int never = 2131363470;
  public final static int neverCompleteToEnd = 2131363471;
  public final static int neverCompleteToStart = 2131363472;
  public final static int noState = 2131363488;
  public final static int none = 2131363509;
  public final static int normal = 2131363510;
  public final static int north = 2131363511;
  /**
   * notificationIconImage is assigned 2131363512 in the static block. It precedes
   * notification_background (2131363513) because capital I (73) sorts before the underscore (95).
   */
  public final static int notificationIconImage;
  public final static int notification_background = 2131363513;
  public final static int notification_main_column = 2131363516;
  public final static int notification_main_column_container = 2131363517;
  public final static int off = 2131363563;
  public final static int on = 2131363611;
  public final static int outline = 2131363633;
  public final static int overshoot = 2131363636;
  public final static int packed = 2131363637;
  public final static int parallax = 2131363640;
  public final static int parent = 2131363641;
  /**
   * parentLL, parentLayout and parentView are blank finals set to 2131363643, 2131363644 and
   * 2131363648. The literal-initialized parentPanel and parentRelative fall between them at
   * 2131363645 and 2131363646. Blank and initialized fields therefore interleave in one sequence
   * instead of forming a separate block of values.
   */
  public final static int parentLL;
  public final static int parentLayout;
  public final static int parentPanel = 2131363645;
  public final static int parentRelative = 2131363646;
  public final static int parentView;
  public final static int parent_matrix = 2131363654;
  public final static int password_toggle = 2131363662;
  public final static int path = 2131363663;
  public final static int pathRelative = 2131363664;
  public final static int percent = 2131363693;
  public final static int pin = 2131363695;
  public final static int playPause;
  public final static int playView;
  public final static int position = 2131363712;
  public final static int postLayout = 2131363713;
  public final static int primaryText;
  public final static int proceed;
  public final static int progress_circular = 2131363749;
  public final static int progress_horizontal = 2131363751;
  public final static int radio = 2131363769;
  public final static int rectangles = 2131363825;
  public final static int reverseSawtooth = 2131363876;
  public final static int right = 2131363877;
  public final static int rightArrow;
  public final static int right_icon = 2131363883;
  public final static int right_side = 2131363885;
  public final static int rounded = 2131363896;
  public final static int row_index_key = 2131363900;
  public final static int save_non_transition_alpha = 2131363941;
  public final static int save_overlay_view = 2131363942;
  public final static int sawtooth = 2131363964;
  public final static int scale = 2131363965;
  public final static int screen = 2131363968;
  public final static int scrollIndicatorDown = 2131363970;
  public final static int scrollIndicatorUp = 2131363971;
  public final static int scrollView = 2131363973;
  public final static int scrollable = 2131363977;
  public final static int search_badge = 2131363980;
  public final static int search_bar = 2131363981;
  public final static int search_button = 2131363983;
  public final static int search_close_btn = 2131363984;
  public final static int search_edit_frame = 2131363985;
  public final static int search_go_btn = 2131363987;
  public final static int search_mag_icon = 2131363990;
  public final static int search_plate = 2131363992;
  public final static int search_src_text = 2131363993;
  public final static int search_voice_btn = 2131363994;
  public final static int secondaryText;
  public final static int select_dialog_listview = 2131364020;
  public final static int selected = 2131364021;
  public final static int sharedValueSet = 2131364040;
  public final static int sharedValueUnset = 2131364041;
  public final static int shortcut = 2131364056;
  public final static int showCustom = 2131364058;
  public final static int showHome = 2131364059;
  public final static int showTitle = 2131364061;
  public final static int sin = 2131364071;
  public final static int skipped = 2131364082;
  public final static int slide = 2131364084;
  public final static int snackbar_action = 2131364114;
  public final static int snackbar_text = 2131364115;
  public final static int south = 2131364132;
  public final static int spacer = 2131364136;
  public final static int special_effects_controller_view_tag = 2131364138;
  public final static int spline = 2131364143;
  public final static int split_action_bar = 2131364144;
  public final static int spread = 2131364145;
  public final static int spread_inside = 2131364146;
  public final static int spring = 2131364147;
  public final static int square = 2131364148;
  public final static int src_atop = 2131364151;
  public final static int src_in = 2131364152;
  public final static int src_over = 2131364153;
  public final static int standard = 2131364154;
  public final static int start = 2131364160;
  public final static int startHorizontal = 2131364161;
  public final static int startVertical = 2131364163;
  public final static int staticLayout = 2131364168;
  public final static int staticPostLayout = 2131364169;
  public final static int stop = 2131364174;
  public final static int stretch = 2131364187;
  public final static int submenuarrow = 2131364205;
  public final static int submit_area = 2131364208;
  public final static int tabMode = 2131364249;
  /**
   * The tag_ fields run from 2131364257 to 2131364275, with gaps at 2131364261 to 2131364265 and
   * at 2131364272. A contiguous range test over them would therefore also accept numbers that
   * belong to no field.
   */
  public final static int tag_accessibility_actions = 2131364257;
  public final static int tag_accessibility_clickable_spans = 2131364258;
  public final static int tag_accessibility_heading = 2131364259;
  public final static int tag_accessibility_pane_title = 2131364260;
  public final static int tag_on_apply_window_listener = 2131364266;
  public final static int tag_on_receive_content_listener = 2131364267;
  public final static int tag_on_receive_content_mime_types = 2131364268;
  public final static int tag_screen_reader_focusable = 2131364269;
  public final static int tag_state_description = 2131364270;
  public final static int tag_transition_group = 2131364271;
  public final static int tag_unhandled_key_event_manager = 2131364273;
  public final static int tag_unhandled_key_listeners = 2131364274;
  public final static int tag_window_insets_animation_callback = 2131364275;
  public final static int test_checkbox_android_button_tint = 2131364280;
  public final static int test_checkbox_app_button_tint = 2131364281;
  public final static int test_radiobutton_android_button_tint = 2131364282;
  public final static int test_radiobutton_app_button_tint = 2131364283;
  public final static int text = 2131364284;
  public final static int text2 = 2131364285;
  public final static int textSpacerNoButtons = 2131364287;
  public final static int textSpacerNoTitle = 2131364288;
  public final static int text_input_end_icon = 2131364313;
  public final static int text_input_start_icon = 2131364315;
  public final static int textinput_counter = 2131364317;
  public final static int textinput_error = 2131364318;
  public final static int textinput_helper_text = 2131364319;
  public final static int textinput_placeholder = 2131364320;
  public final static int textinput_prefix_text = 2131364321;
  public final static int textinput_suffix_text = 2131364322;
  public final static int time = 2131364337;
  /**
   * title is a blank final assigned 2131364348 in the static block, one below titleDividerNoCustom
   * at 2131364349.
   */
  public final static int title;
  public final static int titleDividerNoCustom = 2131364349;
  public final static int title_template = 2131364351;
  public final static int top = 2131364386;
  public final static int topLayout = 2131364387;
  public final static int topPanel = 2131364389;
  public final static int touch_outside = 2131364400;
  public final static int transition_current_scene = 2131364412;
  public final static int transition_layout_save = 2131364413;
  public final static int transition_position = 2131364414;
  public final static int transition_scene_layoutid_cache = 2131364415;
  public final static int transition_transform = 2131364416;
  public final static int triangle = 2131364417;
  /**
   * Another wide gap: triangle is 2131364417 and unchecked is 2131364638, 221 higher.
   */
  public final static int unchecked = 2131364638;
  public final static int uniform = 2131364639;
  public final static int unlabeled = 2131364641;
  public final static int up = 2131364646;
  public final static int useLogo = 2131364652;
  public final static int vertical_only = 2131364672;
  public final static int view_offset_helper = 2131364696;
  public final static int view_transition = 2131364702;
  public final static int view_tree_lifecycle_owner = 2131364703;
  public final static int view_tree_on_back_pressed_dispatcher_owner = 2131364704;
  public final static int view_tree_saved_state_registry_owner = 2131364705;
  public final static int view_tree_view_model_store_owner = 2131364706;
  public final static int visible = 2131364708;
  public final static int visible_removing_fragment_view_tag = 2131364709;
  public final static int west = 2131364772;
  public final static int wide = 2131364773;
  public final static int withText = 2131364778;
  public final static int withinBounds = 2131364779;
  public final static int wrap = 2131364781;
  public final static int wrap_content = 2131364782;
  public final static int wrap_content_constrained = 2131364783;
  public final static int x_left = 2131364785;
  public final static int x_right = 2131364786;
  /**
   * This is the highest value in the table. Together with ALT at 2131361792, the fields span 3019
   * values, far more than the number of fields declared, so most numbers in that span belong to no
   * field.
   */
  public final static int zero_corner_chip = 2131364811;

  static {
    // Runs once, when the class is first initialized, for example on the first read of any field
    // assigned here. It gives each of the 35 blank finals declared above its single value. The
    // order of the assignments does not matter, because none of them reads another field.
    allow = 2131361926;
    appIcon = 2131361935;
    appName = 2131361936;
    button1 = 2131362078;
    button2 = 2131362079;
    button3 = 2131362080;
    buttonLayout = 2131362081;
    closeButton = 2131362247;
    close_full_interstitial = 2131362248;
    close_half_interstitial = 2131362249;
    content = 2131362309;
    // full_Interstitial receives 2131362754, which places it after frost (2131362753) and before
    // ghost_view (2131362783), as its spelling requires.
    full_Interstitial = 2131362754;
    gxCloseButton = 2131362815;
    gxImageView = 2131362816;
    gxProceed = 2131362817;
    half_interstitial = 2131362818;
    heading = 2131362851;
    image = 2131362941;
    imageCarousel = 2131362942;
    image_bg = 2131362970;
    image_view = 2131362974;
    // later receives 2131363127, which sits between the literal-initialized labeled (2131363120)
    // and layout (2131363128). Values set here keep the same ascending order as those given in
    // place.
    later = 2131363127;
    leftArrow = 2131363150;
    message = 2131363298;
    notificationIconImage = 2131363512;
    parentLL = 2131363643;
    parentLayout = 2131363644;
    parentView = 2131363648;
    playPause = 2131363704;
    playView = 2131363705;
    primaryText = 2131363726;
    proceed = 2131363730;
    rightArrow = 2131363878;
    secondaryText = 2131363999;
    // While this block is still running, any field it has not yet assigned reads as 0. No code in
    // this class reads these fields during initialization, so that default never shows up here.
    title = 2131364348;
  }
}
