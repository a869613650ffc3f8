/*
 * Gives names to a set of int identifier values, so other code can use a name such as
 * ViewIds.toolbar instead of the raw number. The class has no methods and no instance state, so
 * nothing is computed at run time. The constants sit in two lists, each sorted by name in
 * character-code order, and in each list the values rise with the names. Put together, the two
 * lists interleave into one ascending sequence from 2131361793 up to 2131363372, so no two
 * constants share a value.
 */
package app.resources2;

/**
 * Every field is public static final with a literal initializer, which makes each one a
 * compile-time constant. javac copies the number into every class that reads it, so a changed
 * value reaches those classes only when they are recompiled. Being constants, these values can
 * also serve as switch case labels and annotation arguments.
 */
public final class ViewIds {
    /**
     * Uppercase names come before lowercase ones in character-code order, so this group leads the
     * list: from 2131361793 here up to TOP_START at 2131361812. The lowercase run then starts at
     * accelerate, 2131361814.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361804;
    public static final int SHOW_ALL = 2131361806;
    public static final int SHOW_PATH = 2131361807;
    public static final int SHOW_PROGRESS = 2131361808;
    public static final int TOP_END = 2131361811;
    public static final int TOP_START = 2131361812;
    public static final int accelerate = 2131361814;
    public static final int accessibility_action_clickable_span = 2131361816;
    /**
     * The custom-action names sort as strings, so _10 comes right after _1 and the values follow
     * that order. The value of _0 plus 2 is therefore 2131361819, which is _10, not _2
     * (2131361829). Map an action index to its constant explicitly rather than by adding to _0.
     */
    public static final int accessibility_custom_action_0 = 2131361817;
    public static final int accessibility_custom_action_1 = 2131361818;
    public static final int accessibility_custom_action_10 = 2131361819;
    public static final int accessibility_custom_action_11 = 2131361820;
    public static final int accessibility_custom_action_12 = 2131361821;
    public static final int accessibility_custom_action_13 = 2131361822;
    public static final int accessibility_custom_action_14 = 2131361823;
    public static final int accessibility_custom_action_15 = 2131361824;
    public static final int accessibility_custom_action_16 = 2131361825;
    public static final int accessibility_custom_action_17 = 2131361826;
    public static final int accessibility_custom_action_18 = 2131361827;
    public static final int accessibility_custom_action_19 = 2131361828;
    /**
     * _2 comes after _19 (2131361828) and takes the next value, 2131361829, because '2' sorts
     * after "19" as a string.
     */
    public static final int accessibility_custom_action_2 = 2131361829;
    public static final int accessibility_custom_action_20 = 2131361830;
    public static final int accessibility_custom_action_21 = 2131361831;
    public static final int accessibility_custom_action_22 = 2131361832;
    public static final int accessibility_custom_action_23 = 2131361833;
    public static final int accessibility_custom_action_24 = 2131361834;
    public static final int accessibility_custom_action_25 = 2131361835;
    public static final int accessibility_custom_action_26 = 2131361836;
    public static final int accessibility_custom_action_27 = 2131361837;
    public static final int accessibility_custom_action_28 = 2131361838;
    public static final int accessibility_custom_action_29 = 2131361839;
    public static final int accessibility_custom_action_3 = 2131361840;
    public static final int accessibility_custom_action_30 = 2131361841;
    public static final int accessibility_custom_action_31 = 2131361842;
    public static final int accessibility_custom_action_4 = 2131361843;
    public static final int accessibility_custom_action_5 = 2131361844;
    public static final int accessibility_custom_action_6 = 2131361845;
    public static final int accessibility_custom_action_7 = 2131361846;
    public static final int accessibility_custom_action_8 = 2131361847;
    public static final int accessibility_custom_action_9 = 2131361848;
    /**
     * action0 is 2131361851, three above accessibility_custom_action_9 (2131361848). Neighbouring
     * names are not guaranteed to differ by one, so no constant can be found by adding an offset
     * to another.
     */
    public static final int action0 = 2131361851;
    /**
     * actionDown comes before action_bar because 'D' (68) is lower than '_' (95).
     */
    public static final int actionDown = 2131361852;
    public static final int actionDownUp = 2131361853;
    public static final int actionUp = 2131361854;
    /**
     * action_bar through action_bar_title form a run of seven consecutive values, 2131361856 to
     * 2131361862. The second list's action_button_title, 2131361863, takes the very next number.
     */
    public static final int action_bar = 2131361856;
    public static final int action_bar_activity_content = 2131361857;
    public static final int action_bar_container = 2131361858;
    public static final int action_bar_root = 2131361859;
    public static final int action_bar_spinner = 2131361860;
    public static final int action_bar_subtitle = 2131361861;
    public static final int action_bar_title = 2131361862;
    public static final int action_container = 2131361864;
    public static final int action_context_bar = 2131361865;
    public static final int action_divider = 2131361867;
    public static final int action_image = 2131361869;
    public static final int action_menu_divider = 2131361870;
    public static final int action_menu_presenter = 2131361871;
    public static final int action_mode_bar = 2131361872;
    public static final int action_mode_bar_stub = 2131361873;
    public static final int action_mode_close_button = 2131361874;
    /**
     * action_text (2131361882) comes before actions (2131361884) because '_' (95) sorts before 's'
     * (115).
     */
    public static final int action_text = 2131361882;
    public static final int actions = 2131361884;
    public static final int actions_container = 2131361885;
    public static final int activity_chooser_view_content = 2131361888;
    public static final int add = 2131361893;
    public static final int adjust_height = 2131361902;
    public static final int adjust_width = 2131361905;
    public static final int alertTitle = 2131361922;
    public static final int alert_image_view = 2131361923;
    public static final int aligned = 2131361928;
    /**
     * all (2131361929) comes before allStates (2131361930): a name that is a prefix of another
     * sorts first.
     */
    public static final int all = 2131361929;
    public static final int allStates = 2131361930;
    public static final int always = 2131361932;
    public static final int animateToEnd = 2131361936;
    public static final int animateToStart = 2131361937;
    public static final int antiClockwise = 2131361939;
    public static final int anticipate = 2131361940;
    public static final int arc = 2131361958;
    public static final int arrow = 2131361959;
    public static final int asConfigured = 2131361960;
    public static final int async = 2131361963;
    public static final int auto = 2131361967;
    public static final int autoComplete = 2131361968;
    public static final int autoCompleteToEnd = 2131361969;
    public static final int autoCompleteToStart = 2131361970;
    public static final int automatic = 2131361971;
    public static final int back_button = 2131361990;
    public static final int background_container = 2131361993;
    public static final int background_picker_layout = 2131361994;
    public static final int background_picker_view = 2131361995;
    public static final int banner_body = 2131361996;
    public static final int banner_content_root = 2131361997;
    public static final int banner_image = 2131361998;
    public static final int banner_root = 2131361999;
    public static final int banner_title = 2131362000;
    public static final int barrier = 2131362001;
    public static final int baseline = 2131362002;
    public static final int beginning = 2131362005;
    public static final int bestChoice = 2131362006;
    public static final int blocking = 2131362009;
    public static final int body_scroll = 2131362011;
    public static final int bottom = 2131362015;
    public static final int bottom_bar_set_background_button = 2131362016;
    public static final int bounce = 2131362020;
    public static final int box_count = 2131362024;
    public static final int browser_actions_header_text = 2131362025;
    public static final int browser_actions_menu_item_icon = 2131362026;
    public static final int browser_actions_menu_item_text = 2131362027;
    public static final int browser_actions_menu_items = 2131362028;
    public static final int browser_actions_menu_view = 2131362029;
    public static final int butt = 2131362040;
    /**
     * button (2131362041), button2 (2131362043), button3 (2131362044) and buttonPanel (2131362045)
     * show digits sorting before uppercase letters.
     */
    public static final int button = 2131362041;
    public static final int button2 = 2131362043;
    public static final int button3 = 2131362044;
    public static final int buttonPanel = 2131362045;
    public static final int callMeasure = 2131362058;
    public static final int cancel_action = 2131362067;
    public static final int cancel_button = 2131362068;
    public static final int card_content_root = 2131362076;
    public static final int card_root = 2131362077;
    public static final int carryVelocity = 2131362079;
    public static final int center = 2131362080;
    public static final int centerCrop = 2131362081;
    public static final int centerInside = 2131362082;
    public static final int center_horizontal = 2131362083;
    public static final int center_vertical = 2131362084;
    public static final int chain = 2131362085;
    public static final int chain2 = 2131362086;
    public static final int checkbox = 2131362095;
    public static final int checked = 2131362096;
    public static final int chronometer = 2131362098;
    public static final int circle_center = 2131362099;
    public static final int clear_text = 2131362101;
    public static final int clip_horizontal = 2131362103;
    public static final int clip_vertical = 2131362104;
    public static final int clockwise = 2131362105;
    public static final int closest = 2131362111;
    public static final int collapseActionView = 2131362113;
    public static final int collapse_button = 2131362114;
    /**
     * The ten names sharing the com_ prefix take consecutive values, 2131362121 through
     * 2131362130.
     */
    public static final int com_facebook_body_frame = 2131362121;
    public static final int com_facebook_button_xout = 2131362122;
    public static final int com_facebook_device_auth_instructions = 2131362123;
    public static final int com_facebook_fragment_container = 2131362124;
    public static final int com_facebook_login_fragment_progress_bar = 2131362125;
    public static final int com_facebook_smart_instructions_0 = 2131362126;
    public static final int com_facebook_smart_instructions_or = 2131362127;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362128;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362129;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362130;
    public static final int compress = 2131362133;
    public static final int confirm_button = 2131362134;
    public static final int confirmation_code = 2131362135;
    public static final int constraint = 2131362136;
    public static final int container = 2131362137;
    /**
     * content (2131362138), contentPanel (2131362139) and content_box (2131362141) follow 'P' (80)
     * before '_' (95).
     */
    public static final int content = 2131362138;
    public static final int contentPanel = 2131362139;
    public static final int content_box = 2131362141;
    public static final int content_container = 2131362142;
    public static final int contiguous = 2131362144;
    public static final int continuousVelocity = 2131362145;
    public static final int coordinator = 2131362147;
    public static final int cos = 2131362151;
    public static final int counterclockwise = 2131362152;
    public static final int cradle = 2131362155;
    public static final int currentState = 2131362158;
    public static final int custom = 2131362160;
    public static final int customPanel = 2131362161;
    public static final int cut = 2131362162;
    public static final int dark = 2131362171;
    public static final int date_picker_actions = 2131362174;
    public static final int decelerate = 2131362182;
    public static final int decelerateAndComplete = 2131362183;
    public static final int decor_content_parent = 2131362184;
    public static final int default_activity_button = 2131362188;
    public static final int deltaRelative = 2131362192;
    public static final int design_bottom_sheet = 2131362195;
    public static final int design_menu_item_action_area = 2131362196;
    public static final int design_menu_item_action_area_stub = 2131362197;
    public static final int design_menu_item_text = 2131362198;
    public static final int design_navigation_view = 2131362199;
    public static final int dialog_button = 2131362202;
    public static final int disableHome = 2131362205;
    public static final int disjoint = 2131362209;
    public static final int display_always = 2131362210;
    public static final int dragAnticlockwise = 2131362229;
    public static final int dragClockwise = 2131362230;
    public static final int dragDown = 2131362231;
    public static final int dragEnd = 2131362232;
    public static final int dragLeft = 2131362233;
    public static final int dragRight = 2131362234;
    public static final int dragStart = 2131362235;
    public static final int dragUp = 2131362236;
    public static final int dropdown_menu = 2131362239;
    public static final int easeIn = 2131362243;
    public static final int easeInOut = 2131362244;
    public static final int easeOut = 2131362245;
    public static final int east = 2131362246;
    public static final int edit_query = 2131362247;
    public static final int elastic = 2131362255;
    public static final int embed = 2131362260;
    /**
     * end, endToStart and end_padder hold the adjacent values 2131362263, 2131362264 and
     * 2131362265.
     */
    public static final int end = 2131362263;
    public static final int endToStart = 2131362264;
    public static final int end_padder = 2131362265;
    public static final int expand_activities_button = 2131362272;
    public static final int expanded_menu = 2131362273;
    public static final int fade = 2131362280;
    public static final int fill = 2131362288;
    public static final int fill_horizontal = 2131362289;
    public static final int fill_vertical = 2131362290;
    public static final int filled = 2131362291;
    public static final int fitCenter = 2131362294;
    public static final int fitEnd = 2131362295;
    public static final int fitStart = 2131362296;
    /**
     * fitXY (2131362298) follows fitStart (2131362296) because 'S' (83) is lower than 'X' (88).
     */
    public static final int fitXY = 2131362298;
    public static final int fixed = 2131362299;
    public static final int flip = 2131362300;
    public static final int floating = 2131362303;
    public static final int forever = 2131362308;
    public static final int fragment_container_view_tag = 2131362311;
    public static final int frost = 2131362314;
    public static final int fullscreen_header = 2131362316;
    public static final int ghost_view = 2131362318;
    public static final int ghost_view_holder = 2131362319;
    public static final int glide_custom_view_target_tag = 2131362320;
    public static final int gone = 2131362329;
    public static final int group_divider = 2131362333;
    public static final int hardware = 2131362349;
    public static final int header_title = 2131362351;
    public static final int home = 2131362356;
    public static final int homeAsUp = 2131362357;
    public static final int honorRequest = 2131362389;
    public static final int horizontal_only = 2131362391;
    public static final int icon_frame = 2131362402;
    public static final int icon_group = 2131362403;
    public static final int icon_only = 2131362404;
    public static final int ifRoom = 2131362405;
    public static final int ignore = 2131362406;
    public static final int ignoreRequest = 2131362407;
    /**
     * image is 2131362408 but image_content_root is 2131362424, a step of 16. Names that look
     * related do not get adjacent numbers.
     */
    public static final int image = 2131362408;
    public static final int image_content_root = 2131362424;
    public static final int image_root = 2131362426;
    public static final int image_view = 2131362427;
    public static final int immediateStop = 2131362429;
    public static final int included = 2131362433;
    public static final int indeterminate = 2131362434;
    public static final int info = 2131362449;
    public static final int inline = 2131362450;
    public static final int invisible = 2131362451;
    public static final int inward = 2131362452;
    public static final int italic = 2131362455;
    public static final int item_card = 2131362456;
    public static final int item_icon = 2131362457;
    public static final int item_title = 2131362458;
    public static final int item_touch_helper_previous_elevation = 2131362459;
    public static final int jumpToEnd = 2131362461;
    public static final int jumpToStart = 2131362462;
    public static final int labeled = 2131362481;
    public static final int large = 2131362482;
    public static final int layout = 2131362485;
    public static final int left = 2131362487;
    public static final int leftToRight = 2131362488;
    public static final int light = 2131362491;
    public static final int line1 = 2131362493;
    /**
     * line1 (2131362493) and line3 (2131362494) differ by one even though their suffixes differ by
     * two, so a name's suffix says nothing about its value.
     */
    public static final int line3 = 2131362494;
    public static final int linear = 2131362495;
    public static final int listMode = 2131362500;
    public static final int list_item = 2131362503;
    public static final int lottie_layer_name = 2131362524;
    /**
     * m3_side_sheet (2131362527) comes before marquee (2131362537) because the digit '3' (51)
     * sorts before 'a' (97).
     */
    public static final int m3_side_sheet = 2131362527;
    public static final int marquee = 2131362537;
    public static final int masked = 2131362539;
    public static final int match_constraint = 2131362540;
    public static final int match_parent = 2131362541;
    /**
     * The names from here down to material_value_index take twenty consecutive values, 2131362542
     * through 2131362561.
     */
    public static final int material_clock_display = 2131362542;
    public static final int material_clock_display_and_toggle = 2131362543;
    public static final int material_clock_face = 2131362544;
    public static final int material_clock_hand = 2131362545;
    public static final int material_clock_level = 2131362546;
    public static final int material_clock_period_am_button = 2131362547;
    public static final int material_clock_period_pm_button = 2131362548;
    public static final int material_clock_period_toggle = 2131362549;
    public static final int material_hour_text_input = 2131362550;
    public static final int material_hour_tv = 2131362551;
    public static final int material_label = 2131362552;
    public static final int material_minute_text_input = 2131362553;
    public static final int material_minute_tv = 2131362554;
    public static final int material_textinput_timepicker = 2131362555;
    public static final int material_timepicker_cancel_button = 2131362556;
    public static final int material_timepicker_container = 2131362557;
    public static final int material_timepicker_mode_button = 2131362558;
    public static final int material_timepicker_ok_button = 2131362559;
    public static final int material_timepicker_view = 2131362560;
    public static final int material_value_index = 2131362561;
    public static final int matrix = 2131362562;
    public static final int media_actions = 2131362566;
    public static final int media_controller_compat_view_tag = 2131362567;
    public static final int message_body = 2131362579;
    public static final int message_title = 2131362581;
    public static final int middle = 2131362582;
    public static final int mini = 2131362586;
    public static final int mobile_navigation = 2131362588;
    public static final int modal_content_root = 2131362589;
    public static final int modal_root = 2131362590;
    public static final int month_grid = 2131362596;
    public static final int month_navigation_bar = 2131362598;
    public static final int month_navigation_fragment_toggle = 2131362599;
    public static final int month_navigation_next = 2131362600;
    public static final int month_navigation_previous = 2131362601;
    public static final int month_title = 2131362603;
    public static final int motion_base = 2131362605;
    /**
     * The mtrl_ names take twenty-three consecutive values, 2131362606 through 2131362628, and
     * then multiply follows at 2131362629.
     */
    public static final int mtrl_anchor_parent = 2131362606;
    public static final int mtrl_calendar_day_selector_frame = 2131362607;
    public static final int mtrl_calendar_days_of_week = 2131362608;
    public static final int mtrl_calendar_frame = 2131362609;
    public static final int mtrl_calendar_main_pane = 2131362610;
    public static final int mtrl_calendar_months = 2131362611;
    public static final int mtrl_calendar_selection_frame = 2131362612;
    public static final int mtrl_calendar_text_input_frame = 2131362613;
    public static final int mtrl_calendar_year_selector_frame = 2131362614;
    public static final int mtrl_card_checked_layer_id = 2131362615;
    public static final int mtrl_child_content_container = 2131362616;
    public static final int mtrl_internal_children_alpha_tag = 2131362617;
    public static final int mtrl_motion_snapshot_view = 2131362618;
    public static final int mtrl_picker_fullscreen = 2131362619;
    public static final int mtrl_picker_header = 2131362620;
    public static final int mtrl_picker_header_selection_text = 2131362621;
    public static final int mtrl_picker_header_title_and_selection = 2131362622;
    public static final int mtrl_picker_header_toggle = 2131362623;
    public static final int mtrl_picker_text_input_date = 2131362624;
    public static final int mtrl_picker_text_input_range_end = 2131362625;
    public static final int mtrl_picker_text_input_range_start = 2131362626;
    public static final int mtrl_picker_title_text = 2131362627;
    public static final int mtrl_view_tag_bottom_padding = 2131362628;
    public static final int multiply = 2131362629;
    /**
     * This value interleaves with the second list. In merged order: name (2131362630), this one
     * (2131362631), nav_host_fragment_activity_quran_home_controller (2131362633),
     * nav_host_fragment_container (2131362634), nav_view (2131362635) and
     * navigation_bar_item_active_indicator_view (2131362636).
     */
    public static final int nav_controller_view_tag = 2131362631;
    public static final int nav_host_fragment_container = 2131362634;
    public static final int navigation_bar_item_active_indicator_view = 2131362636;
    public static final int navigation_bar_item_icon_container = 2131362637;
    public static final int navigation_bar_item_icon_view = 2131362638;
    public static final int navigation_bar_item_labels_group = 2131362639;
    public static final int navigation_bar_item_large_label_view = 2131362640;
    public static final int navigation_bar_item_small_label_view = 2131362641;
    public static final int navigation_bookmarks = 2131362642;
    public static final int navigation_dashboard = 2131362644;
    public static final int navigation_header_container = 2131362645;
    public static final int navigation_home = 2131362646;
    public static final int navigation_notifications = 2131362647;
    public static final int never = 2131362649;
    public static final int neverCompleteToEnd = 2131362650;
    public static final int neverCompleteToStart = 2131362651;
    public static final int never_display = 2131362652;
    /**
     * noState (2131362661) comes before none (2131362662) because uppercase 'S' (83) is lower than
     * lowercase 'n' (110).
     */
    public static final int noState = 2131362661;
    public static final int none = 2131362662;
    public static final int normal = 2131362663;
    public static final int north = 2131362664;
    public static final int notification_background = 2131362669;
    public static final int notification_main_column = 2131362670;
    public static final int notification_main_column_container = 2131362671;
    public static final int off = 2131362673;
    public static final int on = 2131362674;
    public static final int open_graph = 2131362677;
    public static final int os_bgimage_notif_bgimage = 2131362684;
    public static final int os_bgimage_notif_bgimage_align_layout = 2131362685;
    public static final int os_bgimage_notif_bgimage_right_aligned = 2131362686;
    public static final int os_bgimage_notif_body = 2131362687;
    public static final int os_bgimage_notif_title = 2131362688;
    public static final int outline = 2131362689;
    public static final int outward = 2131362690;
    public static final int overshoot = 2131362691;
    public static final int packed = 2131362692;
    public static final int page = 2131362693;
    public static final int parallax = 2131362703;
    /**
     * parent, parentPanel, parentRelative and parent_matrix take 2131362704 to 2131362707, with
     * both uppercase suffixes ahead of the underscore.
     */
    public static final int parent = 2131362704;
    public static final int parentPanel = 2131362705;
    public static final int parentRelative = 2131362706;
    public static final int parent_matrix = 2131362707;
    public static final int password_toggle = 2131362709;
    public static final int path = 2131362710;
    public static final int pathRelative = 2131362711;
    public static final int percent = 2131362714;
    public static final int pin = 2131362726;
    public static final int position = 2131362737;
    public static final int postLayout = 2131362738;
    public static final int preferences_detail = 2131362756;
    public static final int preferences_header = 2131362757;
    public static final int preferences_sliding_pane_layout = 2131362758;
    public static final int pressed = 2131362759;
    public static final int primary_button = 2131362764;
    public static final int progress_circular = 2131362773;
    public static final int progress_horizontal = 2131362776;
    /**
     * 2131362795 falls between two second-list values: quran_audio_player_expand_icon (2131362794)
     * and quran_audio_player_preview_layout (2131362796).
     */
    public static final int quran_audio_player_fullscreen_layout = 2131362795;
    /**
     * Its top counterpart, quran_contentes_item_separator_top, is in the second list at
     * 2131362799. The two are separate constants one apart, and one cannot be used in place of the
     * other.
     */
    public static final int quran_contentes_item_separator_bottom = 2131362798;
    /**
     * Merged with the second list, this value sits between quran_page_selector_preview
     * (2131362831) and quran_page_selector_preview_page (2131362833), because "_l" sorts before
     * "_p".
     */
    public static final int quran_page_selector_preview_layout = 2131362832;
    public static final int radio = 2131362884;
    /**
     * The reader_options_ names (2131362898 to 2131362901) are different numbers from the second
     * list's quran_reader_options_ names, such as quran_reader_options_contents at 2131362857.
     * Choosing by the wrong prefix gives a different identifier.
     */
    public static final int reader_options_contents = 2131362898;
    public static final int reader_options_mode = 2131362899;
    public static final int reader_options_search = 2131362900;
    public static final int reader_options_settings = 2131362901;
    public static final int rectangles = 2131362913;
    /**
     * recyclerView (2131362915) and recycler_view (2131362917) are two distinct constants. Which
     * spelling a caller uses decides the number it gets.
     */
    public static final int recyclerView = 2131362915;
    public static final int recycler_view = 2131362917;
    public static final int restart = 2131362923;
    public static final int reverse = 2131362930;
    public static final int reverseSawtooth = 2131362931;
    public static final int right = 2131362932;
    public static final int rightToLeft = 2131362933;
    public static final int right_icon = 2131362934;
    public static final int right_side = 2131362935;
    public static final int round = 2131362939;
    public static final int rounded = 2131362940;
    public static final int row_index_key = 2131362941;
    public static final int save_non_transition_alpha = 2131362952;
    public static final int save_overlay_view = 2131362953;
    public static final int sawtooth = 2131362955;
    public static final int scale = 2131362960;
    public static final int screen = 2131362964;
    public static final int scrollIndicatorDown = 2131362971;
    public static final int scrollIndicatorUp = 2131362972;
    /**
     * scrollView (2131362973) sits between scrollIndicatorUp (2131362972) and scrollable
     * (2131362975), because 'V' (86) sorts before 'a' (97).
     */
    public static final int scrollView = 2131362973;
    public static final int scrollable = 2131362975;
    public static final int search_badge = 2131362979;
    public static final int search_bar_text_view = 2131362981;
    public static final int search_button = 2131362982;
    public static final int search_close_btn = 2131362983;
    public static final int search_edit_frame = 2131362984;
    public static final int search_go_btn = 2131362985;
    public static final int search_mag_icon = 2131362988;
    public static final int search_plate = 2131362989;
    public static final int search_src_text = 2131362990;
    public static final int search_view_background = 2131362992;
    public static final int search_view_clear_button = 2131362993;
    public static final int search_view_content_container = 2131362994;
    public static final int search_view_divider = 2131362995;
    public static final int search_view_dummy_toolbar = 2131362996;
    public static final int search_view_edit_text = 2131362997;
    public static final int search_view_header_container = 2131362998;
    public static final int search_view_root = 2131362999;
    public static final int search_view_scrim = 2131363000;
    public static final int search_view_search_prefix = 2131363001;
    public static final int search_view_status_bar_spacer = 2131363002;
    public static final int search_view_toolbar = 2131363003;
    public static final int search_view_toolbar_container = 2131363004;
    public static final int search_voice_btn = 2131363005;
    public static final int secondary_button = 2131363006;
    public static final int seekbar = 2131363008;
    public static final int seekbar_value = 2131363009;
    /**
     * select_dialog_listview (2131363011), selected (2131363012) and selection_type (2131363013)
     * follow '_' before 'e', and "selecte" before "selecti".
     */
    public static final int select_dialog_listview = 2131363011;
    public static final int selected = 2131363012;
    public static final int selection_type = 2131363013;
    public static final int sharedValueSet = 2131363049;
    public static final int sharedValueUnset = 2131363050;
    public static final int sharer_bottom_bar = 2131363052;
    public static final int sharer_card_view = 2131363053;
    public static final int sharer_submit_button = 2131363054;
    public static final int sharer_textstyle_preview = 2131363055;
    public static final int sharer_textstyle_switcher = 2131363056;
    public static final int shortcut = 2131363060;
    public static final int showCustom = 2131363062;
    public static final int showHome = 2131363063;
    public static final int showTitle = 2131363064;
    public static final int sin = 2131363068;
    public static final int skipped = 2131363072;
    public static final int slide = 2131363073;
    public static final int sliding_pane_detail_container = 2131363075;
    public static final int sliding_pane_layout = 2131363076;
    public static final int small = 2131363077;
    public static final int snackbar_action = 2131363078;
    public static final int snackbar_text = 2131363079;
    public static final int software = 2131363082;
    public static final int source = 2131363086;
    public static final int source_container = 2131363087;
    public static final int south = 2131363088;
    public static final int spacer = 2131363089;
    public static final int special_effects_controller_view_tag = 2131363094;
    public static final int spinner = 2131363096;
    public static final int spline = 2131363098;
    public static final int split_action_bar = 2131363099;
    public static final int spread = 2131363100;
    public static final int spread_inside = 2131363101;
    public static final int spring = 2131363102;
    public static final int square = 2131363103;
    public static final int src_atop = 2131363104;
    public static final int src_in = 2131363105;
    public static final int src_over = 2131363106;
    public static final int standard = 2131363108;
    public static final int start = 2131363109;
    public static final int startHorizontal = 2131363110;
    public static final int startToEnd = 2131363113;
    public static final int startVertical = 2131363114;
    /**
     * staticLayout (2131363124) comes after startVertical (2131363114), since "star" sorts before
     * "stat".
     */
    public static final int staticLayout = 2131363124;
    public static final int staticPostLayout = 2131363125;
    public static final int status_bar_latest_event_content = 2131363127;
    public static final int stepper = 2131363128;
    public static final int stop = 2131363130;
    public static final int stretch = 2131363138;
    public static final int submenuarrow = 2131363142;
    public static final int submit_area = 2131363143;
    public static final int subtitle = 2131363152;
    /**
     * switchWidget (2131363164) comes before switcher (2131363165) because 'W' (87) is lower than
     * 'e' (101).
     */
    public static final int switchWidget = 2131363164;
    public static final int switcher = 2131363165;
    public static final int tabMode = 2131363166;
    public static final int tag_accessibility_actions = 2131363172;
    public static final int tag_accessibility_clickable_spans = 2131363173;
    public static final int tag_accessibility_heading = 2131363174;
    public static final int tag_accessibility_pane_title = 2131363175;
    public static final int tag_on_apply_window_listener = 2131363176;
    public static final int tag_on_receive_content_listener = 2131363177;
    public static final int tag_on_receive_content_mime_types = 2131363178;
    public static final int tag_screen_reader_focusable = 2131363179;
    public static final int tag_state_description = 2131363180;
    public static final int tag_transition_group = 2131363181;
    public static final int tag_unhandled_key_event_manager = 2131363182;
    public static final int tag_unhandled_key_listeners = 2131363183;
    public static final int tag_window_insets_animation_callback = 2131363184;
    /**
     * text2 (2131363203) directly follows the second list's text (2131363202), because a prefix
     * sorts before its extension.
     */
    public static final int text2 = 2131363203;
    public static final int textSpacerNoButtons = 2131363205;
    public static final int textSpacerNoTitle = 2131363206;
    /**
     * textView25 (2131363216) comes before textView4 (2131363221): names compare character by
     * character, so '2' wins over '4' whatever the numbers mean.
     */
    public static final int textView25 = 2131363216;
    public static final int textView4 = 2131363221;
    public static final int textView5 = 2131363222;
    /**
     * text_input_end_icon (2131363225) comes before textinput_counter (2131363229) because '_'
     * (95) sorts before 'i' (105).
     */
    public static final int text_input_end_icon = 2131363225;
    public static final int text_input_error_icon = 2131363226;
    public static final int text_input_start_icon = 2131363227;
    public static final int textinput_counter = 2131363229;
    public static final int textinput_error = 2131363230;
    public static final int textinput_helper_text = 2131363231;
    public static final int textinput_placeholder = 2131363232;
    public static final int textinput_prefix_text = 2131363233;
    public static final int textinput_suffix_text = 2131363234;
    public static final int texture = 2131363235;
    public static final int time = 2131363240;
    public static final int titleDividerNoCustom = 2131363243;
    public static final int title_container = 2131363250;
    public static final int title_template = 2131363256;
    public static final int toast_icon = 2131363258;
    public static final int toast_root = 2131363259;
    public static final int toast_text = 2131363260;
    /**
     * top (2131363274) and topPanel (2131363275) sit right after the second list's top_bar_view
     * (2131363276)? No: top_bar_view comes after them at 2131363276, since 'P' (80) sorts before
     * '_' (95).
     */
    public static final int top = 2131363274;
    public static final int topPanel = 2131363275;
    public static final int touch_outside = 2131363289;
    public static final int transition_current_scene = 2131363293;
    public static final int transition_layout_save = 2131363294;
    public static final int transition_position = 2131363295;
    public static final int transition_scene_layoutid_cache = 2131363296;
    public static final int transition_transform = 2131363297;
    public static final int triangle = 2131363302;
    public static final int tv_content = 2131363303;
    public static final int tv_dismiss = 2131363304;
    public static final int tv_skip = 2131363308;
    public static final int tv_title = 2131363310;
    public static final int unchecked = 2131363314;
    public static final int uniform = 2131363315;
    public static final int unknown = 2131363316;
    public static final int unlabeled = 2131363317;
    public static final int up = 2131363318;
    public static final int useLogo = 2131363320;
    public static final int valuePreview = 2131363329;
    public static final int vertical_only = 2131363331;
    public static final int view_offset_helper = 2131363335;
    public static final int view_transition = 2131363338;
    public static final int view_tree_lifecycle_owner = 2131363339;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363340;
    public static final int view_tree_saved_state_registry_owner = 2131363341;
    public static final int view_tree_view_model_store_owner = 2131363342;
    public static final int visible = 2131363343;
    public static final int visible_removing_fragment_view_tag = 2131363344;
    public static final int west = 2131363349;
    public static final int wide = 2131363356;
    /**
     * withText (2131363364), with_icon (2131363365) and withinBounds (2131363366) follow 'T' (84)
     * before '_' (95) before 'i' (105).
     */
    public static final int withText = 2131363364;
    public static final int with_icon = 2131363365;
    public static final int withinBounds = 2131363366;
    public static final int wrap = 2131363368;
    public static final int wrap_content = 2131363369;
    public static final int wrap_content_constrained = 2131363370;
    /**
     * x_right (2131363372) is the largest value in either list. It leaves 16,120,275 below
     * Integer.MAX_VALUE (2147483647), so int arithmetic that adds more than that to these values
     * overflows to a negative number.
     */
    public static final int x_left = 2131363371;
    public static final int x_right = 2131363372;
    
