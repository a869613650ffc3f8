/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, and
 * no logic that reads or changes a value. Other code refers to an id by the constant's name, so
 * the name-to-number pairing is the whole contract. Each field is a compile-time constant, which
 * means javac copies the number into every class that reads it, and reading one never triggers
 * initialization of this class. Down the file the numbers rise, running from 2132017155 at the top
 * to 2132018381 at the bottom. No two names share a number, and the sequence has gaps.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, so no subclass can hide or shadow one of these
 * names. It declares no constructor, so Java supplies the default public one; an instance made
 * that way carries no per-object data, because every field is static. The 1072 fields, one for
 * each line from the first constant to the last, are all static final int with literal
 * initializers. That makes each one a constant variable that can serve as a case label in a
 * switch.
 */
public final class StringIds {
    /**
     * The abc_ block opens the table at 2132017155 and runs with no gaps through
     * abc_toolbar_collapse_description at 2132017181, which is 27 consecutive values. Each
     * initializer is a literal, so a value never depends on the line's position. Moving a line up
     * or down changes no number, and adding a new name above shifts nothing below it.
     */
    public static final int abc_action_bar_home_description = 2132017155;
    public static final int abc_action_bar_up_description = 2132017156;
    public static final int abc_action_menu_overflow_description = 2132017157;
    public static final int abc_action_mode_done = 2132017158;
    public static final int abc_activity_chooser_view_see_all = 2132017159;
    public static final int abc_activitychooserview_choose_application = 2132017160;
    public static final int abc_capital_off = 2132017161;
    public static final int abc_capital_on = 2132017162;
    public static final int abc_menu_alt_shortcut_label = 2132017163;
    public static final int abc_menu_ctrl_shortcut_label = 2132017164;
    public static final int abc_menu_delete_shortcut_label = 2132017165;
    public static final int abc_menu_enter_shortcut_label = 2132017166;
    public static final int abc_menu_function_shortcut_label = 2132017167;
    public static final int abc_menu_meta_shortcut_label = 2132017168;
    public static final int abc_menu_shift_shortcut_label = 2132017169;
    public static final int abc_menu_space_shortcut_label = 2132017170;
    public static final int abc_menu_sym_shortcut_label = 2132017171;
    public static final int abc_prepend_shortcut_label = 2132017172;
    public static final int abc_search_hint = 2132017173;
    public static final int abc_searchview_description_clear = 2132017174;
    public static final int abc_searchview_description_query = 2132017175;
    public static final int abc_searchview_description_search = 2132017176;
    public static final int abc_searchview_description_submit = 2132017177;
    public static final int abc_searchview_description_voice = 2132017178;
    public static final int abc_shareactionprovider_share_with = 2132017179;
    public static final int abc_shareactionprovider_share_with_application = 2132017180;
    public static final int abc_toolbar_collapse_description = 2132017181;
    /**
     * After this entry at 2132017182 the next number used is 2132017196, so the 13 values from
     * 2132017183 through 2132017195 belong to no name here. A lookup that steps through the range
     * one by one must be ready to find values that have no constant.
     */
    public static final int acceept_rules_action = 2132017182;
    /**
     * The action_ block runs from 2132017196 to 2132017226 with no gaps. Several entries look
     * close to others elsewhere in the file yet carry their own numbers. For example, action_copy
     * is 2132017200, while copy further down is 2132017475 and menu_copy is 2132017770. Code that
     * compares an id must use the exact constant it was given, not a look-alike.
     */
    public static final int action_about_app = 2132017196;
    public static final int action_adv_search = 2132017197;
    public static final int action_cancel = 2132017198;
    public static final int action_cancel_download = 2132017199;
    public static final int action_copy = 2132017200;
    public static final int action_do_istekhara = 2132017201;
    public static final int action_done = 2132017202;
    public static final int action_dont_show_dialog_again = 2132017203;
    /**
     * action_download (2132017204) and action_download_full (2132017205) differ by one. Nothing in
     * the class ties the two together, so being next to each other in value carries no meaning.
     * Code must not reach one by adding to or subtracting from the other.
     */
    public static final int action_download = 2132017204;
    public static final int action_download_full = 2132017205;
    public static final int action_edit = 2132017206;
    public static final int action_exit = 2132017207;
    public static final int action_fix_issue = 2132017208;
    public static final int action_gave_permision = 2132017209;
    public static final int action_go_over = 2132017210;
    public static final int action_hide = 2132017211;
    public static final int action_later = 2132017212;
    public static final int action_mark = 2132017213;
    public static final int action_play = 2132017214;
    public static final int action_print = 2132017215;
    /**
     * The add and remove bookmark entries are separate constants, 2132017216 and 2132017217. A
     * toggle that picks between them has to reference each name explicitly, because this class
     * offers no mapping from one to the other.
     */
    public static final int action_quran_add_bookmark = 2132017216;
    public static final int action_quran_remove_bookmark = 2132017217;
    public static final int action_reset = 2132017218;
    public static final int action_save = 2132017219;
    public static final int action_settings = 2132017220;
    /**
     * Four share-like names sit in different parts of the file with distinct values: action_share
     * 2132017221, action_share_it 2132017223, menu_share 2132017783 and share 2132018220. Because
     * each is a separate compile-time constant, a switch may list all four as case labels without
     * a duplicate-label compile error.
     */
    public static final int action_share = 2132017221;
    public static final int action_share_app = 2132017222;
    public static final int action_share_it = 2132017223;
    public static final int action_tafseer = 2132017224;
    public static final int action_update_app = 2132017225;
    public static final int action_view_menu_slide = 2132017226;
    /**
     * The add_ entries keep the sequence unbroken from the action_ block, continuing at 2132017227
     * right after 2132017226. Across this stretch, a value one above the previous line simply
     * means the two names sort next to each other.
     */
    public static final int add_comment_label = 2132017227;
    public static final int add_reminder = 2132017228;
    public static final int add_sticker = 2132017229;
    public static final int add_text_hint = 2132017230;
    public static final int add_text_title = 2132017231;
    public static final int add_widget = 2132017232;
    /**
     * The addad_alrokah_ entries are three consecutive values, 2132017233 to 2132017235. Like
     * every field here they are plain ints, so nothing at compile time stops one being passed
     * where another kind of int is expected. Only careful use of the right name keeps callers
     * correct.
     */
    public static final int addad_alrokah_caption = 2132017233;
    public static final int addad_alrokah_pick_menu = 2132017234;
    public static final int addad_alrokah_start = 2132017235;
    public static final int adhan_other_sounds_menu = 2132017236;
    public static final int adhan_remote_file_not_downloaded_alert = 2132017237;
    /**
     * The seven numbered adhan_sound_ names take the consecutive values 2132017238 through
     * 2132017244. The suffix and the value are separate facts: the class does not state that sound
     * n equals a base plus n. Any code that chooses among them by number is safer naming each
     * constant directly than computing from the first.
     */
    public static final int adhan_sound_1 = 2132017238;
    public static final int adhan_sound_2 = 2132017239;
    public static final int adhan_sound_3 = 2132017240;
    public static final int adhan_sound_4 = 2132017241;
    public static final int adhan_sound_5 = 2132017242;
    public static final int adhan_sound_6 = 2132017243;
    public static final int adhan_sound_7 = 2132017244;
    /**
     * adjust_shortcats_ is kept exactly as spelled. Since other classes bind to these identifiers,
     * renaming any constant in this file means changing every reference too. Changing only the
     * number leaves the name valid, but classes compiled earlier still hold the old inlined value
     * until they are rebuilt.
     */
    public static final int adjust_shortcats_add_to_list = 2132017245;
    public static final int adjust_shortcats_caption = 2132017246;
    public static final int adjust_shortcats_edit_current_list = 2132017247;
    public static final int again = 2132017248;
    public static final int ahkam_alsaho = 2132017249;
    public static final int alarbaeen_step_counter_sensor_not_found_alert = 2132017250;
    /**
     * The alarm_ entries follow alphabetical order by suffix, not any order of the day: alarm_aser
     * 2132017251 comes before alarm_doher 2132017252 and alarm_fajr 2132017253. A caller that
     * needs a daily sequence must build it from the names rather than by sorting on value.
     */
    public static final int alarm_aser = 2132017251;
    public static final int alarm_doher = 2132017252;
    public static final int alarm_fajr = 2132017253;
    public static final int alarm_gen = 2132017254;
    public static final int alarm_isha = 2132017255;
    public static final int alarm_maghrib = 2132017256;
    public static final int alarm_open_notifaction_alert = 2132017257;
    public static final int alarm_test = 2132017258;
    /**
     * The alert_ block runs from 2132017259 to 2132017273 with no holes, one value per name.
     * Entries whose names differ only by a suffix, such as alert_download_tafseer at 2132017262
     * and alert_download_tafseer_detail at 2132017263, are still independent ids.
     */
    public static final int alert_app_is_downloading_wait = 2132017259;
    public static final int alert_data_loading = 2132017260;
    public static final int alert_download_faild = 2132017261;
    public static final int alert_download_tafseer = 2132017262;
    public static final int alert_download_tafseer_detail = 2132017263;
    public static final int alert_downloading_tafseer = 2132017264;
    public static final int alert_event_reminder_added = 2132017265;
    public static final int alert_input_empty_search = 2132017266;
    public static final int alert_motion_permision_required = 2132017267;
    public static final int alert_must_set_settings = 2132017268;
    public static final int alert_no_tafseer = 2132017269;
    public static final int alert_prepare_tafseer = 2132017270;
    public static final int alert_ramadan_gate_so_soon = 2132017271;
    public static final int alert_search_complate = 2132017272;
    public static final int alert_search_no_result = 2132017273;
    public static final int alfatiha = 2132017274;
    public static final int altoba = 2132017275;
    public static final int amaal = 2132017276;
    public static final int amen_title = 2132017277;
    public static final int android_ver_dont_support = 2132017278;
    /**
     * androidx_startup is an int like its neighbours at 2132017279. Nothing in this class treats
     * any constant differently, whatever its prefix suggests.
     */
    public static final int androidx_startup = 2132017279;
    public static final int app_give_permissions_action = 2132017280;
    public static final int app_installed_alert = 2132017281;
    public static final int app_language = 2132017282;
    /**
     * The four numbered menu category names run 2132017283 to 2132017286. Here the suffix order
     * happens to match the value order, because names ending in 1 through 4 sort in that sequence.
     * That stops holding once a suffix reaches two digits, since 10 would sort before 2.
     */
    public static final int app_main_menu_category_1 = 2132017283;
    public static final int app_main_menu_category_2 = 2132017284;
    public static final int app_main_menu_category_3 = 2132017285;
    public static final int app_main_menu_category_4 = 2132017286;
    public static final int app_module_title_dalil = 2132017287;
    public static final int app_module_title_step_counter = 2132017288;
    public static final int app_name = 2132017289;
    /**
     * The permission names pair a caption with a title for gps, phone and storage. In each pair
     * the caption is one below the title, for example 2132017293 and 2132017294 for gps. That
     * follows only from alphabetical placement, not from any rule in the code.
     */
    public static final int app_permisions_alert = 2132017290;
    public static final int app_permissions_dialog_caption = 2132017291;
    public static final int app_permissions_dialog_title = 2132017292;
    public static final int app_permissions_gps_caption = 2132017293;
    public static final int app_permissions_gps_title = 2132017294;
    public static final int app_permissions_phone_caption = 2132017295;
    public static final int app_permissions_phone_title = 2132017296;
    public static final int app_permissions_storage_caption = 2132017297;
    public static final int app_permissions_storage_title = 2132017298;
    public static final int app_share_main_caption = 2132017299;
    /**
     * The three theme-mode values dark, default and light (2132017300 to 2132017302) and the title
     * at 2132017303 are separate constants. Code that stores a chosen mode should store something
     * stable on its own terms, because a compile-time int here can change between builds of this
     * file.
     */
    public static final int app_theme_mode_dark = 2132017300;
    public static final int app_theme_mode_default = 2132017301;
    public static final int app_theme_mode_light = 2132017302;
    public static final int app_theme_mode_title = 2132017303;
    public static final int app_updated_message = 2132017304;
    public static final int appbar_scrolling_view_behavior = 2132017305;
    public static final int appwidget_text = 2132017306;
    /**
     * The arbaaen_guiding_ block spans 2132017307 to 2132017319. Its last entry's name contains a
     * non-ASCII character. The numbering carries straight on from 2132017306 with no gap.
     */
    public static final int arbaaen_guiding_about_intro = 2132017307;
    public static final int arbaaen_guiding_about_start_action = 2132017308;
    public static final int arbaaen_guiding_about_steps_1 = 2132017309;
    public static final int arbaaen_guiding_about_steps_2 = 2132017310;
    public static final int arbaaen_guiding_about_steps_3 = 2132017311;
    public static final int arbaaen_guiding_added_people_title = 2132017312;
    public static final int arbaaen_guiding_enable_camera_alert = 2132017313;
    public static final int arbaaen_guiding_set_face_using_camera = 2132017314;
    public static final int arbaaen_guiding_set_face_using_photos = 2132017315;
    public static final int arbaaen_guiding_set_face_using_title = 2132017316;
    public static final int arbaaen_guiding_youtube_tutorial_action = 2132017317;
    public static final int arbaaen_guiding_youtube_tutorial_message = 2132017318;
    /**
     * This identifier contains a non-ASCII character between guiding and the_lost. Java accepts
     * Unicode letters and marks in identifiers, so it compiles, but only if the source is read
     * with the encoding it was saved in. Any reference elsewhere must use the same character
     * exactly, or it names a different, undeclared symbol.
     */
    public static final int arbaaen_guidingـthe_lost_short_title = 2132017319;
    /**
     * This name breaks alphabetical order, sitting among the arbaaen_ and ask_ entries, yet its
     * value 2132017320 still continues the rising sequence. The numbers follow line order, not
     * name order. Sorting the constants by name gives a different order from sorting by value, and
     * only the value order is strictly rising.
     */
    public static final int evnoza_step_counter_caption = 2132017320;
    /**
     * The numbering picks up again at 2132017321 and stays continuous into the azan_ group. This
     * confirms that the out-of-place entry above took a slot in the sequence rather than a value
     * from elsewhere.
     */
    public static final int ask_dua = 2132017321;
    public static final int ask_duaa_title = 2132017322;
    public static final int athan_time_now = 2132017323;
    public static final int aya_number = 2132017324;
    public static final int ayah = 2132017325;
    public static final int ayah_prev = 2132017326;
    public static final int ayahs = 2132017327;
    /**
     * The azan_ settings entries run 2132017328 to 2132017339. The three audio type names, alarm,
     * media and ringtone, are consecutive at 2132017335 to 2132017337, after their shared heading
     * at 2132017334. A selection stored as one of these ints depends on the build, just like every
     * other value.
     */
    public static final int azan_alarm_artist = 2132017328;
    public static final int azan_alarm_style = 2132017329;
    public static final int azan_alarm_style_fullscreen = 2132017330;
    public static final int azan_alarm_style_notifaction = 2132017331;
    public static final int azan_alarm_style_notifaction_permesion_alert = 2132017332;
    public static final int azan_fadein_volume = 2132017333;
    public static final int azan_settings_audio_type = 2132017334;
    public static final int azan_settings_audio_type_alarm = 2132017335;
    public static final int azan_settings_audio_type_media = 2132017336;
    public static final int azan_settings_audio_type_ringtone = 2132017337;
    public static final int azan_settings_progressive_caption = 2132017338;
    public static final int azan_test_progressive_mode = 2132017339;
    public static final int basmallah = 2132017340;
    /**
     * The battery_optimization_alert_ names come in action, message, title order (2132017341 to
     * 2132017343), which is alphabetical. Any dialog built from them must pick each by name, since
     * their order here shows nothing about how they are used.
     */
    public static final int battery_optimization_alert_action = 2132017341;
    public static final int battery_optimization_alert_message = 2132017342;
    public static final int battery_optimization_alert_title = 2132017343;
    /**
     * bottom_sheet_behavior at 2132017344 and the bottomsheet_ entries after it are told apart
     * only by the underscore. The two spellings are separate identifiers, so a search for one
     * prefix misses the other.
     */
    public static final int bottom_sheet_behavior = 2132017344;
    public static final int bottomsheet_action_collapse = 2132017345;
    public static final int bottomsheet_action_expand = 2132017346;
    public static final int bottomsheet_action_expand_halfway = 2132017347;
    public static final int bottomsheet_drag_handle_clicked = 2132017348;
    public static final int bottomsheet_drag_handle_content_description = 2132017349;
    /**
     * The brush_ names go from 2132017350 to 2132017353 in suffix order color, earser, size,
     * title. The spelling earser must be matched exactly by any caller.
     */
    public static final int brush_color = 2132017350;
    public static final int brush_earser = 2132017351;
    public static final int brush_size = 2132017352;
    public static final int brush_title = 2132017353;
    public static final int by_haqybat_elmomen_flag = 2132017354;
    public static final int by_mcb = 2132017355;
    /**
     * The calendar_ names, month, year and so on, are identifier constants, not calendar data:
     * calendar_year is just 2132017360. Doing arithmetic on these values gives nothing meaningful.
     */
    public static final int calendar_convert_title = 2132017356;
    public static final int calendar_month = 2132017357;
    public static final int calendar_next_event_title = 2132017358;
    public static final int calendar_today = 2132017359;
    public static final int calendar_year = 2132017360;
    /**
     * callus_email and callus_fb are ints (2132017361, 2132017362) like everything else. No
     * address or page text is stored in this class.
     */
    public static final int callus_email = 2132017361;
    public static final int callus_fb = 2132017362;
    public static final int callus_title = 2132017363;
    public static final int callus_using = 2132017364;
    public static final int campaign_remain_placeholder = 2132017365;
    public static final int campaign_remain_placeholder_hours = 2132017366;
    public static final int card_content_descriptor = 2132017367;
    public static final int change_app_background = 2132017368;
    public static final int change_compass_direction = 2132017369;
    public static final int character_counter_content_description = 2132017370;
    public static final int character_counter_overflowed_content_description = 2132017371;
    public static final int character_counter_pattern = 2132017372;
    public static final int check_gps_for_qibla_alert = 2132017373;
    public static final int check_gps_using = 2132017374;
    public static final int check_gps_using_gps = 2132017375;
    public static final int check_gps_using_net = 2132017376;
    public static final int check_internet_alert = 2132017377;
    public static final int check_net_alert = 2132017378;
    /**
     * The city_ block runs from 2132017379 to 2132017420 in alphabetical order of the spelled
     * suffix. A city list shown in value order therefore appears alphabetical by these spellings.
     * Any other order, such as by country, has to be built by the caller.
     */
    public static final int city_abodhabi = 2132017379;
    public static final int city_ahsaa = 2132017380;
    public static final int city_alepo = 2132017381;
    public static final int city_alkasim = 2132017382;
    public static final int city_alshariqa = 2132017383;
    public static final int city_amarah = 2132017384;
    public static final int city_anbar = 2132017385;
    public static final int city_ankara = 2132017386;
    public static final int city_arbil = 2132017387;
    public static final int city_babil = 2132017388;
    public static final int city_baghdad = 2132017389;
    public static final int city_balbak = 2132017390;
    public static final int city_basrah = 2132017391;
    public static final int city_birut = 2132017392;
    public static final int city_damascus = 2132017393;
    public static final int city_dialah = 2132017394;
    public static final int city_dilhi = 2132017395;
    public static final int city_diwaniah = 2132017396;
    public static final int city_dubai = 2132017397;
    public static final int city_istanbul = 2132017398;
    public static final int city_jedah = 2132017399;
    public static final int city_karbala = 2132017400;
    public static final int city_karkok = 2132017401;
    public static final int city_koot = 2132017402;
    public static final int city_kuwit = 2132017403;
    public static final int city_madinah = 2132017404;
    public static final int city_makah = 2132017405;
    public static final int city_manamah = 2132017406;
    public static final int city_mashhad = 2132017407;
    public static final int city_maskat = 2132017408;
    public static final int city_mowsil = 2132017409;
    public static final int city_mubmai = 2132017410;
    public static final int city_najaf = 2132017411;
    /**
     * city_name_label (2132017412) and, further down, city_not_listed (2132017414) sit in the
     * middle of the city names purely because of where they sort. Code that collects city
     * constants by their value range would pick up these non-city entries too, so selection must
     * be by name.
     */
    public static final int city_name_label = 2132017412;
    public static final int city_nasiriyah = 2132017413;
    public static final int city_not_listed = 2132017414;
    public static final int city_qum = 2132017415;
    public static final int city_reyahd = 2132017416;
    public static final int city_salah_aldin = 2132017417;
    public static final int city_semaoah = 2132017418;
    public static final int city_tahran = 2132017419;
    public static final int city_theqar = 2132017420;
    /**
     * clear_text_end_icon_content_description at 2132017421 ends the run that began at 2132017321.
     * A long unbroken stretch like this makes any single gap stand out. The first gap after it
     * comes just below.
     */
    public static final int clear_text_end_icon_content_description = 2132017421;
    public static final int click = 2132017422;
    public static final int click_to_signup_action = 2132017423;
    public static final int click_to_tasbih = 2132017424;
    public static final int color_palette = 2132017425;
    /**
     * Between color_text_title at 2132017426 and the next constant at 2132017428, the value
     * 2132017427 has no name here. A hole of one is enough to break any assumption that
     * neighbouring names differ by exactly one.
     */
    public static final int color_text_title = 2132017426;
    /**
     * The com_facebook_ block runs 2132017428 to 2132017450. These are ordinary int constants in
     * this class, declared and valued exactly like the app's own names. The prefix decides only
     * where they sort.
     */
    public static final int com_facebook_device_auth_instructions = 2132017428;
    public static final int com_facebook_image_download_unknown_error = 2132017429;
    public static final int com_facebook_internet_permission_error_message = 2132017430;
    public static final int com_facebook_internet_permission_error_title = 2132017431;
    public static final int com_facebook_like_button_liked = 2132017432;
    public static final int com_facebook_like_button_not_liked = 2132017433;
    public static final int com_facebook_loading = 2132017434;
    public static final int com_facebook_loginview_cancel_action = 2132017435;
    public static final int com_facebook_loginview_log_in_button = 2132017436;
    public static final int com_facebook_loginview_log_in_button_continue = 2132017437;
    public static final int com_facebook_loginview_log_in_button_long = 2132017438;
    public static final int com_facebook_loginview_log_out_action = 2132017439;
    public static final int com_facebook_loginview_log_out_button = 2132017440;
    public static final int com_facebook_loginview_logged_in_as = 2132017441;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2132017442;
    public static final int com_facebook_send_button_text = 2132017443;
    public static final int com_facebook_share_button_text = 2132017444;
    public static final int com_facebook_smart_device_instructions = 2132017445;
    public static final int com_facebook_smart_device_instructions_or = 2132017446;
    public static final int com_facebook_smart_login_confirmation_cancel = 2132017447;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2132017448;
    public static final int com_facebook_smart_login_confirmation_title = 2132017449;
    public static final int com_facebook_tooltip_default = 2132017450;
    /**
     * The common_ entries continue straight on from 2132017451 to 2132017468. The install, enable
     * and update families each have button, text and title members, but their values do not fall
     * into regular strides of three, because other suffixes are mixed in alphabetically.
     */
    public static final int common_google_play_services_enable_button = 2132017451;
    public static final int common_google_play_services_enable_text = 2132017452;
    public static final int common_google_play_services_enable_title = 2132017453;
    public static final int common_google_play_services_install_button = 2132017454;
    public static final int common_google_play_services_install_text = 2132017455;
    public static final int common_google_play_services_install_title = 2132017456;
    public static final int common_google_play_services_notification_channel_name = 2132017457;
    public static final int common_google_play_services_notification_ticker = 2132017458;
    public static final int common_google_play_services_unknown_issue = 2132017459;
    public static final int common_google_play_services_unsupported_text = 2132017460;
    public static final int common_google_play_services_update_button = 2132017461;
    public static final int common_google_play_services_update_text = 2132017462;
    public static final int common_google_play_services_update_title = 2132017463;
    public static final int common_google_play_services_updating_text = 2132017464;
    public static final int common_google_play_services_wear_update_text = 2132017465;
    public static final int common_open_on_phone = 2132017466;
    public static final int common_signin_button_text = 2132017467;
    public static final int common_signin_button_text_long = 2132017468;
    /**
     * The compass_ entries 2132017469 to 2132017472 are kept apart from the qibla_ entries further
     * down purely by name sorting. The two groups are not adjacent in value, so a range check
     * cannot cover both.
     */
    public static final int compass_cant_locate_message = 2132017469;
    public static final int compass_help = 2132017470;
    public static final int compass_qibla = 2132017471;
    public static final int compass_qibla_caption = 2132017472;
    public static final int contributors_title = 2132017473;
    public static final int contributors_value = 2132017474;
    public static final int copy = 2132017475;
    public static final int copy_toast_msg = 2132017476;
    public static final int copyed = 2132017477;
    /**
     * The country_ names from 2132017478 to 2132017489 include two non-country entries,
     * not_supported_message and not_supported_title at 2132017484 and 2132017485, between lebanon
     * and oman. A country list taken from this value range would wrongly include them.
     */
    public static final int country_bahrain = 2132017478;
    public static final int country_india = 2132017479;
    public static final int country_iran = 2132017480;
    public static final int country_iraq = 2132017481;
    public static final int country_ksa = 2132017482;
    public static final int country_lebanon = 2132017483;
    public static final int country_not_supported_message = 2132017484;
    public static final int country_not_supported_title = 2132017485;
    public static final int country_oman = 2132017486;
    public static final int country_syria = 2132017487;
    public static final int country_turkey = 2132017488;
    public static final int country_uae = 2132017489;
    public static final int cto_title = 2132017490;
    public static final int cto_value = 2132017491;
    /**
     * The numbered sn entries are split across two prefixes: sn4 and sn5 sit under daily_sallah_
     * at 2132017498 and 2132017499, while sn1, sn2 and sn3 sit under dilay_ near 2132017513 to
     * 2132017516. Callers cannot find all five by searching for one prefix. Each spelling has to
     * be used exactly as it appears.
     */
    public static final int daily_sallah_aser = 2132017492;
    public static final int daily_sallah_complated_alert = 2132017493;
    public static final int daily_sallah_isha = 2132017494;
    public static final int daily_sallah_night = 2132017495;
    public static final int daily_sallah_open = 2132017496;
    public static final int daily_sallah_sajdah = 2132017497;
    public static final int daily_sallah_sn4 = 2132017498;
    public static final int daily_sallah_sn5 = 2132017499;
    public static final int daily_sallah_tasbih_alert = 2132017500;
    public static final int date_days_placeholder = 2132017501;
    public static final int day = 2132017502;
    /**
     * The deeds_ names run from 2132017503 to 2132017509. The type entries dua, prayer and tasbih
     * are consecutive at 2132017507 to 2132017509, so any code that checks an id against a deed
     * type has three separate constants to test.
     */
    public static final int deeds_general_type_pub = 2132017503;
    public static final int deeds_general_type_spec = 2132017504;
    public static final int deeds_tasbih_do_tasbih = 2132017505;
    public static final int deeds_tasbih_next_tasbih = 2132017506;
    public static final int deeds_type_dua = 2132017507;
    public static final int deeds_type_prayer = 2132017508;
    public static final int deeds_type_tasbih = 2132017509;
    /**
     * 2132017510 is skipped between the last deeds_ entry and delete_bookmark_alert at 2132017511.
     * This is the second single-value hole in the table.
     */
    public static final int delete_bookmark_alert = 2132017511;
    public static final int delete_complate = 2132017512;
    public static final int dilay_sallah_sn1 = 2132017513;
    public static final int dilay_sallah_sn3 = 2132017514;
    public static final int dilay_sllah_rokah = 2132017515;
    public static final int dilay_sllah_sn2 = 2132017516;
    /**
     * The eight dir_ names take consecutive values 2132017517 to 2132017524 in alphabetical order:
     * east, north, northeast, northwest, south, southeast, southwest, west. That is not compass
     * order, so turning a bearing into one of these needs an explicit mapping, not an offset from
     * dir_east.
     */
    public static final int dir_east = 2132017517;
    public static final int dir_north = 2132017518;
    public static final int dir_northeast = 2132017519;
    public static final int dir_northwest = 2132017520;
    public static final int dir_south = 2132017521;
    public static final int dir_southeast = 2132017522;
    public static final int dir_southwest = 2132017523;
    public static final int dir_west = 2132017524;
    public static final int direction_ar_found_destince_message = 2132017525;
    public static final int direction_ar_found_message = 2132017526;
    /**
     * The azan fade-in pair is split: disable_azan_fadein_volume is 2132017527 and
     * enable_azan_fadein_volume is 2132017578, far apart because of alphabetical placement. Code
     * that flips between them has to name both.
     */
    public static final int disable_azan_fadein_volume = 2132017527;
    public static final int dismis = 2132017528;
    public static final int dismiss_error = 2132017529;
    public static final int download_click_open = 2132017530;
    /**
     * The download_ entries run without gaps from 2132017530 to 2132017543. As everywhere in the
     * file, the number depends only on where the line sits, not on what the name means.
     */
    public static final int download_coming_soon_download = 2132017531;
    public static final int download_complate = 2132017532;
    public static final int download_current_downloaded_length = 2132017533;
    public static final int download_current_downloading_progress = 2132017534;
    public static final int download_download_fail = 2132017535;
    public static final int download_file_download = 2132017536;
    public static final int download_paused = 2132017537;
    public static final int download_progress = 2132017538;
    public static final int download_quran_artist_alert = 2132017539;
    public static final int download_quran_audio_files = 2132017540;
    public static final int download_start = 2132017541;
    public static final int download_tips = 2132017542;
    public static final int download_trickter = 2132017543;
    public static final int duaa_gate_content = 2132017544;
    public static final int edit_card_message = 2132017545;
    /**
     * The five edit_hijridate_ names are consecutive, 2132017546 to 2132017550. With single-digit
     * suffixes, suffix order and value order agree throughout this set.
     */
    public static final int edit_hijridate_1 = 2132017546;
    public static final int edit_hijridate_2 = 2132017547;
    public static final int edit_hijridate_3 = 2132017548;
    public static final int edit_hijridate_4 = 2132017549;
    public static final int edit_hijridate_5 = 2132017550;
    public static final int edit_pray_time = 2132017551;
    public static final int edit_user_name = 2132017552;
    public static final int editor_blur = 2132017553;
    public static final int editor_fillter_title = 2132017554;
    public static final int editor_pick_color = 2132017555;
    /**
     * From editor_pick_color at 2132017555 to this line at 2132017576, the 20 values 2132017556
     * through 2132017575 have no name here. This is one of the larger holes in the table.
     */
    public static final int empty = 2132017576;
    public static final int empty_favorite = 2132017577;
    public static final int enable_azan_fadein_volume = 2132017578;
    public static final int enable_notifaction_alert = 2132017579;
    public static final int enable_notifaction_alert_button = 2132017580;
    public static final int enable_notifaction_title = 2132017581;
    public static final int entir_rokka_value = 2132017582;
    public static final int entir_valid_number_message = 2132017583;
    /**
     * The error_ names 2132017584 to 2132017587 are identifiers, not error codes. Nothing connects
     * them to any exception or status value, and the int is only a key.
     */
    public static final int error_a11y_label = 2132017584;
    public static final int error_fragment_message = 2132017585;
    public static final int error_icon_content_description = 2132017586;
    public static final int error_trying_login = 2132017587;
    public static final int events_home_title = 2132017588;
    public static final int expand_button_title = 2132017589;
    public static final int exposed_dropdown_menu_content_description = 2132017590;
    public static final int fab_transformation_scrim_behavior = 2132017591;
    public static final int fab_transformation_sheet_behavior = 2132017592;
    /**
     * The face_detection_ block is one unbroken run from 2132017593 to 2132017617, 25 values. Its
     * how_to entries 1 to 3 (2132017613 to 2132017615) are consecutive because they sort together.
     */
    public static final int face_detection_add_face_action = 2132017593;
    public static final int face_detection_add_face_caption = 2132017594;
    public static final int face_detection_add_no_face_alert = 2132017595;
    public static final int face_detection_add_no_face_bitmap_alert = 2132017596;
    public static final int face_detection_add_person_caption = 2132017597;
    public static final int face_detection_add_person_title = 2132017598;
    public static final int face_detection_add_progress_alert = 2132017599;
    public static final int face_detection_add_progress_retry = 2132017600;
    public static final int face_detection_add_too_many_faces_alert = 2132017601;
    public static final int face_detection_added_alert = 2132017602;
    public static final int face_detection_added_caption = 2132017603;
    public static final int face_detection_fill_form_action = 2132017604;
    public static final int face_detection_fill_photo_info_alert = 2132017605;
    public static final int face_detection_form_address = 2132017606;
    public static final int face_detection_form_age = 2132017607;
    public static final int face_detection_form_name = 2132017608;
    public static final int face_detection_form_phone = 2132017609;
    public static final int face_detection_photo_captured = 2132017610;
    public static final int face_detection_photo_selected = 2132017611;
    public static final int face_detection_report_lost_caption = 2132017612;
    public static final int face_detection_report_lost_how_to_1 = 2132017613;
    public static final int face_detection_report_lost_how_to_2 = 2132017614;
    public static final int face_detection_report_lost_how_to_3 = 2132017615;
    public static final int face_detection_report_lost_start_action = 2132017616;
    public static final int face_detection_report_lost_title = 2132017617;
    /**
     * facebook_app_id and facebook_client_token hold ints 2132017618 and 2132017619 and nothing
     * more. Whatever these names refer to is not stored in this class, and the numbers themselves
     * carry no such content.
     */
    public static final int facebook_app_id = 2132017618;
    public static final int facebook_client_token = 2132017619;
    public static final int faild_required_alert = 2132017620;
    public static final int fallback_menu_item_copy_link = 2132017621;
    public static final int fallback_menu_item_open_in_browser = 2132017622;
    public static final int fallback_menu_item_share_link = 2132017623;
    public static final int fb_login_protocol_scheme = 2132017624;
    public static final int fb_page = 2132017625;
    public static final int fcm_fallback_notification_channel_label = 2132017626;
    public static final int file_no_exists = 2132017627;
    /**
     * The five values 2132017628 through 2132017632 have no name between file_no_exists and this
     * entry at 2132017633. Right after, go_to_tasbih at 2132017636 is followed by gps_pref_key at
     * 2132017641, leaving four more unused.
     */
    public static final int gcm_fallback_notification_channel_label = 2132017633;
    public static final int go_next = 2132017634;
    public static final int go_to = 2132017635;
    public static final int go_to_tasbih = 2132017636;
    /**
     * Despite the _pref_key ending, gps_pref_key is an int id at 2132017641 like the others. The
     * same is true of state_location_pref_key further down. Any key text they stand for is
     * resolved elsewhere from these numbers.
     */
    public static final int gps_pref_key = 2132017641;
    public static final int gridView_cls = 2132017642;
    /**
     * The hajj_ entries run 2132017643 to 2132017653, with the tawaf counter names grouped at
     * 2132017649 to 2132017653. The numbers are contiguous, but that comes only from sort order.
     */
    public static final int hajj_ahkam_ahram = 2132017643;
    public static final int hajj_ammra_manasik = 2132017644;
    public static final int hajj_gate_caption = 2132017645;
    public static final int hajj_gate_title = 2132017646;
    public static final int hajj_intro = 2132017647;
    public static final int hajj_manasik = 2132017648;
    public static final int hajj_tawaf_counter_click_button = 2132017649;
    public static final int hajj_tawaf_counter_complated_message = 2132017650;
    public static final int hajj_tawaf_counter_start = 2132017651;
    public static final int hajj_tawaf_counter_title = 2132017652;
    public static final int hajj_tawaf_counter_title_caption = 2132017653;
    public static final int headline_comments = 2132017654;
    public static final int hello_blank_fragment = 2132017655;
    public static final int hello_world = 2132017656;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017657;
    public static final int hijri_date_auto_adjusment = 2132017658;
    /**
     * These eight hijri_month_ names are in alphabetical order of their spellings, 2132017659 to
     * 2132017666. Code that needs them in any other order, or fewer or more of them, must list the
     * names itself instead of deriving from values.
     */
    public static final int hijri_month_dhualhijjah = 2132017659;
    public static final int hijri_month_dhulqadah = 2132017660;
    public static final int hijri_month_muharram = 2132017661;
    public static final int hijri_month_rabiulawal = 2132017662;
    public static final int hijri_month_rajab = 2132017663;
    public static final int hijri_month_safar = 2132017664;
    public static final int hijri_month_shaban = 2132017665;
    public static final int hijri_month_shawwal = 2132017666;
    public static final int hijri_to_miladi = 2132017667;
    public static final int hijri_to_miladi_caption = 2132017668;
    public static final int hint_time_zone_search = 2132017669;
    public static final int home_alert_app_out_of_date_alert = 2132017670;
    public static final int home_share_app_alert_message = 2132017671;
    public static final int home_share_app_alert_title = 2132017672;
    public static final int home_today_event = 2132017673;
    public static final int hot_topics_title = 2132017674;
    public static final int how_to_done_btn = 2132017675;
    public static final int how_to_menu_1_title = 2132017676;
    public static final int how_to_menu_title = 2132017677;
    public static final int how_to_step_alert = 2132017678;
    /**
     * The hq_core_ entries and hq_error_input_required fill 2132017679 to 2132017684. The shared
     * hq_ start puts them together only by sorting. They are not linked in any other way.
     */
    public static final int hq_core_alert_download_faild = 2132017679;
    public static final int hq_core_alert_error = 2132017680;
    public static final int hq_core_downloading = 2132017681;
    public static final int hq_core_no_internet_connection = 2132017682;
    public static final int hq_core_zip_extraction = 2132017683;
    public static final int hq_error_input_required = 2132017684;
    public static final int icon_content_description = 2132017685;
    public static final int image_proccessing = 2132017686;
    public static final int imsakiah_days_not_shown_alert = 2132017687;
    public static final int imsakiah_title = 2132017688;
    public static final int insta_page = 2132017689;
    public static final int ismask_time_alert = 2132017690;
    /**
     * The istekhara_ block runs 2132017691 to 2132017707 in four families: dua_1 to 4,
     * instructions_1 to 4, result_1 to 4, then single entries. Each numbered family is
     * consecutive, for example result_1 to result_4 are 2132017701 to 2132017704, but the families
     * are not set at equal strides.
     */
    public static final int istekhara_dua_1 = 2132017691;
    public static final int istekhara_dua_2 = 2132017692;
    public static final int istekhara_dua_3 = 2132017693;
    public static final int istekhara_dua_4 = 2132017694;
    public static final int istekhara_instructions_1 = 2132017695;
    public static final int istekhara_instructions_2 = 2132017696;
    public static final int istekhara_instructions_3 = 2132017697;
    public static final int istekhara_instructions_4 = 2132017698;
    public static final int istekhara_red_dua_alert = 2132017699;
    public static final int istekhara_red_surah_alert = 2132017700;
    public static final int istekhara_result_1 = 2132017701;
    public static final int istekhara_result_2 = 2132017702;
    public static final int istekhara_result_3 = 2132017703;
    public static final int istekhara_result_4 = 2132017704;
    public static final int istekhara_result_surah_title = 2132017705;
    public static final int istekhara_result_title = 2132017706;
    public static final int istekhara_welcome_title = 2132017707;
    /**
     * These three renrotra_ names are out of alphabetical place, between istekhara_ and item_, but
     * their values 2132017708 to 2132017710 still rise in line order. As with the earlier
     * out-of-place name, placement decides the number, not spelling.
     */
    public static final int renrotra_ayah_text = 2132017708;
    public static final int renrotra_caption_2 = 2132017709;
    public static final int renrotra_caption_3 = 2132017710;
    public static final int item_view_role_description = 2132017711;
    public static final int julian_date = 2132017712;
    public static final int keep_reading_btn_title = 2132017713;
    public static final int keep_stream_alert = 2132017714;
    public static final int khamat_pick_item = 2132017715;
    public static final int label_minute = 2132017716;
    /**
     * The language_ entries ar, def and en are 2132017717 to 2132017719. If a chosen language is
     * kept by its id, that id must be resolved again after any rebuild that changes these numbers.
     */
    public static final int language_ar = 2132017717;
    public static final int language_def = 2132017718;
    public static final int language_en = 2132017719;
    public static final int large_text = 2132017720;
    public static final int latest_tones = 2132017721;
    public static final int latest_wallpalers = 2132017722;
    public static final int learn_how_to_use = 2132017723;
    public static final int live_stream = 2132017724;
    public static final int location_loading_alert = 2132017725;
    public static final int location_option_not_working = 2132017726;
    public static final int location_permission_missing_message = 2132017727;
    public static final int location_permission_missing_title = 2132017728;
    public static final int location_permission_name_for_title = 2132017729;
    public static final int location_permission_settings_message = 2132017730;
    public static final int location_saved = 2132017731;
    public static final int login_caption = 2132017732;
    public static final int login_caption2 = 2132017733;
    public static final int login_with_facebook = 2132017734;
    public static final int login_with_google = 2132017735;
    /**
     * The m3_sys_motion_easing_ names from 2132017736 to 2132017746 are plain int constants.
     * Although the names mention easing and path data, nothing here holds curve numbers, and the
     * ints cannot be used as such.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132017736;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017737;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017738;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017739;
    public static final int m3_sys_motion_easing_legacy = 2132017740;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017741;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017742;
    public static final int m3_sys_motion_easing_linear = 2132017743;
    public static final int m3_sys_motion_easing_standard = 2132017744;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017745;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017746;
    /**
     * The material_ block runs on from 2132017747 to 2132017768 with no holes, directly after the
     * m3_ entries. The material_motion_easing_ set here (2132017754 to 2132017758) is separate
     * from the m3_ easing set above, with no link between them.
     */
    public static final int material_clock_display_divider = 2132017747;
    public static final int material_clock_toggle_content_description = 2132017748;
    public static final int material_hour_24h_suffix = 2132017749;
    public static final int material_hour_selection = 2132017750;
    public static final int material_hour_suffix = 2132017751;
    public static final int material_minute_selection = 2132017752;
    public static final int material_minute_suffix = 2132017753;
    public static final int material_motion_easing_accelerated = 2132017754;
    public static final int material_motion_easing_decelerated = 2132017755;
    public static final int material_motion_easing_emphasized = 2132017756;
    public static final int material_motion_easing_linear = 2132017757;
    public static final int material_motion_easing_standard = 2132017758;
    public static final int material_slider_range_end = 2132017759;
    public static final int material_slider_range_start = 2132017760;
    public static final int material_slider_value = 2132017761;
    public static final int material_timepicker_am = 2132017762;
    public static final int material_timepicker_clock_mode_description = 2132017763;
    public static final int material_timepicker_hour = 2132017764;
    public static final int material_timepicker_minute = 2132017765;
    public static final int material_timepicker_pm = 2132017766;
    public static final int material_timepicker_select_time = 2132017767;
    public static final int material_timepicker_text_input_mode_description = 2132017768;
    /**
     * The menu_ entries go from 2132017769 to 2132017786. menu_tasbih_change_normal and
     * menu_tasbih_change_opend are a consecutive pair, 2132017784 and 2132017785, so any code that
     * flips between them needs both names.
     */
    public static final int menu_bookmark = 2132017769;
    public static final int menu_copy = 2132017770;
    public static final int menu_delete_files = 2132017771;
    public static final int menu_download = 2132017772;
    public static final int menu_download_dua = 2132017773;
    public static final int menu_feedback = 2132017774;
    public static final int menu_goto_position = 2132017775;
    public static final int menu_moreapps = 2132017776;
    public static final int menu_play = 2132017777;
    public static final int menu_quran_search = 2132017778;
    public static final int menu_quran_search_in = 2132017779;
    public static final int menu_quran_set_font = 2132017780;
    public static final int menu_quran_set_font_size = 2132017781;
    public static final int menu_settings = 2132017782;
    public static final int menu_share = 2132017783;
    public static final int menu_tasbih_change_normal = 2132017784;
    public static final int menu_tasbih_change_opend = 2132017785;
    public static final int menu_try_prayer = 2132017786;
    public static final int message_confirm = 2132017787;
    /**
     * The two midnight_calcmethod_ values, 2132017788 and 2132017789, are ids, not method numbers.
     * Mapping a setting's value of 1 or 2 to these constants takes explicit code, since 1 is not
     * 2132017788.
     */
    public static final int midnight_calcmethod_1 = 2132017788;
    public static final int midnight_calcmethod_2 = 2132017789;
    public static final int miladi_to_hijri = 2132017790;
    public static final int miladi_to_hijri_caption = 2132017791;
    public static final int modal_content_descriptor = 2132017792;
    public static final int modal_inner_content_descriptor = 2132017793;
    public static final int month_prayers = 2132017794;
    public static final int move_phone_find_qibla = 2132017795;
    /**
     * The mtrl_ block is the longest prefix run in the file, from 2132017796 to 2132017857 with no
     * holes, covering badge, checkbox, chip, picker, switch and timepicker names. Being
     * consecutive does not group them by widget. The picker names alone run from 2132017811 to
     * 2132017847.
     */
    public static final int mtrl_badge_numberless_content_description = 2132017796;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132017797;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132017798;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017799;
    public static final int mtrl_checkbox_button_icon_path_name = 2132017800;
    public static final int mtrl_checkbox_button_path_checked = 2132017801;
    public static final int mtrl_checkbox_button_path_group_name = 2132017802;
    public static final int mtrl_checkbox_button_path_name = 2132017803;
    public static final int mtrl_checkbox_button_path_unchecked = 2132017804;
    public static final int mtrl_checkbox_state_description_checked = 2132017805;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132017806;
    public static final int mtrl_checkbox_state_description_unchecked = 2132017807;
    public static final int mtrl_chip_close_icon_content_description = 2132017808;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132017809;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132017810;
    public static final int mtrl_picker_a11y_next_month = 2132017811;
    public static final int mtrl_picker_a11y_prev_month = 2132017812;
    public static final int mtrl_picker_announce_current_range_selection = 2132017813;
    public static final int mtrl_picker_announce_current_selection = 2132017814;
    public static final int mtrl_picker_announce_current_selection_none = 2132017815;
    public static final int mtrl_picker_cancel = 2132017816;
    public static final int mtrl_picker_confirm = 2132017817;
    public static final int mtrl_picker_date_header_selected = 2132017818;
    public static final int mtrl_picker_date_header_title = 2132017819;
    public static final int mtrl_picker_date_header_unselected = 2132017820;
    public static final int mtrl_picker_day_of_week_column_header = 2132017821;
    public static final int mtrl_picker_end_date_description = 2132017822;
    public static final int mtrl_picker_invalid_format = 2132017823;
    public static final int mtrl_picker_invalid_format_example = 2132017824;
    public static final int mtrl_picker_invalid_format_use = 2132017825;
    public static final int mtrl_picker_invalid_range = 2132017826;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132017827;
    public static final int mtrl_picker_navigate_to_year_description = 2132017828;
    public static final int mtrl_picker_out_of_range = 2132017829;
    public static final int mtrl_picker_range_header_only_end_selected = 2132017830;
    public static final int mtrl_picker_range_header_only_start_selected = 2132017831;
    public static final int mtrl_picker_range_header_selected = 2132017832;
    public static final int mtrl_picker_range_header_title = 2132017833;
    public static final int mtrl_picker_range_header_unselected = 2132017834;
    public static final int mtrl_picker_save = 2132017835;
    public static final int mtrl_picker_start_date_description = 2132017836;
    public static final int mtrl_picker_text_input_date_hint = 2132017837;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132017838;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132017839;
    public static final int mtrl_picker_text_input_day_abbr = 2132017840;
    public static final int mtrl_picker_text_input_month_abbr = 2132017841;
    public static final int mtrl_picker_text_input_year_abbr = 2132017842;
    public static final int mtrl_picker_today_description = 2132017843;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132017844;
    public static final int mtrl_picker_toggle_to_day_selection = 2132017845;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132017846;
    public static final int mtrl_picker_toggle_to_year_selection = 2132017847;
    /**
     * The mtrl_switch_ names (2132017848 to 2132017855) and mtrl_timepicker_ names (2132017856 and
     * 2132017857) sit next to each other only because of sorting. Their _path_ endings do not turn
     * these ints into path data.
     */
    public static final int mtrl_switch_thumb_group_name = 2132017848;
    public static final int mtrl_switch_thumb_path_checked = 2132017849;
    public static final int mtrl_switch_thumb_path_morphing = 2132017850;
    public static final int mtrl_switch_thumb_path_name = 2132017851;
    public static final int mtrl_switch_thumb_path_pressed = 2132017852;
    public static final int mtrl_switch_thumb_path_unchecked = 2132017853;
    public static final int mtrl_switch_track_decoration_path = 2132017854;
    public static final int mtrl_switch_track_path = 2132017855;
    public static final int mtrl_timepicker_cancel = 2132017856;
    public static final int mtrl_timepicker_confirm = 2132017857;
    public static final int name_card_editor_title = 2132017858;
    public static final int nav_app_bar_navigate_up_description = 2132017859;
    public static final int nav_app_bar_open_drawer_description = 2132017860;
    public static final int next_ayah = 2132017861;
    public static final int next_prayer = 2132017862;
    public static final int nickname_bad_alert = 2132017863;
    public static final int nickname_hint = 2132017864;
    public static final int nickname_required_alert = 2132017865;
    /**
     * The no, ok and yes constants are far apart: no is 2132017866, ok is 2132017876 and yes is
     * 2132018379. A dialog that needs both answers must name each. No fixed distance between them
     * can be relied on.
     */
    public static final int no = 2132017866;
    public static final int no_bookmarks_alert = 2132017867;
    public static final int no_event_alert = 2132017868;
    public static final int no_location_yet = 2132017869;
    public static final int not_set = 2132017870;
    public static final int notifaction_alert_kwmil = 2132017871;
    public static final int notifaction_alert_nudba = 2132017872;
    public static final int notifaction_alert_tawasol = 2132017873;
    public static final int notification_permission_name_for_title = 2132017874;
    public static final int notification_permission_settings_message = 2132017875;
    public static final int ok = 2132017876;
    public static final int opacity = 2132017877;
    public static final int open_location_settings = 2132017878;
    public static final int options = 2132017879;
    public static final int pary_time_ghrop = 2132017880;
    public static final int password_toggle_content_description = 2132017881;
    public static final int path_password_eye = 2132017882;
    public static final int path_password_eye_mask_strike_through = 2132017883;
    public static final int path_password_eye_mask_visible = 2132017884;
    public static final int path_password_strike_through = 2132017885;
    /**
     * The three permission_not_available_ names run 2132017886 to 2132017888, alongside the
     * location_ and notification_ permission names higher up. These permission-related ids are
     * spread across the file by prefix, not collected in one range.
     */
    public static final int permission_not_available_message = 2132017886;
    public static final int permission_not_available_open_settings_option = 2132017887;
    public static final int permission_not_available_title = 2132017888;
    public static final int pick_card_image = 2132017889;
    public static final int pick_date = 2132017890;
    public static final int pick_prayer_sound = 2132017891;
    public static final int plase_wait_alert = 2132017892;
    public static final int play_video = 2132017893;
    /**
     * The seven pr_method_ names take values 2132017894 to 2132017900. Someone storing a method
     * index 1 to 7 and wanting its id must map it through these names. A calculation like
     * 2132017893 plus the index happens to give the same result for this build only.
     */
    public static final int pr_method_1 = 2132017894;
    public static final int pr_method_2 = 2132017895;
    public static final int pr_method_3 = 2132017896;
    public static final int pr_method_4 = 2132017897;
    public static final int pr_method_5 = 2132017898;
    public static final int pr_method_6 = 2132017899;
    public static final int pr_method_7 = 2132017900;
    public static final int pray_edit_title = 2132017901;
    /**
     * The pray_time_ names from 2132017902 to 2132017908 sort alphabetically: aser, doher, fajir,
     * isha, magrib, midnight, shroq. That is not the order of the day, so a timetable cannot be
     * built by walking these values in order.
     */
    public static final int pray_time_aser = 2132017902;
    public static final int pray_time_doher = 2132017903;
    public static final int pray_time_fajir = 2132017904;
    public static final int pray_time_isha = 2132017905;
    public static final int pray_time_magrib = 2132017906;
    public static final int pray_time_midnight = 2132017907;
    public static final int pray_time_shroq = 2132017908;
    /**
     * The pray_time_widget_ names 1h, 2h, m, s and v are consecutive at 2132017909 to 2132017913.
     * Their suffixes are kept as spelled and carry no meaning that the code here defines.
     */
    public static final int pray_time_widget_1h = 2132017909;
    public static final int pray_time_widget_2h = 2132017910;
    public static final int pray_time_widget_m = 2132017911;
    public static final int pray_time_widget_s = 2132017912;
    public static final int pray_time_widget_v = 2132017913;
    public static final int prayer_calc_method = 2132017914;
    public static final int prayer_times_setup = 2132017915;
    /**
     * The prayer_tracker_ entries go from 2132017916 to 2132017925, with the sensor and touch
     * families next to each other by sort order only. Any enable/disable pair, such as touch
     * disable 2132017922 and enable 2132017923, is two independent ints.
     */
    public static final int prayer_tracker_sensor_issue_action = 2132017916;
    public static final int prayer_tracker_sensor_issue_caption = 2132017917;
    public static final int prayer_tracker_sensor_issue_fixed_alert = 2132017918;
    public static final int prayer_tracker_sensor_issue_title = 2132017919;
    public static final int prayer_tracker_sensor_no_light_alert = 2132017920;
    public static final int prayer_tracker_sensor_no_light_alert_short = 2132017921;
    public static final int prayer_tracker_touch_disable_action = 2132017922;
    public static final int prayer_tracker_touch_enable_action = 2132017923;
    public static final int prayer_tracker_touch_enabled_caption = 2132017924;
    public static final int prayer_tracker_touch_enabled_title = 2132017925;
    public static final int prayers_title = 2132017926;
    public static final int preference_copied = 2132017927;
    public static final int profile_tasbih_stats = 2132017928;
    public static final int profile_total_campaign_stats = 2132017929;
    public static final int profile_total_tasbih_stats = 2132017930;
    /**
     * 2132017931 is skipped between profile_total_tasbih_stats at 2132017930 and this entry at
     * 2132017932. As with the other holes, code cannot reach a name by adding one to its
     * neighbour.
     */
    public static final int pryers_time_short_title = 2132017932;
    public static final int publish = 2132017933;
    /**
     * The qibla_ block runs 2132017934 to 2132017950 with no holes. It includes ids named for
     * places, such as qibla_karbala at 2132017941 and qibla_najaf at 2132017946, in alphabetical
     * order, not by any geographic grouping.
     */
    public static final int qibla_action_sensor_status = 2132017934;
    public static final int qibla_ar_enable_camera_caption = 2132017935;
    public static final int qibla_ar_enable_camera_title = 2132017936;
    public static final int qibla_ar_found_destince_message = 2132017937;
    public static final int qibla_ar_found_destince_share_message = 2132017938;
    public static final int qibla_ar_found_message = 2132017939;
    public static final int qibla_kadhmia = 2132017940;
    public static final int qibla_karbala = 2132017941;
    public static final int qibla_location_locating = 2132017942;
    public static final int qibla_location_result = 2132017943;
    public static final int qibla_madina = 2132017944;
    public static final int qibla_move_phone_alert = 2132017945;
    public static final int qibla_najaf = 2132017946;
    public static final int qibla_no_sensor_alert = 2132017947;
    public static final int qibla_repeat_alert = 2132017948;
    public static final int qibla_riza = 2132017949;
    public static final int qibla_syria = 2132017950;
    /**
     * After qibla_syria at 2132017950 the next value is 2132017979, leaving 28 numbers unused. The
     * quran_ names from here on are scattered, with many small holes. Between this line and
     * quran_translation_settings_show_translation at 2132018108, fewer than half of the values
     * have a name here.
     */
    public static final int quran_auto_save_alert_message = 2132017979;
    public static final int quran_auto_save_alert_title = 2132017980;
    public static final int quran_ayah_tools_title = 2132017984;
    public static final int quran_bookmark = 2132017986;
    public static final int quran_download_complate = 2132017999;
    public static final int quran_exporting_alert = 2132018010;
    /**
     * The five quran_fonts_ names are consecutive, 2132018013 to 2132018017. A font setting stored
     * as the number 1 to 5 needs an explicit mapping to these ids.
     */
    public static final int quran_fonts_1 = 2132018013;
    public static final int quran_fonts_2 = 2132018014;
    public static final int quran_fonts_3 = 2132018015;
    public static final int quran_fonts_4 = 2132018016;
    public static final int quran_fonts_5 = 2132018017;
    public static final int quran_hizb_title = 2132018018;
    public static final int quran_juzz = 2132018023;
    public static final int quran_juzz_title = 2132018024;
    /**
     * The quran_khatmah_ placeholders (2132018027 to 2132018029) and the quran_khatmat_ names that
     * follow are two prefixes differing by one letter. A search for either prefix misses the
     * other, which matters when changing every reference.
     */
    public static final int quran_khatmah_hazib_placeholder = 2132018027;
    public static final int quran_khatmah_juz_placeholder = 2132018028;
    public static final int quran_khatmah_surah_placeholder = 2132018029;
    public static final int quran_khatmat_add_done_copedlink_alert = 2132018030;
    public static final int quran_khatmat_add_done_copylink_action = 2132018031;
    public static final int quran_khatmat_add_done_copylink_alert = 2132018032;
    public static final int quran_khatmat_add_done_copylink_share = 2132018033;
    public static final int quran_khatmat_add_done_title = 2132018034;
    public static final int quran_khatmat_add_done_waiting_alert = 2132018035;
    public static final int quran_khatmat_add_new = 2132018036;
    public static final int quran_khatmat_add_save = 2132018037;
    public static final int quran_khatmat_add_title = 2132018038;
    public static final int quran_khatmat_add_type = 2132018039;
    public static final int quran_khatmat_add_visibilty_hidden = 2132018040;
    public static final int quran_khatmat_add_visibilty_hidden_caption = 2132018041;
    public static final int quran_khatmat_add_visibilty_public = 2132018042;
    public static final int quran_khatmat_add_visibilty_public_caption = 2132018043;
    public static final int quran_khatmat_complate_werd_action = 2132018044;
    public static final int quran_khatmat_hazib_confirmation_title = 2132018045;
    public static final int quran_khatmat_hizib = 2132018046;
    public static final int quran_khatmat_juz = 2132018047;
    public static final int quran_khatmat_login_alert = 2132018048;
    public static final int quran_khatmat_mine = 2132018049;
    public static final int quran_khatmat_need_entris_alert = 2132018050;
    public static final int quran_khatmat_please_pick_surah_alert = 2132018051;
    public static final int quran_khatmat_public = 2132018052;
    public static final int quran_khatmat_read_werd_action = 2132018053;
    public static final int quran_khatmat_remote_notifaction_text = 2132018054;
    public static final int quran_khatmat_select_sura = 2132018055;
    public static final int quran_khatmat_share_tips = 2132018056;
    public static final int quran_khatmat_subscribe_action = 2132018057;
    public static final int quran_khatmat_subscribes_placeholder = 2132018058;
    public static final int quran_khatmat_sura = 2132018059;
    public static final int quran_khatmat_suras = 2132018060;
    public static final int quran_khatmat_title = 2132018061;
    public static final int quran_khatmat_werd_complate_done_alert = 2132018062;
    public static final int quran_notifaction_title = 2132018066;
    public static final int quran_player_repeat_times_no_replace = 2132018071;
    public static final int quran_player_repeat_times_placehoder = 2132018072;
    /**
     * From quran_player_repeat_times_placehoder at 2132018072 this jumps to 2132018099, leaving 26
     * values unused. The next entries climb in steps of three, 2132018099, 2132018102, 2132018105,
     * before running consecutively again through 2132018108.
     */
    public static final int quran_surah_title = 2132018099;
    public static final int quran_suras = 2132018102;
    public static final int quran_translation_settings = 2132018105;
    public static final int quran_translation_settings_show_arabic = 2132018106;
    public static final int quran_translation_settings_show_spelling = 2132018107;
    public static final int quran_translation_settings_show_translation = 2132018108;
    /**
     * The ramadan_ names span 2132018109 to 2132018115 and pick the sequence up again right after
     * the quran_ translation entries. title_ramadan and title_ramadan_short, further down, are
     * separate ids in another range.
     */
    public static final int ramadan = 2132018109;
    public static final int ramadan_day_tin = 2132018110;
    public static final int ramadan_gate_deeds = 2132018111;
    public static final int ramadan_gate_imsakiah = 2132018112;
    public static final int ramadan_kadir_nights_deeds_caption = 2132018113;
    public static final int ramadan_kadir_nights_deeds_title = 2132018114;
    public static final int ramadan_remaining_days_caption = 2132018115;
    public static final int rate_app = 2132018116;
    public static final int rate_app_caption = 2132018117;
    public static final int reopen_app_to_apply = 2132018118;
    public static final int ringtone_listen_now = 2132018119;
    public static final int ringtone_seted_alert = 2132018120;
    public static final int ringtone_share_text = 2132018121;
    public static final int ringtones_albums_title = 2132018122;
    /**
     * save_image_to_gallery through saved (2132018123 to 2132018125) are independent ids despite
     * the shared save start. Because each is final, no code can reassign any of them at run time.
     */
    public static final int save_image_to_gallery = 2132018123;
    public static final int save_loading_alert = 2132018124;
    public static final int saved = 2132018125;
    public static final int screen_down_text = 2132018126;
    public static final int search = 2132018127;
    public static final int search_in_duas = 2132018128;
    public static final int search_in_quran_surah = 2132018129;
    public static final int search_menu_title = 2132018130;
    public static final int search_results_alert = 2132018131;
    public static final int searchbar_scrolling_view_behavior = 2132018132;
    public static final int searchview_clear_text_content_description = 2132018133;
    public static final int searchview_navigation_content_description = 2132018134;
    /**
     * The select_ names and the send_ names fill 2132018135 to 2132018138 with no gap. Their
     * nearness in value means only that they sort together.
     */
    public static final int select_city = 2132018135;
    public static final int select_qaree = 2132018136;
    public static final int send_action = 2132018137;
    public static final int send_duaa = 2132018138;
    public static final int sensors_status_list_title = 2132018139;
    public static final int sensors_status_missing_alert = 2132018140;
    public static final int set_alarm = 2132018141;
    public static final int set_alarm_permissions_alert = 2132018142;
    public static final int set_as_app_wallpaper = 2132018143;
    public static final int set_as_mobile_wallpaper = 2132018144;
    public static final int set_background = 2132018145;
    public static final int set_ringtone = 2132018146;
    public static final int set_ringtone_sound = 2132018147;
    public static final int set_up_step_1 = 2132018148;
    public static final int set_up_step_2 = 2132018149;
    public static final int set_up_step_3 = 2132018150;
    /**
     * The setting_ block (singular) runs from 2132018151 to 2132018201. The settings_ block
     * (plural) follows it from 2132018202. Code that gathers options by prefix must look under
     * both spellings.
     */
    public static final int setting_allprayers = 2132018151;
    public static final int setting_anglebassed = 2132018152;
    public static final int setting_edit_hijri_date = 2132018153;
    public static final int setting_edit_month_summary = 2132018154;
    public static final int setting_edit_prayer_times = 2132018155;
    public static final int setting_enable_bold_font = 2132018156;
    public static final int setting_genral = 2132018157;
    public static final int setting_hijridate = 2132018158;
    public static final int setting_location = 2132018159;
    public static final int setting_location_edit_action = 2132018160;
    public static final int setting_location_edit_action_caption = 2132018161;
    public static final int setting_location_latitude = 2132018162;
    public static final int setting_location_latitude_caption = 2132018163;
    public static final int setting_location_longitude = 2132018164;
    public static final int setting_location_longitude_caption = 2132018165;
    public static final int setting_location_update_location_complate = 2132018166;
    public static final int setting_midnight_option = 2132018167;
    public static final int setting_ndoaa = 2132018168;
    public static final int setting_ndprayers = 2132018169;
    public static final int setting_nevents = 2132018170;
    public static final int setting_notify = 2132018171;
    public static final int setting_notify_mod = 2132018172;
    public static final int setting_notify_mod_about = 2132018173;
    public static final int setting_notify_modd = 2132018174;
    public static final int setting_notify_modf = 2132018175;
    public static final int setting_notify_prayer_times = 2132018176;
    public static final int setting_notify_time = 2132018177;
    public static final int setting_notify_time_alnudba = 2132018178;
    public static final int setting_pray_notify = 2132018179;
    /**
     * The five numbered setting_pray_notify_ entries are 2132018180 to 2132018184, right after
     * their heading setting_pray_notify at 2132018179. The suffixes 1 to 5 agree with value order
     * here only because they are single digits.
     */
    public static final int setting_pray_notify_1 = 2132018180;
    public static final int setting_pray_notify_2 = 2132018181;
    public static final int setting_pray_notify_3 = 2132018182;
    public static final int setting_pray_notify_4 = 2132018183;
    public static final int setting_pray_notify_5 = 2132018184;
    public static final int setting_quran_artist = 2132018185;
    public static final int setting_quran_artist_about = 2132018186;
    public static final int setting_ramadan_amsak = 2132018187;
    public static final int setting_ramadan_notify = 2132018188;
    public static final int setting_reject_calls = 2132018189;
    /**
     * The per-prayer athan artist names, aser, doher, fajir, isha and maghrib, sit at 2132018191
     * to 2132018195 after the general setting_select_athan_artist at 2132018190. They follow
     * alphabetical order, not the order of the day.
     */
    public static final int setting_select_athan_artist = 2132018190;
    public static final int setting_select_athan_artist_aser = 2132018191;
    public static final int setting_select_athan_artist_doher = 2132018192;
    public static final int setting_select_athan_artist_fajir = 2132018193;
    public static final int setting_select_athan_artist_isha = 2132018194;
    public static final int setting_select_athan_artist_maghrib = 2132018195;
    public static final int setting_select_font_size = 2132018196;
    public static final int setting_select_font_size_about = 2132018197;
    public static final int setting_select_quran_font_size = 2132018198;
    public static final int setting_show_taqeeb = 2132018199;
    public static final int setting_timezone = 2132018200;
    public static final int setting_title_ramadan = 2132018201;
    public static final int settings_about_app_last_update = 2132018202;
    public static final int settings_action_locate_me = 2132018203;
    public static final int settings_daily_sallah = 2132018204;
    public static final int settings_delete_account = 2132018205;
    public static final int settings_logout_account = 2132018206;
    public static final int settings_more = 2132018207;
    public static final int settings_more_cat = 2132018208;
    public static final int settings_my_account = 2132018209;
    public static final int settings_notifactions = 2132018210;
    public static final int settings_prayers = 2132018211;
    public static final int settings_prayers_cat = 2132018212;
    public static final int settings_prayers_sound = 2132018213;
    public static final int settings_privacypolicy = 2132018214;
    public static final int settings_quran = 2132018215;
    public static final int settings_termsofuse = 2132018216;
    public static final int settings_user_location_finder_message = 2132018217;
    public static final int settings_user_location_search = 2132018218;
    public static final int setup_desc = 2132018219;
    public static final int share = 2132018220;
    public static final int shared_ok = 2132018221;
    public static final int show_downloads = 2132018222;
    public static final int show_next_surah = 2132018223;
    public static final int show_prayers_ongoing_notifaction_title = 2132018224;
    public static final int side_sheet_accessibility_pane_title = 2132018225;
    public static final int side_sheet_behavior = 2132018226;
    public static final int signup = 2132018227;
    public static final int skip = 2132018228;
    /**
     * 2132018229 is skipped between skip at 2132018228 and this entry at 2132018230. The staff_
     * names continue in a row to 2132018234.
     */
    public static final int staff_dev = 2132018230;
    public static final int staff_dis = 2132018231;
    public static final int staff_sup = 2132018232;
    public static final int staff_version = 2132018233;
    public static final int staff_website = 2132018234;
    public static final int state_location_pref_key = 2132018235;
    public static final int status_bar_notification_info_overflow = 2132018236;
    /**
     * The step_counter_ block runs from 2132018237 to 2132018252. activation_message_1 to 5 are
     * consecutive at 2132018237 to 2132018241, and the other step_counter_ names follow them in
     * alphabetical order.
     */
    public static final int step_counter_activation_message_1 = 2132018237;
    public static final int step_counter_activation_message_2 = 2132018238;
    public static final int step_counter_activation_message_3 = 2132018239;
    public static final int step_counter_activation_message_4 = 2132018240;
    public static final int step_counter_activation_message_5 = 2132018241;
    public static final int step_counter_distance = 2132018242;
    public static final int step_counter_karbala = 2132018243;
    public static final int step_counter_me = 2132018244;
    public static final int step_counter_paused = 2132018245;
    public static final int step_counter_share_button = 2132018246;
    public static final int step_counter_starting = 2132018247;
    public static final int step_counter_stats_title = 2132018248;
    public static final int step_counter_steps_title = 2132018249;
    public static final int step_counter_subtitle = 2132018250;
    public static final int step_counter_time = 2132018251;
    public static final int step_counter_total_steps = 2132018252;
    public static final int sticker_color_picker_title = 2132018253;
    public static final int stop_athan = 2132018254;
    public static final int story_wallpaper_title = 2132018255;
    /**
     * The stream_ hide/show pair is split by stream_pick_content: hide is 2132018259 and show is
     * 2132018261. A toggle between them cannot assume they are one apart.
     */
    public static final int stream_add_comment = 2132018256;
    public static final int stream_add_comment_empty_alert = 2132018257;
    public static final int stream_add_comment_hint = 2132018258;
    public static final int stream_hide_text = 2132018259;
    public static final int stream_pick_content = 2132018260;
    public static final int stream_show_text = 2132018261;
    public static final int sumertime_option = 2132018262;
    public static final int summary = 2132018263;
    public static final int summary_collapsed_preference_list = 2132018264;
    /**
     * The three summertime_value_ entries, auto, minus_day and plus_day, at 2132018265 to
     * 2132018267 are ids only. Any day offset they stand for is not stored as a number in this
     * class.
     */
    public static final int summertime_value_auto = 2132018265;
    public static final int summertime_value_minus_day = 2132018266;
    public static final int summertime_value_plus_day = 2132018267;
    public static final int takabl = 2132018268;
    /**
     * The tasbih_ names span 2132018269 to 2132018284. The tasbih_campaign_ entries inside them
     * are consecutive at 2132018270 to 2132018278 because they sort together, not because they are
     * declared as a group.
     */
    public static final int tasbih_akbar = 2132018269;
    public static final int tasbih_campaign_click_link = 2132018270;
    public static final int tasbih_campaign_complate_alert = 2132018271;
    public static final int tasbih_campaign_invite_friends = 2132018272;
    public static final int tasbih_campaign_login_alert = 2132018273;
    public static final int tasbih_campaign_share = 2132018274;
    public static final int tasbih_campaign_sum_label = 2132018275;
    public static final int tasbih_campaign_title = 2132018276;
    public static final int tasbih_campaign_top_user_score = 2132018277;
    public static final int tasbih_campaign_top_users = 2132018278;
    public static final int tasbih_complate_alert_with_move = 2132018279;
    public static final int tasbih_complate_dialog_again = 2132018280;
    public static final int tasbih_complate_dialog_title = 2132018281;
    public static final int tasbih_elzahra = 2132018282;
    public static final int tasbih_hallah = 2132018283;
    public static final int tasbih_sallah = 2132018284;
    public static final int tashahod = 2132018285;
    public static final int team_title = 2132018286;
    public static final int team_value = 2132018287;
    /**
     * The time_ names sort as text, so time_10am is 2132018288 while time_7am is 2132018291. A
     * list of these ids taken in value order shows 10am, 11am, 12pm, 7am, 8am, 9am. Showing them
     * in clock order needs an explicit list of names.
     */
    public static final int time_10am = 2132018288;
    public static final int time_11am = 2132018289;
    public static final int time_12pm = 2132018290;
    public static final int time_7am = 2132018291;
    public static final int time_8am = 2132018292;
    public static final int time_9am = 2132018293;
    /**
     * The times_high_latitude_ options angle_based, mid_night, none and one_seventh take
     * 2132018294 to 2132018297, with their title at 2132018298. Here the title comes after the
     * options, because "title" sorts after every option suffix.
     */
    public static final int times_high_latitude_angle_based = 2132018294;
    public static final int times_high_latitude_mid_night = 2132018295;
    public static final int times_high_latitude_none = 2132018296;
    public static final int times_high_latitude_one_seventh = 2132018297;
    public static final int times_high_latitude_title = 2132018298;
    /**
     * The title_ block runs from 2132018299 to 2132018343 with single holes at 2132018302 to
     * 2132018303, 2132018312, 2132018320 and 2132018328. A title picked by adding an offset to
     * another could land on an unused number.
     */
    public static final int title_abbas_holy_shrine = 2132018299;
    public static final int title_activity_prayer_times = 2132018300;
    public static final int title_activity_qibla = 2132018301;
    public static final int title_activity_quran_search = 2132018304;
    public static final int title_activity_ramadan = 2132018305;
    public static final int title_activity_set_app_backgeound = 2132018306;
    public static final int title_ahkam = 2132018307;
    public static final int title_apppreview = 2132018308;
    public static final int title_athan_picker_title = 2132018309;
    public static final int title_daily_zyara = 2132018310;
    public static final int title_daily_zyara_short = 2132018311;
    public static final int title_days_tasbih = 2132018313;
    public static final int title_deeds = 2132018314;
    public static final int title_dprayers = 2132018315;
    public static final int title_dua = 2132018316;
    public static final int title_dua_scripts = 2132018317;
    public static final int title_duaa_gate = 2132018318;
    public static final int title_events = 2132018319;
    public static final int title_imsak = 2132018321;
    public static final int title_instantfeautre = 2132018322;
    public static final int title_istekhara = 2132018323;
    public static final int title_live = 2132018324;
    public static final int title_login = 2132018325;
    public static final int title_messages = 2132018326;
    public static final int title_monajat = 2132018327;
    public static final int title_quran = 2132018329;
    public static final int title_ramadan = 2132018330;
    public static final int title_ramadan_short = 2132018331;
    public static final int title_required_permissions = 2132018332;
    public static final int title_ringtones = 2132018333;
    public static final int title_sallats = 2132018334;
    public static final int title_settings_about = 2132018335;
    public static final int title_taqeebat = 2132018336;
    public static final int title_tasbih = 2132018337;
    public static final int title_ursallat = 2132018338;
    public static final int title_wallpapers = 2132018339;
    public static final int title_warning = 2132018340;
    public static final int title_zikir = 2132018341;
    public static final int title_zyarat = 2132018342;
    public static final int title_zyarat_scripts = 2132018343;
    public static final int toast_message = 2132018344;
    public static final int today_doaa_home = 2132018345;
    public static final int today_dua_title = 2132018346;
    public static final int today_prayers = 2132018347;
    public static final int tody_content_label = 2132018348;
    public static final int twitter_page = 2132018349;
    public static final int type_aya_number = 2132018350;
    public static final int unable_to_find_qibla_message = 2132018351;
    public static final int unzip_done_alert = 2132018352;
    public static final int unzip_title = 2132018353;
    public static final int upcoming_prayer_title = 2132018354;
    public static final int user_profile_title = 2132018355;
    public static final int user_share_caption = 2132018356;
    public static final int user_share_fullname = 2132018357;
    public static final int user_share_pick_image = 2132018358;
    public static final int user_share_pick_image_alert = 2132018359;
    public static final int user_share_sent_alert_caption = 2132018360;
    public static final int user_share_sent_alert_title = 2132018361;
    public static final int user_share_submit = 2132018362;
    public static final int user_share_title = 2132018363;
    /**
     * The v7_preference_ off and on names are 2132018364 and 2132018365. Then
     * wallpaper_designer_title at 2132018367 leaves 2132018366 unused.
     */
    public static final int v7_preference_off = 2132018364;
    public static final int v7_preference_on = 2132018365;
    public static final int wallpaper_designer_title = 2132018367;
    public static final int wallpaper_seted_alert = 2132018368;
    public static final int wallpaper_share_text = 2132018369;
    public static final int weather_title = 2132018370;
    public static final int week_prayers = 2132018371;
    public static final int welcome_label = 2132018372;
    public static final int widget_time = 2132018373;
    public static final int without_color_tint_action = 2132018374;
    /**
     * Between without_color_tint_action at 2132018374 and this entry at 2132018379, the four
     * values 2132018375 to 2132018378 have no name. The sequence resumes with the last three
     * constants.
     */
    public static final int yes = 2132018379;
    public static final int youtube_page = 2132018380;
    /**
     * The constant named zero holds 2132018381, the largest value in the table. The name has no
     * tie to the number 0, so code that needs the integer zero must not use this constant for it.
     * Its value is still 15465266 below Integer.MAX_VALUE of 2147483647.
     */
    public static final int zero = 2132018381;
}