    /**
     * The second list starts again from 'a', but its values fill the spaces between the first
     * list's values. Here, 2131361863 sits between action_bar_title (2131361862) and
     * action_container (2131361864). A new constant keeps the merged order only if it takes an
     * unused number in the right place. A repeated value still compiles as a field, but javac
     * rejects it as a switch case label next to its twin.
     */
    public static final int action_button_title = 2131361863;
    /**
     * 2131361866 falls between the first list's action_context_bar (2131361865) and action_divider
     * (2131361867).
     */
    public static final int action_copy = 2131361866;
    public static final int action_read = 2131361876;
    public static final int action_share = 2131361880;
    public static final int alert_message = 2131361924;
    public static final int alert_message_container = 2131361925;
    /**
     * app_bar (2131361945) and app_bar_layout (2131361946) are adjacent: the shorter name comes
     * first and takes the lower value.
     */
    public static final int app_bar = 2131361945;
    public static final int app_bar_layout = 2131361946;
    public static final int arabic_text = 2131361957;
    public static final int audio_highlight = 2131361965;
    public static final int avatar = 2131361972;
    /**
     * ayah_info, ayah_text and ayah_translation take the three consecutive values 2131361974,
     * 2131361975 and 2131361976.
     */
    public static final int ayah_info = 2131361974;
    public static final int ayah_text = 2131361975;
    public static final int ayah_translation = 2131361976;
    public static final int block_title = 2131362008;
    public static final int bottom_line = 2131362017;
    public static final int cancel_download_button = 2131362070;
    public static final int cancel_download_button_title = 2131362071;
    public static final int caption = 2131362073;
    public static final int card = 2131362075;
    /**
     * delete_all_files_button (2131362189) and its _title (2131362190) are separate adjacent
     * constants, so a title and its button are never interchangeable.
     */
    public static final int delete_all_files_button = 2131362189;
    public static final int delete_all_files_button_title = 2131362190;
    /**
     * The download_ names run from 2131362218 to 2131362224. downloads_list (2131362228) comes
     * after downloading_progress (2131362225) because "downloadi" sorts before "downloads".
     */
    public static final int download_all_files_button = 2131362218;
    public static final int download_all_files_button_caption = 2131362219;
    public static final int download_all_files_button_title = 2131362220;
    public static final int download_icon = 2131362221;
    public static final int download_status = 2131362224;
    public static final int downloading_progress = 2131362225;
    public static final int downloads_list = 2131362228;
    public static final int fontname = 2131362306;
    public static final int go_arrow_icon = 2131362321;
    public static final int hide_fragment_button = 2131362352;
    public static final int hybrid_scroller = 2131362400;
    /**
     * icon (2131362401) sits between hybrid_scroller (2131362400) in this list and icon_frame
     * (2131362402) in the first list.
     */
    public static final int icon = 2131362401;
    public static final int list = 2131362499;
    public static final int loading_layout = 2131362507;
    public static final int main_content = 2131362533;
    public static final int message = 2131362578;
    public static final int name = 2131362630;
    public static final int nav_host_fragment_activity_quran_home_controller = 2131362633;
    public static final int nav_view = 2131362635;
    public static final int open_downloads_button = 2131362676;
    /**
     * The seven page_ names take consecutive values, 2131362695 through 2131362701.
     */
    public static final int page_background_view = 2131362695;
    public static final int page_hizib_info = 2131362696;
    public static final int page_image = 2131362697;
    public static final int page_image_scroller = 2131362698;
    public static final int page_juz_info = 2131362699;
    public static final int page_number = 2131362700;
    public static final int page_surahs_names = 2131362701;
    public static final int play_pause_button_icon = 2131362731;
    public static final int player_switcher = 2131362733;
    public static final int player_switcher_icon = 2131362734;
    public static final int player_title = 2131362735;
    public static final int preview_slider_layout = 2131362763;
    public static final int progress_bar = 2131362772;
    /**
     * The quran_audio_player_ values 2131362793, 2131362794 and 2131362796 leave 2131362795 to the
     * first list's quran_audio_player_fullscreen_layout.
     */
    public static final int quran_audio_player_collapsed_layout = 2131362793;
    public static final int quran_audio_player_expand_icon = 2131362794;
    public static final int quran_audio_player_preview_layout = 2131362796;
    public static final int quran_bookmarks_list = 2131362797;
    /**
     * quran_contentes_item_separator_top (2131362799) comes before quran_contents_list
     * (2131362800) because "contente" sorts before "contents".
     */
    public static final int quran_contentes_item_separator_top = 2131362799;
    public static final int quran_contents_list = 2131362800;
    /**
     * The twelve quran_display_mode_ names take consecutive values, 2131362801 through 2131362812.
     */
    public static final int quran_display_mode_action_full_screen = 2131362801;
    public static final int quran_display_mode_action_list_pages = 2131362802;
    public static final int quran_display_mode_action_uthmnic = 2131362803;
    public static final int quran_display_mode_full_screen_caption = 2131362804;
    public static final int quran_display_mode_full_screen_title = 2131362805;
    public static final int quran_display_mode_fullscreen_checked = 2131362806;
    public static final int quran_display_mode_list_pages_caption = 2131362807;
    public static final int quran_display_mode_list_pages_checked = 2131362808;
    public static final int quran_display_mode_list_pages_title = 2131362809;
    public static final int quran_display_mode_uthmanic_caption = 2131362810;
    public static final int quran_display_mode_uthmanic_checked = 2131362811;
    public static final int quran_display_mode_uthmanic_title = 2131362812;
    public static final int quran_expanded_player_layout = 2131362813;
    public static final int quran_fontsize_preview = 2131362814;
    public static final int quran_fontsize_seekbar = 2131362815;
    public static final int quran_fontsize_settings = 2131362816;
    /**
     * quran_fonttype_preview (2131362817) comes before quran_fontype_settings (2131362818) because
     * 't' (116) is lower than 'y' (121). The two prefixes are spelled differently and are not one
     * group.
     */
    public static final int quran_fonttype_preview = 2131362817;
    public static final int quran_fontype_settings = 2131362818;
    public static final int quran_hide_player = 2131362819;
    public static final int quran_hide_player_title = 2131362820;
    public static final int quran_hyperd_scroller_courser = 2131362821;
    public static final int quran_hyperd_scroller_text = 2131362822;
    public static final int quran_hyperd_scroller_tooltip = 2131362823;
    public static final int quran_hyperd_scroller_touch = 2131362824;
    public static final int quran_manage_files_button = 2131362827;
    public static final int quran_manage_files_title = 2131362828;
    public static final int quran_page_heaader_view = 2131362829;
    public static final int quran_page_selector = 2131362830;
    /**
     * The first list's quran_page_selector_preview_layout (2131362832) falls between this value
     * (2131362831) and quran_page_selector_preview_page (2131362833).
     */
    public static final int quran_page_selector_preview = 2131362831;
    public static final int quran_page_selector_preview_page = 2131362833;
    public static final int quran_page_selector_preview_suarh = 2131362834;
    public static final int quran_playback_speed_textview = 2131362835;
    /**
     * The nineteen quran_player_ names take consecutive values, 2131362836 through 2131362854.
     */
    public static final int quran_player_artist_item_avatar = 2131362836;
    public static final int quran_player_artist_item_name = 2131362837;
    public static final int quran_player_artist_list_layout = 2131362838;
    public static final int quran_player_artist_picker_dialog = 2131362839;
    public static final int quran_player_artist_scroller = 2131362840;
    public static final int quran_player_big_next_btn = 2131362841;
    public static final int quran_player_big_playpause_btn = 2131362842;
    public static final int quran_player_big_prev_btn = 2131362843;
    public static final int quran_player_controller = 2131362844;
    public static final int quran_player_current_duration_textview = 2131362845;
    public static final int quran_player_duration_slider = 2131362846;
    public static final int quran_player_full_duration_textview = 2131362847;
    public static final int quran_player_pick_artist_title = 2131362848;
    public static final int quran_player_pick_repet_times = 2131362849;
    public static final int quran_player_repeat_times_value = 2131362850;
    public static final int quran_player_speed_switcher = 2131362851;
    public static final int quran_player_subtitle = 2131362852;
    public static final int quran_player_title = 2131362853;
    public static final int quran_player_volume_slider = 2131362854;
    /**
     * The quran_reader_ values run from 2131362855 to 2131362862. For example,
     * quran_reader_options_mode (2131362858) differs from the first list's reader_options_mode
     * (2131362899).
     */
    public static final int quran_reader_bottom_layout = 2131362855;
    public static final int quran_reader_options_close = 2131362856;
    public static final int quran_reader_options_contents = 2131362857;
    public static final int quran_reader_options_mode = 2131362858;
    public static final int quran_reader_options_mode_icon = 2131362859;
    public static final int quran_reader_options_search = 2131362860;
    public static final int quran_reader_options_settings = 2131362861;
    public static final int quran_reader_page_selector_background = 2131362862;
    public static final int quran_reset_player = 2131362863;
    public static final int quran_reset_player_title = 2131362864;
    public static final int quran_scripts_message_label = 2131362865;
    public static final int quran_search_list = 2131362866;
    public static final int quran_settings_controller = 2131362868;
    public static final int quran_settings_done = 2131362869;
    public static final int quran_settings_fontsize_title = 2131362870;
    public static final int quran_settings_fontype_fonts_list = 2131362871;
    public static final int quran_settings_fontype_title = 2131362872;
    public static final int quran_settings_spelling_title = 2131362873;
    public static final int quran_settings_spelling_toggle = 2131362874;
    public static final int quran_settings_title = 2131362875;
    public static final int quran_settings_translation_title = 2131362876;
    public static final int quran_settings_translation_toggle = 2131362877;
    public static final int quran_spelling_settings = 2131362878;
    public static final int quran_surah_index = 2131362879;
    public static final int quran_surah_name_image = 2131362880;
    public static final int quran_surah_page = 2131362881;
    public static final int quran_translations_settings = 2131362882;
    /**
     * reader_contents_frame (2131362896) and reader_drawer (2131362897) come just before the first
     * list's reader_options_ run (2131362898 to 2131362901). This list then picks up again at
     * reader_page_recycler (2131362902).
     */
    public static final int reader_contents_frame = 2131362896;
    public static final int reader_drawer = 2131362897;
    public static final int reader_page_recycler = 2131362902;
    public static final int reader_pager = 2131362903;
    public static final int reader_search = 2131362904;
    public static final int reader_search_frame = 2131362905;
    public static final int reader_toolbar_actions = 2131362907;
    public static final int reset_widget = 2131362922;
    public static final int scroller = 2131362976;
    public static final int search_bar = 2131362980;
    public static final int segment_control = 2131363010;
    public static final int showcase_swipe_icon = 2131363067;
    public static final int spelling = 2131363095;
    public static final int start_download = 2131363115;
    public static final int start_download_title = 2131363116;
    public static final int start_reading_button = 2131363117;
    public static final int start_reading_button_title = 2131363118;
    public static final int surah_next_title = 2131363162;
    /**
     * text (2131363202) comes just before the first list's text2 (2131363203).
     */
    public static final int text = 2131363202;
    /**
     * title (2131363241) falls between the first list's time (2131363240) and titleDividerNoCustom
     * (2131363243).
     */
    public static final int title = 2131363241;
    public static final int today_blocks_container = 2131363262;
    /**
     * toolbar (2131363267) and its two suffixed names come before the first list's top
     * (2131363274), since "tool" sorts before "top". top_bar_view (2131363276) then follows
     * topPanel (2131363275).
     */
    public static final int toolbar = 2131363267;
    public static final int toolbar_content_view = 2131363268;
    public static final int toolbar_title = 2131363271;
    public static final int top_bar_view = 2131363276;
    public static final int total_ayahs = 2131363280;
    public static final int translation = 2131363300;
    public static final int translation_container = 2131363301;
    public static final int user_highlight = 2131363321;
    /**
     * widget_next_ayah (2131363361) and widget_prev_ayah (2131363363) fall between the first
     * list's wide (2131363356) and withText (2131363364). That keeps this list's last value below
     * x_right (2131363372), the largest value of all.
     */
    public static final int widget_next_ayah = 2131363361;
    public static final int widget_prev_ayah = 2131363363;
}
