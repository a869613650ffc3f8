/*
 * Declares 1072 public named int constants and nothing else, so there are no methods, no mutable
 * state and no order in which anything must be called. Every value is a hexadecimal literal
 * between 0x7f130003 and 0x7f1304cd. The values rise strictly in the order the fields are written,
 * so no two fields share a number. Field order mostly follows the spelling of the names, so within
 * a name group the numbers rise in alphabetical order and in no other sense. Runs of consecutive
 * values are broken by gaps that no field here fills.
 */
package app.ids;

/**
 * Being final, the class cannot be subclassed. With no constructor written it still gets the
 * default public no-argument one, whose instances carry no state, so the fields are read as
 * StringIds.name. Each field is a static final int initialised with a literal, which makes it a
 * constant variable under the Java language rules. Reading code therefore has the number compiled
 * into it, and a changed value here does not reach already compiled readers until they are
 * rebuilt. The same rule lets these names appear as case labels in a switch.
 */
public final class StringIds {

	/**
	 * This is the lowest value in the class: 0x7f130003 is 2131951619 in decimal, which helps when
	 * matching a number printed in decimal to its name. The first byte, 0x7f, leaves the int sign
	 * bit clear, so this and every later value is positive. The 27 abc_ fields run without a break
	 * from here to 0x7f13001d, one apart each.
	 */
	public static final int abc_action_bar_home_description = 0x7f130003;
	public static final int abc_action_bar_up_description = 0x7f130004;
	public static final int abc_action_menu_overflow_description = 0x7f130005;
	public static final int abc_action_mode_done = 0x7f130006;
	public static final int abc_activity_chooser_view_see_all = 0x7f130007;
	public static final int abc_activitychooserview_choose_application = 0x7f130008;
	public static final int abc_capital_off = 0x7f130009;
	public static final int abc_capital_on = 0x7f13000a;
	public static final int abc_menu_alt_shortcut_label = 0x7f13000b;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f13000c;
	public static final int abc_menu_delete_shortcut_label = 0x7f13000d;
	public static final int abc_menu_enter_shortcut_label = 0x7f13000e;
	public static final int abc_menu_function_shortcut_label = 0x7f13000f;
	public static final int abc_menu_meta_shortcut_label = 0x7f130010;
	public static final int abc_menu_shift_shortcut_label = 0x7f130011;
	public static final int abc_menu_space_shortcut_label = 0x7f130012;
	public static final int abc_menu_sym_shortcut_label = 0x7f130013;
	public static final int abc_prepend_shortcut_label = 0x7f130014;
	public static final int abc_search_hint = 0x7f130015;
	public static final int abc_searchview_description_clear = 0x7f130016;
	public static final int abc_searchview_description_query = 0x7f130017;
	public static final int abc_searchview_description_search = 0x7f130018;
	public static final int abc_searchview_description_submit = 0x7f130019;
	public static final int abc_searchview_description_voice = 0x7f13001a;
	public static final int abc_shareactionprovider_share_with = 0x7f13001b;
	public static final int abc_shareactionprovider_share_with_application = 0x7f13001c;
	public static final int abc_toolbar_collapse_description = 0x7f13001d;
	/**
	 * This is the last value before the first gap. The next field jumps from 0x7f13001e to
	 * 0x7f13002c, so no field in this class holds any of the 13 values 0x7f13001f through
	 * 0x7f13002b. A new field given one of those numbers would not clash with a field here, but
	 * the ascending order would only hold if it is written at this point in the list.
	 */
	public static final int acceept_rules_action = 0x7f13001e;
	/**
	 * The action_ group is 31 fields with consecutive values 0x7f13002c to 0x7f13004a. A name
	 * sorted into the middle of it would need a value that is already taken. Keeping both
	 * alphabetical placement and ascending values would then mean renumbering the fields after it,
	 * and every compiled reader of those fields would need a rebuild.
	 */
	public static final int action_about_app = 0x7f13002c;
	public static final int action_adv_search = 0x7f13002d;
	public static final int action_cancel = 0x7f13002e;
	public static final int action_cancel_download = 0x7f13002f;
	public static final int action_copy = 0x7f130030;
	public static final int action_do_istekhara = 0x7f130031;
	public static final int action_done = 0x7f130032;
	public static final int action_dont_show_dialog_again = 0x7f130033;
	public static final int action_download = 0x7f130034;
	public static final int action_download_full = 0x7f130035;
	public static final int action_edit = 0x7f130036;
	public static final int action_exit = 0x7f130037;
	public static final int action_fix_issue = 0x7f130038;
	public static final int action_gave_permision = 0x7f130039;
	public static final int action_go_over = 0x7f13003a;
	public static final int action_hide = 0x7f13003b;
	public static final int action_later = 0x7f13003c;
	public static final int action_mark = 0x7f13003d;
	public static final int action_play = 0x7f13003e;
	public static final int action_print = 0x7f13003f;
	public static final int action_quran_add_bookmark = 0x7f130040;
	public static final int action_quran_remove_bookmark = 0x7f130041;
	public static final int action_reset = 0x7f130042;
	public static final int action_save = 0x7f130043;
	public static final int action_settings = 0x7f130044;
	public static final int action_share = 0x7f130045;
	public static final int action_share_app = 0x7f130046;
	public static final int action_share_it = 0x7f130047;
	public static final int action_tafseer = 0x7f130048;
	public static final int action_update_app = 0x7f130049;
	public static final int action_view_menu_slide = 0x7f13004a;
	public static final int add_comment_label = 0x7f13004b;
	public static final int add_reminder = 0x7f13004c;
	public static final int add_sticker = 0x7f13004d;
	public static final int add_text_hint = 0x7f13004e;
	public static final int add_text_title = 0x7f13004f;
	public static final int add_widget = 0x7f130050;
	public static final int addad_alrokah_caption = 0x7f130051;
	public static final int addad_alrokah_pick_menu = 0x7f130052;
	public static final int addad_alrokah_start = 0x7f130053;
	public static final int adhan_other_sounds_menu = 0x7f130054;
	public static final int adhan_remote_file_not_downloaded_alert = 0x7f130055;
	/**
	 * adhan_sound_1 to adhan_sound_7 are seven consecutive values, 0x7f130056 to 0x7f13005c, so
	 * here the value equals 0x7f130055 plus the suffix; for suffix 4 that gives 0x7f130059, as
	 * declared. The base 0x7f130055 is the value of the field just above, and the arithmetic holds
	 * only inside this unbroken run.
	 */
	public static final int adhan_sound_1 = 0x7f130056;
	public static final int adhan_sound_2 = 0x7f130057;
	public static final int adhan_sound_3 = 0x7f130058;
	public static final int adhan_sound_4 = 0x7f130059;
	public static final int adhan_sound_5 = 0x7f13005a;
	public static final int adhan_sound_6 = 0x7f13005b;
	public static final int adhan_sound_7 = 0x7f13005c;
	public static final int adjust_shortcats_add_to_list = 0x7f13005d;
	public static final int adjust_shortcats_caption = 0x7f13005e;
	public static final int adjust_shortcats_edit_current_list = 0x7f13005f;
	public static final int again = 0x7f130060;
	public static final int ahkam_alsaho = 0x7f130061;
	/**
	 * This prefix differs from the arbaaen_ and evnoza_ fields further down, so a search on one
	 * prefix does not find the others.
	 */
	public static final int alarbaeen_step_counter_sensor_not_found_alert = 0x7f130062;
	/**
	 * The eight alarm_ fields take 0x7f130063 to 0x7f13006a in alphabetical order of their
	 * suffixes: aser, doher, fajr, gen, isha, maghrib, open_notifaction_alert, test. Their numeric
	 * order is therefore spelling order and nothing else.
	 */
	public static final int alarm_aser = 0x7f130063;
	public static final int alarm_doher = 0x7f130064;
	public static final int alarm_fajr = 0x7f130065;
	public static final int alarm_gen = 0x7f130066;
	public static final int alarm_isha = 0x7f130067;
	public static final int alarm_maghrib = 0x7f130068;
	public static final int alarm_open_notifaction_alert = 0x7f130069;
	public static final int alarm_test = 0x7f13006a;
	/**
	 * The alert_ group holds 15 consecutive values, 0x7f13006b to 0x7f130079, with no gap. Its
	 * members carry no numbers, so each one is reached only by its full name and not by an offset.
	 */
	public static final int alert_app_is_downloading_wait = 0x7f13006b;
	public static final int alert_data_loading = 0x7f13006c;
	public static final int alert_download_faild = 0x7f13006d;
	public static final int alert_download_tafseer = 0x7f13006e;
	public static final int alert_download_tafseer_detail = 0x7f13006f;
	public static final int alert_downloading_tafseer = 0x7f130070;
	public static final int alert_event_reminder_added = 0x7f130071;
	public static final int alert_input_empty_search = 0x7f130072;
	public static final int alert_motion_permision_required = 0x7f130073;
	public static final int alert_must_set_settings = 0x7f130074;
	public static final int alert_no_tafseer = 0x7f130075;
	public static final int alert_prepare_tafseer = 0x7f130076;
	public static final int alert_ramadan_gate_so_soon = 0x7f130077;
	public static final int alert_search_complate = 0x7f130078;
	public static final int alert_search_no_result = 0x7f130079;
	public static final int alfatiha = 0x7f13007a;
	public static final int altoba = 0x7f13007b;
	public static final int amaal = 0x7f13007c;
	public static final int amen_title = 0x7f13007d;
	public static final int android_ver_dont_support = 0x7f13007e;
	public static final int androidx_startup = 0x7f13007f;
	public static final int app_give_permissions_action = 0x7f130080;
	public static final int app_installed_alert = 0x7f130081;
	public static final int app_language = 0x7f130082;
	/**
	 * app_main_menu_category_1 to _4 hold 0x7f130083 to 0x7f130086, which is 0x7f130082 plus the
	 * suffix. The base 0x7f130082 belongs to app_language just above.
	 */
	public static final int app_main_menu_category_1 = 0x7f130083;
	public static final int app_main_menu_category_2 = 0x7f130084;
	public static final int app_main_menu_category_3 = 0x7f130085;
	public static final int app_main_menu_category_4 = 0x7f130086;
	public static final int app_module_title_dalil = 0x7f130087;
	public static final int app_module_title_step_counter = 0x7f130088;
	/**
	 * app_name is 0x7f130089, that is 2131951616 plus 137, or 2131951753 in decimal. The upper
	 * half, 0x7f13, is shared by every field here, so only the low 16 bits tell one field from
	 * another.
	 */
	public static final int app_name = 0x7f130089;
	public static final int app_permisions_alert = 0x7f13008a;
	public static final int app_permissions_dialog_caption = 0x7f13008b;
	public static final int app_permissions_dialog_title = 0x7f13008c;
	public static final int app_permissions_gps_caption = 0x7f13008d;
	public static final int app_permissions_gps_title = 0x7f13008e;
	public static final int app_permissions_phone_caption = 0x7f13008f;
	public static final int app_permissions_phone_title = 0x7f130090;
	public static final int app_permissions_storage_caption = 0x7f130091;
	public static final int app_permissions_storage_title = 0x7f130092;
	public static final int app_share_main_caption = 0x7f130093;
	/**
	 * The four app_theme_mode_ values run dark, default, light and title at 0x7f130094 to
	 * 0x7f130097. The title field shares the prefix and sits after the three other names only
	 * because of its spelling.
	 */
	public static final int app_theme_mode_dark = 0x7f130094;
	public static final int app_theme_mode_default = 0x7f130095;
	public static final int app_theme_mode_light = 0x7f130096;
	public static final int app_theme_mode_title = 0x7f130097;
	public static final int app_updated_message = 0x7f130098;
	public static final int appbar_scrolling_view_behavior = 0x7f130099;
	public static final int appwidget_text = 0x7f13009a;
	/**
	 * The 13 arbaaen_ fields run without a gap from 0x7f13009b to 0x7f1300a7. They include the
	 * numbered arbaaen_guiding_about_steps_1 to _3 at 0x7f13009d to 0x7f13009f, which equal
	 * 0x7f13009c plus the suffix.
	 */
	public static final int arbaaen_guiding_about_intro = 0x7f13009b;
	public static final int arbaaen_guiding_about_start_action = 0x7f13009c;
	public static final int arbaaen_guiding_about_steps_1 = 0x7f13009d;
	public static final int arbaaen_guiding_about_steps_2 = 0x7f13009e;
	public static final int arbaaen_guiding_about_steps_3 = 0x7f13009f;
	public static final int arbaaen_guiding_added_people_title = 0x7f1300a0;
	public static final int arbaaen_guiding_enable_camera_alert = 0x7f1300a1;
	public static final int arbaaen_guiding_set_face_using_camera = 0x7f1300a2;
	public static final int arbaaen_guiding_set_face_using_photos = 0x7f1300a3;
	public static final int arbaaen_guiding_set_face_using_title = 0x7f1300a4;
	public static final int arbaaen_guiding_youtube_tutorial_action = 0x7f1300a5;
	public static final int arbaaen_guiding_youtube_tutorial_message = 0x7f1300a6;
	/**
	 * The identifier has a non-ASCII letter between guiding and the, which Java accepts in names.
	 * A reference typed with a plain underscore in that place names a different, undeclared field
	 * and does not compile.
	 */
	public static final int arbaaen_guidingـthe_lost_short_title = 0x7f1300a7;
	/**
	 * evnoza_ here and arbaaen_ above are different prefixes, so these fields are not one
	 * contiguous group by prefix.
	 */
	public static final int evnoza_step_counter_caption = 0x7f1300a8;
	/**
	 * Values resume at 0x7f1300a9, one above the evnoza_ field. The run from 0x7f13009b through
	 * here therefore has no numeric gap even though the prefixes change.
	 */
	public static final int ask_dua = 0x7f1300a9;
	public static final int ask_duaa_title = 0x7f1300aa;
	public static final int athan_time_now = 0x7f1300ab;
	public static final int aya_number = 0x7f1300ac;
	public static final int ayah = 0x7f1300ad;
	public static final int ayah_prev = 0x7f1300ae;
	public static final int ayahs = 0x7f1300af;
	/**
	 * The 12 azan_ fields take 0x7f1300b0 to 0x7f1300bb. The three azan_settings_audio_type_
	 * options, alarm, media and ringtone, come right after their shared parent name at 0x7f1300b6,
	 * in spelling order.
	 */
	public static final int azan_alarm_artist = 0x7f1300b0;
	public static final int azan_alarm_style = 0x7f1300b1;
	public static final int azan_alarm_style_fullscreen = 0x7f1300b2;
	public static final int azan_alarm_style_notifaction = 0x7f1300b3;
	public static final int azan_alarm_style_notifaction_permesion_alert = 0x7f1300b4;
	public static final int azan_fadein_volume = 0x7f1300b5;
	public static final int azan_settings_audio_type = 0x7f1300b6;
	public static final int azan_settings_audio_type_alarm = 0x7f1300b7;
	public static final int azan_settings_audio_type_media = 0x7f1300b8;
	public static final int azan_settings_audio_type_ringtone = 0x7f1300b9;
	public static final int azan_settings_progressive_caption = 0x7f1300ba;
	public static final int azan_test_progressive_mode = 0x7f1300bb;
	public static final int basmallah = 0x7f1300bc;
	public static final int battery_optimization_alert_action = 0x7f1300bd;
	public static final int battery_optimization_alert_message = 0x7f1300be;
	public static final int battery_optimization_alert_title = 0x7f1300bf;
	/**
	 * bottom_sheet_behavior and the five bottomsheet_ fields after it differ by one underscore. A
	 * prefix search for either spelling finds only its own part of the run 0x7f1300c0 to
	 * 0x7f1300c5.
	 */
	public static final int bottom_sheet_behavior = 0x7f1300c0;
	public static final int bottomsheet_action_collapse = 0x7f1300c1;
	public static final int bottomsheet_action_expand = 0x7f1300c2;
	public static final int bottomsheet_action_expand_halfway = 0x7f1300c3;
	public static final int bottomsheet_drag_handle_clicked = 0x7f1300c4;
	public static final int bottomsheet_drag_handle_content_description = 0x7f1300c5;
	public static final int brush_color = 0x7f1300c6;
	public static final int brush_earser = 0x7f1300c7;
	public static final int brush_size = 0x7f1300c8;
	public static final int brush_title = 0x7f1300c9;
	public static final int by_haqybat_elmomen_flag = 0x7f1300ca;
	public static final int by_mcb = 0x7f1300cb;
	/**
	 * The five calendar_ fields take 0x7f1300cc to 0x7f1300d0 in spelling order: convert_title,
	 * month, next_event_title, today, year.
	 */
	public static final int calendar_convert_title = 0x7f1300cc;
	public static final int calendar_month = 0x7f1300cd;
	public static final int calendar_next_event_title = 0x7f1300ce;
	public static final int calendar_today = 0x7f1300cf;
	public static final int calendar_year = 0x7f1300d0;
	/**
	 * The four callus_ fields are consecutive, 0x7f1300d1 to 0x7f1300d4. They end directly before
	 * the two campaign_remain_placeholder fields at 0x7f1300d5 and 0x7f1300d6.
	 */
	public static final int callus_email = 0x7f1300d1;
	public static final int callus_fb = 0x7f1300d2;
	public static final int callus_title = 0x7f1300d3;
	public static final int callus_using = 0x7f1300d4;
	public static final int campaign_remain_placeholder = 0x7f1300d5;
	public static final int campaign_remain_placeholder_hours = 0x7f1300d6;
	public static final int card_content_descriptor = 0x7f1300d7;
	public static final int change_app_background = 0x7f1300d8;
	public static final int change_compass_direction = 0x7f1300d9;
	public static final int character_counter_content_description = 0x7f1300da;
	public static final int character_counter_overflowed_content_description = 0x7f1300db;
	public static final int character_counter_pattern = 0x7f1300dc;
	public static final int check_gps_for_qibla_alert = 0x7f1300dd;
	public static final int check_gps_using = 0x7f1300de;
	public static final int check_gps_using_gps = 0x7f1300df;
	public static final int check_gps_using_net = 0x7f1300e0;
	public static final int check_internet_alert = 0x7f1300e1;
	public static final int check_net_alert = 0x7f1300e2;
	/**
	 * The city_ group is 42 consecutive values, 0x7f1300e3 to 0x7f13010c. city_name_label at
	 * 0x7f130104 and city_not_listed at 0x7f130106 share the prefix and sit among the place names
	 * by spelling. Any range taken by value across this group therefore includes those two.
	 */
	public static final int city_abodhabi = 0x7f1300e3;
	public static final int city_ahsaa = 0x7f1300e4;
	public static final int city_alepo = 0x7f1300e5;
	public static final int city_alkasim = 0x7f1300e6;
	public static final int city_alshariqa = 0x7f1300e7;
	public static final int city_amarah = 0x7f1300e8;
	public static final int city_anbar = 0x7f1300e9;
	public static final int city_ankara = 0x7f1300ea;
	public static final int city_arbil = 0x7f1300eb;
	public static final int city_babil = 0x7f1300ec;
	public static final int city_baghdad = 0x7f1300ed;
	public static final int city_balbak = 0x7f1300ee;
	public static final int city_basrah = 0x7f1300ef;
	public static final int city_birut = 0x7f1300f0;
	public static final int city_damascus = 0x7f1300f1;
	public static final int city_dialah = 0x7f1300f2;
	public static final int city_dilhi = 0x7f1300f3;
	public static final int city_diwaniah = 0x7f1300f4;
	public static final int city_dubai = 0x7f1300f5;
	public static final int city_istanbul = 0x7f1300f6;
	public static final int city_jedah = 0x7f1300f7;
	public static final int city_karbala = 0x7f1300f8;
	public static final int city_karkok = 0x7f1300f9;
	public static final int city_koot = 0x7f1300fa;
	public static final int city_kuwit = 0x7f1300fb;
	public static final int city_madinah = 0x7f1300fc;
	public static final int city_makah = 0x7f1300fd;
	public static final int city_manamah = 0x7f1300fe;
	public static final int city_mashhad = 0x7f1300ff;
	public static final int city_maskat = 0x7f130100;
	public static final int city_mowsil = 0x7f130101;
	public static final int city_mubmai = 0x7f130102;
	public static final int city_najaf = 0x7f130103;
	public static final int city_name_label = 0x7f130104;
	public static final int city_nasiriyah = 0x7f130105;
	public static final int city_not_listed = 0x7f130106;
	public static final int city_qum = 0x7f130107;
	public static final int city_reyahd = 0x7f130108;
	public static final int city_salah_aldin = 0x7f130109;
	public static final int city_semaoah = 0x7f13010a;
	public static final int city_tahran = 0x7f13010b;
	public static final int city_theqar = 0x7f13010c;
	public static final int clear_text_end_icon_content_description = 0x7f13010d;
	public static final int click = 0x7f13010e;
	public static final int click_to_signup_action = 0x7f13010f;
	public static final int click_to_tasbih = 0x7f130110;
	public static final int color_palette = 0x7f130111;
	/**
	 * color_text_title ends at 0x7f130112 and the next field starts at 0x7f130114, so 0x7f130113
	 * is held by no field in this class.
	 */
	public static final int color_text_title = 0x7f130112;
	/**
	 * The 23 com_facebook_ fields occupy 0x7f130114 to 0x7f13012a in one unbroken run. They end
	 * exactly where the common_google_play_services_ fields begin, at 0x7f13012b.
	 */
	public static final int com_facebook_device_auth_instructions = 0x7f130114;
	public static final int com_facebook_image_download_unknown_error = 0x7f130115;
	public static final int com_facebook_internet_permission_error_message = 0x7f130116;
	public static final int com_facebook_internet_permission_error_title = 0x7f130117;
	public static final int com_facebook_like_button_liked = 0x7f130118;
	public static final int com_facebook_like_button_not_liked = 0x7f130119;
	public static final int com_facebook_loading = 0x7f13011a;
	public static final int com_facebook_loginview_cancel_action = 0x7f13011b;
	public static final int com_facebook_loginview_log_in_button = 0x7f13011c;
	public static final int com_facebook_loginview_log_in_button_continue = 0x7f13011d;
	public static final int com_facebook_loginview_log_in_button_long = 0x7f13011e;
	public static final int com_facebook_loginview_log_out_action = 0x7f13011f;
	public static final int com_facebook_loginview_log_out_button = 0x7f130120;
	public static final int com_facebook_loginview_logged_in_as = 0x7f130121;
	public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f130122;
	public static final int com_facebook_send_button_text = 0x7f130123;
	public static final int com_facebook_share_button_text = 0x7f130124;
	public static final int com_facebook_smart_device_instructions = 0x7f130125;
	public static final int com_facebook_smart_device_instructions_or = 0x7f130126;
	public static final int com_facebook_smart_login_confirmation_cancel = 0x7f130127;
	public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f130128;
	public static final int com_facebook_smart_login_confirmation_title = 0x7f130129;
	public static final int com_facebook_tooltip_default = 0x7f13012a;
	/**
	 * The 15 common_google_play_services_ fields run from 0x7f13012b to 0x7f130139.
	 * common_open_on_phone and the two common_signin_ fields continue the common_ prefix at
	 * 0x7f13013a to 0x7f13013c.
	 */
	public static final int common_google_play_services_enable_button = 0x7f13012b;
	public static final int common_google_play_services_enable_text = 0x7f13012c;
	public static final int common_google_play_services_enable_title = 0x7f13012d;
	public static final int common_google_play_services_install_button = 0x7f13012e;
	public static final int common_google_play_services_install_text = 0x7f13012f;
	public static final int common_google_play_services_install_title = 0x7f130130;
	public static final int common_google_play_services_notification_channel_name = 0x7f130131;
	public static final int common_google_play_services_notification_ticker = 0x7f130132;
	public static final int common_google_play_services_unknown_issue = 0x7f130133;
	public static final int common_google_play_services_unsupported_text = 0x7f130134;
	public static final int common_google_play_services_update_button = 0x7f130135;
	public static final int common_google_play_services_update_text = 0x7f130136;
	public static final int common_google_play_services_update_title = 0x7f130137;
	public static final int common_google_play_services_updating_text = 0x7f130138;
	public static final int common_google_play_services_wear_update_text = 0x7f130139;
	public static final int common_open_on_phone = 0x7f13013a;
	public static final int common_signin_button_text = 0x7f13013b;
	public static final int common_signin_button_text_long = 0x7f13013c;
	public static final int compass_cant_locate_message = 0x7f13013d;
	public static final int compass_help = 0x7f13013e;
	public static final int compass_qibla = 0x7f13013f;
	public static final int compass_qibla_caption = 0x7f130140;
	public static final int contributors_title = 0x7f130141;
	public static final int contributors_value = 0x7f130142;
	public static final int copy = 0x7f130143;
	public static final int copy_toast_msg = 0x7f130144;
	public static final int copyed = 0x7f130145;
	/**
	 * country_ covers 12 consecutive values, 0x7f130146 to 0x7f130151.
	 * country_not_supported_message and _title fall between country_lebanon and country_oman
	 * because of their spelling.
	 */
	public static final int country_bahrain = 0x7f130146;
	public static final int country_india = 0x7f130147;
	public static final int country_iran = 0x7f130148;
	public static final int country_iraq = 0x7f130149;
	public static final int country_ksa = 0x7f13014a;
	public static final int country_lebanon = 0x7f13014b;
	public static final int country_not_supported_message = 0x7f13014c;
	public static final int country_not_supported_title = 0x7f13014d;
	public static final int country_oman = 0x7f13014e;
	public static final int country_syria = 0x7f13014f;
	public static final int country_turkey = 0x7f130150;
	public static final int country_uae = 0x7f130151;
	public static final int cto_title = 0x7f130152;
	public static final int cto_value = 0x7f130153;
	/**
	 * The nine daily_sallah_ fields take 0x7f130154 to 0x7f13015c. daily_sallah_sn4 and _sn5 are
	 * here, while sn1 to sn3 appear under the dilay_ spelling a few fields below.
	 */
	public static final int daily_sallah_aser = 0x7f130154;
	public static final int daily_sallah_complated_alert = 0x7f130155;
	public static final int daily_sallah_isha = 0x7f130156;
	public static final int daily_sallah_night = 0x7f130157;
	public static final int daily_sallah_open = 0x7f130158;
	public static final int daily_sallah_sajdah = 0x7f130159;
	public static final int daily_sallah_sn4 = 0x7f13015a;
	public static final int daily_sallah_sn5 = 0x7f13015b;
	public static final int daily_sallah_tasbih_alert = 0x7f13015c;
	public static final int date_days_placeholder = 0x7f13015d;
	public static final int day = 0x7f13015e;
	/**
	 * deeds_ spans seven values, 0x7f13015f to 0x7f130165. The field after deeds_type_tasbih jumps
	 * to 0x7f130167, so 0x7f130166 has no field in this class.
	 */
	public static final int deeds_general_type_pub = 0x7f13015f;
	public static final int deeds_general_type_spec = 0x7f130160;
	public static final int deeds_tasbih_do_tasbih = 0x7f130161;
	public static final int deeds_tasbih_next_tasbih = 0x7f130162;
	public static final int deeds_type_dua = 0x7f130163;
	public static final int deeds_type_prayer = 0x7f130164;
	public static final int deeds_type_tasbih = 0x7f130165;
	public static final int delete_bookmark_alert = 0x7f130167;
	public static final int delete_complate = 0x7f130168;
	/**
	 * The four dilay_ fields use two spellings of their own, dilay_sallah_ and dilay_sllah_.
	 * Ordering by name places them as sn1, sn3, rokah, sn2 at 0x7f130169 to 0x7f13016c, so the sn
	 * suffixes do not rise with the value.
	 */
	public static final int dilay_sallah_sn1 = 0x7f130169;
	public static final int dilay_sallah_sn3 = 0x7f13016a;
	public static final int dilay_sllah_rokah = 0x7f13016b;
	public static final int dilay_sllah_sn2 = 0x7f13016c;
	/**
	 * The eight dir_ fields take 0x7f13016d to 0x7f130174 in spelling order: east, north,
	 * northeast, northwest, south, southeast, southwest, west. Adding one to a value moves to the
	 * next name alphabetically, not to a neighbouring compass direction.
	 */
	public static final int dir_east = 0x7f13016d;
	public static final int dir_north = 0x7f13016e;
	public static final int dir_northeast = 0x7f13016f;
	public static final int dir_northwest = 0x7f130170;
	public static final int dir_south = 0x7f130171;
	public static final int dir_southeast = 0x7f130172;
	public static final int dir_southwest = 0x7f130173;
	public static final int dir_west = 0x7f130174;
	public static final int direction_ar_found_destince_message = 0x7f130175;
	public static final int direction_ar_found_message = 0x7f130176;
	public static final int disable_azan_fadein_volume = 0x7f130177;
	public static final int dismis = 0x7f130178;
	public static final int dismiss_error = 0x7f130179;
	/**
	 * The 14 download_ fields run from 0x7f13017a to 0x7f130187 without a gap.
	 */
	public static final int download_click_open = 0x7f13017a;
	public static final int download_coming_soon_download = 0x7f13017b;
	public static final int download_complate = 0x7f13017c;
	public static final int download_current_downloaded_length = 0x7f13017d;
	public static final int download_current_downloading_progress = 0x7f13017e;
	public static final int download_download_fail = 0x7f13017f;
	public static final int download_file_download = 0x7f130180;
	public static final int download_paused = 0x7f130181;
	public static final int download_progress = 0x7f130182;
	public static final int download_quran_artist_alert = 0x7f130183;
	public static final int download_quran_audio_files = 0x7f130184;
	public static final int download_start = 0x7f130185;
	public static final int download_tips = 0x7f130186;
	public static final int download_trickter = 0x7f130187;
	public static final int duaa_gate_content = 0x7f130188;
	public static final int edit_card_message = 0x7f130189;
	/**
	 * edit_hijridate_1 to _5 hold 0x7f13018a to 0x7f13018e, each being its suffix added to
	 * 0x7f130189. That base is the value of edit_card_message just above.
	 */
	public static final int edit_hijridate_1 = 0x7f13018a;
	public static final int edit_hijridate_2 = 0x7f13018b;
	public static final int edit_hijridate_3 = 0x7f13018c;
	public static final int edit_hijridate_4 = 0x7f13018d;
	public static final int edit_hijridate_5 = 0x7f13018e;
	public static final int edit_pray_time = 0x7f13018f;
	public static final int edit_user_name = 0x7f130190;
	public static final int editor_blur = 0x7f130191;
	public static final int editor_fillter_title = 0x7f130192;
	/**
	 * editor_pick_color at 0x7f130193 is followed by empty at 0x7f1301a8. The 20 values 0x7f130194
	 * to 0x7f1301a7 belong to no field in this class, more than any earlier gap.
	 */
	public static final int editor_pick_color = 0x7f130193;
	/**
	 * empty resumes the sequence at 0x7f1301a8. From here the values are again one apart for 52
	 * fields, through file_no_exists at 0x7f1301db.
	 */
	public static final int empty = 0x7f1301a8;
	public static final int empty_favorite = 0x7f1301a9;
	public static final int enable_azan_fadein_volume = 0x7f1301aa;
	public static final int enable_notifaction_alert = 0x7f1301ab;
	public static final int enable_notifaction_alert_button = 0x7f1301ac;
	public static final int enable_notifaction_title = 0x7f1301ad;
	public static final int entir_rokka_value = 0x7f1301ae;
	public static final int entir_valid_number_message = 0x7f1301af;
	public static final int error_a11y_label = 0x7f1301b0;
	public static final int error_fragment_message = 0x7f1301b1;
	public static final int error_icon_content_description = 0x7f1301b2;
	public static final int error_trying_login = 0x7f1301b3;
	public static final int events_home_title = 0x7f1301b4;
	public static final int expand_button_title = 0x7f1301b5;
	public static final int exposed_dropdown_menu_content_description = 0x7f1301b6;
	public static final int fab_transformation_scrim_behavior = 0x7f1301b7;
	public static final int fab_transformation_sheet_behavior = 0x7f1301b8;
	/**
	 * face_detection_ is 25 consecutive values, 0x7f1301b9 to 0x7f1301d1. It includes the numbered
	 * face_detection_report_lost_how_to_1 to _3 at 0x7f1301cd to 0x7f1301cf.
	 */
	public static final int face_detection_add_face_action = 0x7f1301b9;
	public static final int face_detection_add_face_caption = 0x7f1301ba;
	public static final int face_detection_add_no_face_alert = 0x7f1301bb;
	public static final int face_detection_add_no_face_bitmap_alert = 0x7f1301bc;
	public static final int face_detection_add_person_caption = 0x7f1301bd;
	public static final int face_detection_add_person_title = 0x7f1301be;
	public static final int face_detection_add_progress_alert = 0x7f1301bf;
	public static final int face_detection_add_progress_retry = 0x7f1301c0;
	public static final int face_detection_add_too_many_faces_alert = 0x7f1301c1;
	public static final int face_detection_added_alert = 0x7f1301c2;
	public static final int face_detection_added_caption = 0x7f1301c3;
	public static final int face_detection_fill_form_action = 0x7f1301c4;
	public static final int face_detection_fill_photo_info_alert = 0x7f1301c5;
	public static final int face_detection_form_address = 0x7f1301c6;
	public static final int face_detection_form_age = 0x7f1301c7;
	public static final int face_detection_form_name = 0x7f1301c8;
	public static final int face_detection_form_phone = 0x7f1301c9;
	public static final int face_detection_photo_captured = 0x7f1301ca;
	public static final int face_detection_photo_selected = 0x7f1301cb;
	public static final int face_detection_report_lost_caption = 0x7f1301cc;
	public static final int face_detection_report_lost_how_to_1 = 0x7f1301cd;
	public static final int face_detection_report_lost_how_to_2 = 0x7f1301ce;
	public static final int face_detection_report_lost_how_to_3 = 0x7f1301cf;
	public static final int face_detection_report_lost_start_action = 0x7f1301d0;
	public static final int face_detection_report_lost_title = 0x7f1301d1;
	/**
	 * Like every field here, facebook_app_id and facebook_client_token hold only an int from the
	 * shared range, 0x7f1301d2 and 0x7f1301d3, and no text of any kind.
	 */
	public static final int facebook_app_id = 0x7f1301d2;
	public static final int facebook_client_token = 0x7f1301d3;
	public static final int faild_required_alert = 0x7f1301d4;
	public static final int fallback_menu_item_copy_link = 0x7f1301d5;
	public static final int fallback_menu_item_open_in_browser = 0x7f1301d6;
	public static final int fallback_menu_item_share_link = 0x7f1301d7;
	public static final int fb_login_protocol_scheme = 0x7f1301d8;
	public static final int fb_page = 0x7f1301d9;
	public static final int fcm_fallback_notification_channel_label = 0x7f1301da;
	/**
	 * file_no_exists at 0x7f1301db comes before a jump to 0x7f1301e1. The five values 0x7f1301dc
	 * to 0x7f1301e0 have no field here.
	 */
	public static final int file_no_exists = 0x7f1301db;
	public static final int gcm_fallback_notification_channel_label = 0x7f1301e1;
	public static final int go_next = 0x7f1301e2;
	public static final int go_to = 0x7f1301e3;
	/**
	 * go_to_tasbih at 0x7f1301e4 is followed by 0x7f1301e9. The four values 0x7f1301e5 to
	 * 0x7f1301e8 are left without a field.
	 */
	public static final int go_to_tasbih = 0x7f1301e4;
	public static final int gps_pref_key = 0x7f1301e9;
	public static final int gridView_cls = 0x7f1301ea;
	/**
	 * The 11 hajj_ fields run from 0x7f1301eb to 0x7f1301f5. The five hajj_tawaf_counter_ fields
	 * within that run take its last five values.
	 */
	public static final int hajj_ahkam_ahram = 0x7f1301eb;
	public static final int hajj_ammra_manasik = 0x7f1301ec;
	public static final int hajj_gate_caption = 0x7f1301ed;
	public static final int hajj_gate_title = 0x7f1301ee;
	public static final int hajj_intro = 0x7f1301ef;
	public static final int hajj_manasik = 0x7f1301f0;
	public static final int hajj_tawaf_counter_click_button = 0x7f1301f1;
	public static final int hajj_tawaf_counter_complated_message = 0x7f1301f2;
	public static final int hajj_tawaf_counter_start = 0x7f1301f3;
	public static final int hajj_tawaf_counter_title = 0x7f1301f4;
	public static final int hajj_tawaf_counter_title_caption = 0x7f1301f5;
	public static final int headline_comments = 0x7f1301f6;
	public static final int hello_blank_fragment = 0x7f1301f7;
	public static final int hello_world = 0x7f1301f8;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f1301f9;
	public static final int hijri_date_auto_adjusment = 0x7f1301fa;
	/**
	 * The eight hijri_month_ fields take 0x7f1301fb to 0x7f130202 sorted by spelling, starting
	 * with dhualhijjah and ending with shawwal. Their value order follows spelling only.
	 */
	public static final int hijri_month_dhualhijjah = 0x7f1301fb;
	public static final int hijri_month_dhulqadah = 0x7f1301fc;
	public static final int hijri_month_muharram = 0x7f1301fd;
	public static final int hijri_month_rabiulawal = 0x7f1301fe;
	public static final int hijri_month_rajab = 0x7f1301ff;
	public static final int hijri_month_safar = 0x7f130200;
	public static final int hijri_month_shaban = 0x7f130201;
	public static final int hijri_month_shawwal = 0x7f130202;
	/**
	 * hijri_to_miladi at 0x7f130203 and miladi_to_hijri at 0x7f13027e sit 123 values apart,
	 * because each is placed by its own first letter.
	 */
	public static final int hijri_to_miladi = 0x7f130203;
	public static final int hijri_to_miladi_caption = 0x7f130204;
	public static final int hint_time_zone_search = 0x7f130205;
	public static final int home_alert_app_out_of_date_alert = 0x7f130206;
	public static final int home_share_app_alert_message = 0x7f130207;
	public static final int home_share_app_alert_title = 0x7f130208;
	public static final int home_today_event = 0x7f130209;
	public static final int hot_topics_title = 0x7f13020a;
	public static final int how_to_done_btn = 0x7f13020b;
	public static final int how_to_menu_1_title = 0x7f13020c;
	public static final int how_to_menu_title = 0x7f13020d;
	public static final int how_to_step_alert = 0x7f13020e;
	/**
	 * The six hq_ fields, five hq_core_ plus hq_error_input_required, take the consecutive values
	 * 0x7f13020f to 0x7f130214.
	 */
	public static final int hq_core_alert_download_faild = 0x7f13020f;
	public static final int hq_core_alert_error = 0x7f130210;
	public static final int hq_core_downloading = 0x7f130211;
	public static final int hq_core_no_internet_connection = 0x7f130212;
	public static final int hq_core_zip_extraction = 0x7f130213;
	public static final int hq_error_input_required = 0x7f130214;
	public static final int icon_content_description = 0x7f130215;
	public static final int image_proccessing = 0x7f130216;
	public static final int imsakiah_days_not_shown_alert = 0x7f130217;
	public static final int imsakiah_title = 0x7f130218;
	public static final int insta_page = 0x7f130219;
	public static final int ismask_time_alert = 0x7f13021a;
	/**
	 * istekhara_ is 17 values, 0x7f13021b to 0x7f13022b. It holds three numbered series of four
	 * (dua, instructions, result) plus five single fields. Each series is its suffix plus the
	 * value just before its first member; for example istekhara_result_3 is 0x7f130224 plus 3,
	 * which gives 0x7f130227.
	 */
	public static final int istekhara_dua_1 = 0x7f13021b;
	public static final int istekhara_dua_2 = 0x7f13021c;
	public static final int istekhara_dua_3 = 0x7f13021d;
	public static final int istekhara_dua_4 = 0x7f13021e;
	public static final int istekhara_instructions_1 = 0x7f13021f;
	public static final int istekhara_instructions_2 = 0x7f130220;
	public static final int istekhara_instructions_3 = 0x7f130221;
	public static final int istekhara_instructions_4 = 0x7f130222;
	public static final int istekhara_red_dua_alert = 0x7f130223;
	public static final int istekhara_red_surah_alert = 0x7f130224;
	public static final int istekhara_result_1 = 0x7f130225;
	public static final int istekhara_result_2 = 0x7f130226;
	public static final int istekhara_result_3 = 0x7f130227;
	public static final int istekhara_result_4 = 0x7f130228;
	public static final int istekhara_result_surah_title = 0x7f130229;
	public static final int istekhara_result_title = 0x7f13022a;
	public static final int istekhara_welcome_title = 0x7f13022b;
	/**
	 * renrotra_ and istekhara_ are different prefixes. These three fields come after every
	 * istekhara_ field, not among them.
	 */
	public static final int renrotra_ayah_text = 0x7f13022c;
	public static final int renrotra_caption_2 = 0x7f13022d;
	public static final int renrotra_caption_3 = 0x7f13022e;
	public static final int item_view_role_description = 0x7f13022f;
	public static final int julian_date = 0x7f130230;
	public static final int keep_reading_btn_title = 0x7f130231;
	public static final int keep_stream_alert = 0x7f130232;
	public static final int khamat_pick_item = 0x7f130233;
	public static final int label_minute = 0x7f130234;
	/**
	 * language_ holds three values, ar, def and en, at 0x7f130235 to 0x7f130237, again in spelling
	 * order.
	 */
	public static final int language_ar = 0x7f130235;
	public static final int language_def = 0x7f130236;
	public static final int language_en = 0x7f130237;
	public static final int large_text = 0x7f130238;
	public static final int latest_tones = 0x7f130239;
	public static final int latest_wallpalers = 0x7f13023a;
	public static final int learn_how_to_use = 0x7f13023b;
	public static final int live_stream = 0x7f13023c;
	/**
	 * The seven location_ fields take 0x7f13023d to 0x7f130243 with no gap.
	 */
	public static final int location_loading_alert = 0x7f13023d;
	public static final int location_option_not_working = 0x7f13023e;
	public static final int location_permission_missing_message = 0x7f13023f;
	public static final int location_permission_missing_title = 0x7f130240;
	public static final int location_permission_name_for_title = 0x7f130241;
	public static final int location_permission_settings_message = 0x7f130242;
	public static final int location_saved = 0x7f130243;
	/**
	 * login_ holds four values, 0x7f130244 to 0x7f130247. login_caption2 has no underscore before
	 * its digit, so it sorts directly after login_caption.
	 */
	public static final int login_caption = 0x7f130244;
	public static final int login_caption2 = 0x7f130245;
	public static final int login_with_facebook = 0x7f130246;
	public static final int login_with_google = 0x7f130247;
	/**
	 * The 11 m3_sys_motion_easing_ fields take 0x7f130248 to 0x7f130252 and are directly followed
	 * by the material_ run.
	 */
	public static final int m3_sys_motion_easing_emphasized = 0x7f130248;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f130249;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f13024a;
	public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f13024b;
	public static final int m3_sys_motion_easing_legacy = 0x7f13024c;
	public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f13024d;
	public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f13024e;
	public static final int m3_sys_motion_easing_linear = 0x7f13024f;
	public static final int m3_sys_motion_easing_standard = 0x7f130250;
	public static final int m3_sys_motion_easing_standard_accelerate = 0x7f130251;
	public static final int m3_sys_motion_easing_standard_decelerate = 0x7f130252;
	/**
	 * material_ is 22 consecutive values, 0x7f130253 to 0x7f130268. Its sub-prefixes clock, hour,
	 * minute, motion_easing, slider and timepicker appear in spelling order.
	 */
	public static final int material_clock_display_divider = 0x7f130253;
	public static final int material_clock_toggle_content_description = 0x7f130254;
	public static final int material_hour_24h_suffix = 0x7f130255;
	public static final int material_hour_selection = 0x7f130256;
	public static final int material_hour_suffix = 0x7f130257;
	public static final int material_minute_selection = 0x7f130258;
	public static final int material_minute_suffix = 0x7f130259;
	public static final int material_motion_easing_accelerated = 0x7f13025a;
	public static final int material_motion_easing_decelerated = 0x7f13025b;
	public static final int material_motion_easing_emphasized = 0x7f13025c;
	public static final int material_motion_easing_linear = 0x7f13025d;
	public static final int material_motion_easing_standard = 0x7f13025e;
	public static final int material_slider_range_end = 0x7f13025f;
	public static final int material_slider_range_start = 0x7f130260;
	public static final int material_slider_value = 0x7f130261;
	public static final int material_timepicker_am = 0x7f130262;
	public static final int material_timepicker_clock_mode_description = 0x7f130263;
	public static final int material_timepicker_hour = 0x7f130264;
	public static final int material_timepicker_minute = 0x7f130265;
	public static final int material_timepicker_pm = 0x7f130266;
	public static final int material_timepicker_select_time = 0x7f130267;
	public static final int material_timepicker_text_input_mode_description = 0x7f130268;
	/**
	 * The 18 menu_ fields run from 0x7f130269 to 0x7f13027a. The menu_quran_ and menu_tasbih_
	 * names stay inside this run and do not sit near the quran_ and tasbih_ groups.
	 */
	public static final int menu_bookmark = 0x7f130269;
	public static final int menu_copy = 0x7f13026a;
	public static final int menu_delete_files = 0x7f13026b;
	public static final int menu_download = 0x7f13026c;
	public static final int menu_download_dua = 0x7f13026d;
	public static final int menu_feedback = 0x7f13026e;
	public static final int menu_goto_position = 0x7f13026f;
	public static final int menu_moreapps = 0x7f130270;
	public static final int menu_play = 0x7f130271;
	public static final int menu_quran_search = 0x7f130272;
	public static final int menu_quran_search_in = 0x7f130273;
	public static final int menu_quran_set_font = 0x7f130274;
	public static final int menu_quran_set_font_size = 0x7f130275;
	public static final int menu_settings = 0x7f130276;
	public static final int menu_share = 0x7f130277;
	public static final int menu_tasbih_change_normal = 0x7f130278;
	public static final int menu_tasbih_change_opend = 0x7f130279;
	public static final int menu_try_prayer = 0x7f13027a;
	public static final int message_confirm = 0x7f13027b;
	public static final int midnight_calcmethod_1 = 0x7f13027c;
	public static final int midnight_calcmethod_2 = 0x7f13027d;
	public static final int miladi_to_hijri = 0x7f13027e;
	public static final int miladi_to_hijri_caption = 0x7f13027f;
	public static final int modal_content_descriptor = 0x7f130280;
	public static final int modal_inner_content_descriptor = 0x7f130281;
	public static final int month_prayers = 0x7f130282;
	public static final int move_phone_find_qibla = 0x7f130283;
	/**
	 * mtrl_ is 62 unbroken values, from 0x7f130284 to 0x7f1302c1.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f130284;
	public static final int mtrl_checkbox_button_icon_path_checked = 0x7f130285;
	public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f130286;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f130287;
	public static final int mtrl_checkbox_button_icon_path_name = 0x7f130288;
	public static final int mtrl_checkbox_button_path_checked = 0x7f130289;
	public static final int mtrl_checkbox_button_path_group_name = 0x7f13028a;
	public static final int mtrl_checkbox_button_path_name = 0x7f13028b;
	public static final int mtrl_checkbox_button_path_unchecked = 0x7f13028c;
	public static final int mtrl_checkbox_state_description_checked = 0x7f13028d;
	public static final int mtrl_checkbox_state_description_indeterminate = 0x7f13028e;
	public static final int mtrl_checkbox_state_description_unchecked = 0x7f13028f;
	public static final int mtrl_chip_close_icon_content_description = 0x7f130290;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f130291;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130292;
	/**
	 * Within mtrl_, the 37 mtrl_picker_ fields take 0x7f130293 to 0x7f1302b7 without a gap.
	 */
	public static final int mtrl_picker_a11y_next_month = 0x7f130293;
	public static final int mtrl_picker_a11y_prev_month = 0x7f130294;
	public static final int mtrl_picker_announce_current_range_selection = 0x7f130295;
	public static final int mtrl_picker_announce_current_selection = 0x7f130296;
	public static final int mtrl_picker_announce_current_selection_none = 0x7f130297;
	public static final int mtrl_picker_cancel = 0x7f130298;
	public static final int mtrl_picker_confirm = 0x7f130299;
	public static final int mtrl_picker_date_header_selected = 0x7f13029a;
	public static final int mtrl_picker_date_header_title = 0x7f13029b;
	public static final int mtrl_picker_date_header_unselected = 0x7f13029c;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f13029d;
	public static final int mtrl_picker_end_date_description = 0x7f13029e;
	public static final int mtrl_picker_invalid_format = 0x7f13029f;
	public static final int mtrl_picker_invalid_format_example = 0x7f1302a0;
	public static final int mtrl_picker_invalid_format_use = 0x7f1302a1;
	public static final int mtrl_picker_invalid_range = 0x7f1302a2;
	public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1302a3;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1302a4;
	public static final int mtrl_picker_out_of_range = 0x7f1302a5;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1302a6;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1302a7;
	public static final int mtrl_picker_range_header_selected = 0x7f1302a8;
	public static final int mtrl_picker_range_header_title = 0x7f1302a9;
	public static final int mtrl_picker_range_header_unselected = 0x7f1302aa;
	public static final int mtrl_picker_save = 0x7f1302ab;
	public static final int mtrl_picker_start_date_description = 0x7f1302ac;
	public static final int mtrl_picker_text_input_date_hint = 0x7f1302ad;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1302ae;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1302af;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1302b0;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1302b1;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1302b2;
	public static final int mtrl_picker_today_description = 0x7f1302b3;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1302b4;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1302b5;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1302b6;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1302b7;
	public static final int mtrl_switch_thumb_group_name = 0x7f1302b8;
	public static final int mtrl_switch_thumb_path_checked = 0x7f1302b9;
	public static final int mtrl_switch_thumb_path_morphing = 0x7f1302ba;
	public static final int mtrl_switch_thumb_path_name = 0x7f1302bb;
	public static final int mtrl_switch_thumb_path_pressed = 0x7f1302bc;
	public static final int mtrl_switch_thumb_path_unchecked = 0x7f1302bd;
	public static final int mtrl_switch_track_decoration_path = 0x7f1302be;
	public static final int mtrl_switch_track_path = 0x7f1302bf;
	public static final int mtrl_timepicker_cancel = 0x7f1302c0;
	public static final int mtrl_timepicker_confirm = 0x7f1302c1;
	public static final int name_card_editor_title = 0x7f1302c2;
	public static final int nav_app_bar_navigate_up_description = 0x7f1302c3;
	public static final int nav_app_bar_open_drawer_description = 0x7f1302c4;
	public static final int next_ayah = 0x7f1302c5;
	public static final int next_prayer = 0x7f1302c6;
	public static final int nickname_bad_alert = 0x7f1302c7;
	public static final int nickname_hint = 0x7f1302c8;
	public static final int nickname_required_alert = 0x7f1302c9;
	public static final int no = 0x7f1302ca;
	public static final int no_bookmarks_alert = 0x7f1302cb;
	public static final int no_event_alert = 0x7f1302cc;
	public static final int no_location_yet = 0x7f1302cd;
	public static final int not_set = 0x7f1302ce;
	/**
	 * notifaction_ here and notification_ three fields below are separate spellings. Each prefix
	 * search finds only its own fields: 0x7f1302cf to 0x7f1302d1, and 0x7f1302d2 to 0x7f1302d3.
	 */
	public static final int notifaction_alert_kwmil = 0x7f1302cf;
	public static final int notifaction_alert_nudba = 0x7f1302d0;
	public static final int notifaction_alert_tawasol = 0x7f1302d1;
	public static final int notification_permission_name_for_title = 0x7f1302d2;
	public static final int notification_permission_settings_message = 0x7f1302d3;
	public static final int ok = 0x7f1302d4;
	public static final int opacity = 0x7f1302d5;
	public static final int open_location_settings = 0x7f1302d6;
	public static final int options = 0x7f1302d7;
	public static final int pary_time_ghrop = 0x7f1302d8;
	public static final int password_toggle_content_description = 0x7f1302d9;
	public static final int path_password_eye = 0x7f1302da;
	public static final int path_password_eye_mask_strike_through = 0x7f1302db;
	public static final int path_password_eye_mask_visible = 0x7f1302dc;
	public static final int path_password_strike_through = 0x7f1302dd;
	/**
	 * The three permission_not_available_ fields are consecutive at 0x7f1302de to 0x7f1302e0.
	 */
	public static final int permission_not_available_message = 0x7f1302de;
	public static final int permission_not_available_open_settings_option = 0x7f1302df;
	public static final int permission_not_available_title = 0x7f1302e0;
	public static final int pick_card_image = 0x7f1302e1;
	public static final int pick_date = 0x7f1302e2;
	public static final int pick_prayer_sound = 0x7f1302e3;
	public static final int plase_wait_alert = 0x7f1302e4;
	public static final int play_video = 0x7f1302e5;
	/**
	 * pr_method_1 to pr_method_7 are consecutive, 0x7f1302e6 to 0x7f1302ec, so each value is
	 * 0x7f1302e5 plus the suffix. Suffix 7 gives 0x7f1302ec, as declared. Suffix 8 would land on
	 * 0x7f1302ed, which is the value of pray_edit_title and of no pr_method_ field.
	 */
	public static final int pr_method_1 = 0x7f1302e6;
	public static final int pr_method_2 = 0x7f1302e7;
	public static final int pr_method_3 = 0x7f1302e8;
	public static final int pr_method_4 = 0x7f1302e9;
	public static final int pr_method_5 = 0x7f1302ea;
	public static final int pr_method_6 = 0x7f1302eb;
	public static final int pr_method_7 = 0x7f1302ec;
	public static final int pray_edit_title = 0x7f1302ed;
	/**
	 * pray_time_ holds 12 values, 0x7f1302ee to 0x7f1302f9: seven single names followed by five
	 * pray_time_widget_ fields.
	 */
	public static final int pray_time_aser = 0x7f1302ee;
	public static final int pray_time_doher = 0x7f1302ef;
	public static final int pray_time_fajir = 0x7f1302f0;
	public static final int pray_time_isha = 0x7f1302f1;
	public static final int pray_time_magrib = 0x7f1302f2;
	public static final int pray_time_midnight = 0x7f1302f3;
	public static final int pray_time_shroq = 0x7f1302f4;
	public static final int pray_time_widget_1h = 0x7f1302f5;
	public static final int pray_time_widget_2h = 0x7f1302f6;
	public static final int pray_time_widget_m = 0x7f1302f7;
	public static final int pray_time_widget_s = 0x7f1302f8;
	public static final int pray_time_widget_v = 0x7f1302f9;
	public static final int prayer_calc_method = 0x7f1302fa;
	public static final int prayer_times_setup = 0x7f1302fb;
	/**
	 * The ten prayer_tracker_ fields take 0x7f1302fc to 0x7f130305: six prayer_tracker_sensor_
	 * fields followed by four prayer_tracker_touch_ fields.
	 */
	public static final int prayer_tracker_sensor_issue_action = 0x7f1302fc;
	public static final int prayer_tracker_sensor_issue_caption = 0x7f1302fd;
	public static final int prayer_tracker_sensor_issue_fixed_alert = 0x7f1302fe;
	public static final int prayer_tracker_sensor_issue_title = 0x7f1302ff;
	public static final int prayer_tracker_sensor_no_light_alert = 0x7f130300;
	public static final int prayer_tracker_sensor_no_light_alert_short = 0x7f130301;
	public static final int prayer_tracker_touch_disable_action = 0x7f130302;
	public static final int prayer_tracker_touch_enable_action = 0x7f130303;
	public static final int prayer_tracker_touch_enabled_caption = 0x7f130304;
	public static final int prayer_tracker_touch_enabled_title = 0x7f130305;
	public static final int prayers_title = 0x7f130306;
	public static final int preference_copied = 0x7f130307;
	public static final int profile_tasbih_stats = 0x7f130308;
	public static final int profile_total_campaign_stats = 0x7f130309;
	/**
	 * profile_total_tasbih_stats at 0x7f13030a is followed by 0x7f13030c, so 0x7f13030b has no
	 * field here.
	 */
	public static final int profile_total_tasbih_stats = 0x7f13030a;
	public static final int pryers_time_short_title = 0x7f13030c;
	public static final int publish = 0x7f13030d;
	/**
	 * qibla_ is 17 consecutive values, 0x7f13030e to 0x7f13031e. The five qibla_ar_ fields follow
	 * qibla_action_sensor_status, in spelling order.
	 */
	public static final int qibla_action_sensor_status = 0x7f13030e;
	public static final int qibla_ar_enable_camera_caption = 0x7f13030f;
	public static final int qibla_ar_enable_camera_title = 0x7f130310;
	public static final int qibla_ar_found_destince_message = 0x7f130311;
	public static final int qibla_ar_found_destince_share_message = 0x7f130312;
	public static final int qibla_ar_found_message = 0x7f130313;
	public static final int qibla_kadhmia = 0x7f130314;
	public static final int qibla_karbala = 0x7f130315;
	public static final int qibla_location_locating = 0x7f130316;
	public static final int qibla_location_result = 0x7f130317;
	public static final int qibla_madina = 0x7f130318;
	public static final int qibla_move_phone_alert = 0x7f130319;
	public static final int qibla_najaf = 0x7f13031a;
	public static final int qibla_no_sensor_alert = 0x7f13031b;
	public static final int qibla_repeat_alert = 0x7f13031c;
	public static final int qibla_riza = 0x7f13031d;
	public static final int qibla_syria = 0x7f13031e;
	/**
	 * After qibla_syria at 0x7f13031e the values jump to 0x7f13033b. This is the largest gap in
	 * the class: 28 values, 0x7f13031f to 0x7f13033a, with no field. The quran_ fields from here
	 * on are split by several smaller gaps, so neither their count nor any offset can be worked
	 * out from the group's first and last values.
	 */
	public static final int quran_auto_save_alert_message = 0x7f13033b;
	public static final int quran_auto_save_alert_title = 0x7f13033c;
	/**
	 * quran_ayah_tools_title at 0x7f130340 follows a skip of three values, 0x7f13033d to
	 * 0x7f13033f. quran_bookmark below follows a skip of one, 0x7f130341.
	 */
	public static final int quran_ayah_tools_title = 0x7f130340;
	public static final int quran_bookmark = 0x7f130342;
	/**
	 * quran_download_complate sits at 0x7f13034f after 12 values with no field, 0x7f130343 to
	 * 0x7f13034e. The next field then skips ten more, landing on 0x7f13035a.
	 */
	public static final int quran_download_complate = 0x7f13034f;
	public static final int quran_exporting_alert = 0x7f13035a;
	/**
	 * quran_fonts_1 to _5 are consecutive at 0x7f13035d to 0x7f130361, so each value is 0x7f13035c
	 * plus the suffix. 0x7f13035c itself, like 0x7f13035b, belongs to no field here.
	 */
	public static final int quran_fonts_1 = 0x7f13035d;
	public static final int quran_fonts_2 = 0x7f13035e;
	public static final int quran_fonts_3 = 0x7f13035f;
	public static final int quran_fonts_4 = 0x7f130360;
	public static final int quran_fonts_5 = 0x7f130361;
	public static final int quran_hizb_title = 0x7f130362;
	/**
	 * quran_juzz at 0x7f130367 comes after four values with no field, 0x7f130363 to 0x7f130366.
	 * Two more, 0x7f130369 and 0x7f13036a, are skipped after quran_juzz_title.
	 */
	public static final int quran_juzz = 0x7f130367;
	public static final int quran_juzz_title = 0x7f130368;
	/**
	 * The three quran_khatmah_ fields at 0x7f13036b to 0x7f13036d use a different spelling from
	 * the quran_khatmat_ group that follows. Each prefix search finds only its own part.
	 */
	public static final int quran_khatmah_hazib_placeholder = 0x7f13036b;
	public static final int quran_khatmah_juz_placeholder = 0x7f13036c;
	public static final int quran_khatmah_surah_placeholder = 0x7f13036d;
	/**
	 * quran_khatmat_ is 33 consecutive values, 0x7f13036e to 0x7f13038e, with no gap. It includes
	 * the four quran_khatmat_add_visibilty_ fields at 0x7f130378 to 0x7f13037b.
	 */
	public static final int quran_khatmat_add_done_copedlink_alert = 0x7f13036e;
	public static final int quran_khatmat_add_done_copylink_action = 0x7f13036f;
	public static final int quran_khatmat_add_done_copylink_alert = 0x7f130370;
	public static final int quran_khatmat_add_done_copylink_share = 0x7f130371;
	public static final int quran_khatmat_add_done_title = 0x7f130372;
	public static final int quran_khatmat_add_done_waiting_alert = 0x7f130373;
	public static final int quran_khatmat_add_new = 0x7f130374;
	public static final int quran_khatmat_add_save = 0x7f130375;
	public static final int quran_khatmat_add_title = 0x7f130376;
	public static final int quran_khatmat_add_type = 0x7f130377;
	public static final int quran_khatmat_add_visibilty_hidden = 0x7f130378;
	public static final int quran_khatmat_add_visibilty_hidden_caption = 0x7f130379;
	public static final int quran_khatmat_add_visibilty_public = 0x7f13037a;
	public static final int quran_khatmat_add_visibilty_public_caption = 0x7f13037b;
	public static final int quran_khatmat_complate_werd_action = 0x7f13037c;
	public static final int quran_khatmat_hazib_confirmation_title = 0x7f13037d;
	public static final int quran_khatmat_hizib = 0x7f13037e;
	public static final int quran_khatmat_juz = 0x7f13037f;
	public static final int quran_khatmat_login_alert = 0x7f130380;
	public static final int quran_khatmat_mine = 0x7f130381;
	public static final int quran_khatmat_need_entris_alert = 0x7f130382;
	public static final int quran_khatmat_please_pick_surah_alert = 0x7f130383;
	public static final int quran_khatmat_public = 0x7f130384;
	public static final int quran_khatmat_read_werd_action = 0x7f130385;
	public static final int quran_khatmat_remote_notifaction_text = 0x7f130386;
	public static final int quran_khatmat_select_sura = 0x7f130387;
	public static final int quran_khatmat_share_tips = 0x7f130388;
	public static final int quran_khatmat_subscribe_action = 0x7f130389;
	public static final int quran_khatmat_subscribes_placeholder = 0x7f13038a;
	public static final int quran_khatmat_sura = 0x7f13038b;
	public static final int quran_khatmat_suras = 0x7f13038c;
	public static final int quran_khatmat_title = 0x7f13038d;
	public static final int quran_khatmat_werd_complate_done_alert = 0x7f13038e;
	/**
	 * quran_notifaction_title at 0x7f130392 follows three skipped values, 0x7f13038f to
	 * 0x7f130391. Another four, 0x7f130393 to 0x7f130396, come before the two quran_player_
	 * fields.
	 */
	public static final int quran_notifaction_title = 0x7f130392;
	public static final int quran_player_repeat_times_no_replace = 0x7f130397;
	public static final int quran_player_repeat_times_placehoder = 0x7f130398;
	/**
	 * quran_surah_title at 0x7f1303b3 comes after 26 values with no field, 0x7f130399 to
	 * 0x7f1303b2. quran_suras and quran_translation_settings each follow a further skip of two.
	 */
	public static final int quran_surah_title = 0x7f1303b3;
	public static final int quran_suras = 0x7f1303b6;
	/**
	 * quran_translation_settings and its three show_ options are consecutive, 0x7f1303b9 to
	 * 0x7f1303bc. The values stay unbroken from here into the ramadan fields.
	 */
	public static final int quran_translation_settings = 0x7f1303b9;
	public static final int quran_translation_settings_show_arabic = 0x7f1303ba;
	public static final int quran_translation_settings_show_spelling = 0x7f1303bb;
	public static final int quran_translation_settings_show_translation = 0x7f1303bc;
	/**
	 * ramadan and the six ramadan_ fields take seven consecutive values, 0x7f1303bd to 0x7f1303c3.
	 */
	public static final int ramadan = 0x7f1303bd;
	public static final int ramadan_day_tin = 0x7f1303be;
	public static final int ramadan_gate_deeds = 0x7f1303bf;
	public static final int ramadan_gate_imsakiah = 0x7f1303c0;
	public static final int ramadan_kadir_nights_deeds_caption = 0x7f1303c1;
	public static final int ramadan_kadir_nights_deeds_title = 0x7f1303c2;
	public static final int ramadan_remaining_days_caption = 0x7f1303c3;
	public static final int rate_app = 0x7f1303c4;
	public static final int rate_app_caption = 0x7f1303c5;
	public static final int reopen_app_to_apply = 0x7f1303c6;
	public static final int ringtone_listen_now = 0x7f1303c7;
	public static final int ringtone_seted_alert = 0x7f1303c8;
	public static final int ringtone_share_text = 0x7f1303c9;
	public static final int ringtones_albums_title = 0x7f1303ca;
	public static final int save_image_to_gallery = 0x7f1303cb;
	public static final int save_loading_alert = 0x7f1303cc;
	public static final int saved = 0x7f1303cd;
	public static final int screen_down_text = 0x7f1303ce;
	/**
	 * search and its four search_ fields take 0x7f1303cf to 0x7f1303d3. The searchbar_ and
	 * searchview_ names at 0x7f1303d4 to 0x7f1303d6 share the letters but not the underscore.
	 */
	public static final int search = 0x7f1303cf;
	public static final int search_in_duas = 0x7f1303d0;
	public static final int search_in_quran_surah = 0x7f1303d1;
	public static final int search_menu_title = 0x7f1303d2;
	public static final int search_results_alert = 0x7f1303d3;
	public static final int searchbar_scrolling_view_behavior = 0x7f1303d4;
	public static final int searchview_clear_text_content_description = 0x7f1303d5;
	public static final int searchview_navigation_content_description = 0x7f1303d6;
	public static final int select_city = 0x7f1303d7;
	public static final int select_qaree = 0x7f1303d8;
	public static final int send_action = 0x7f1303d9;
	public static final int send_duaa = 0x7f1303da;
	public static final int sensors_status_list_title = 0x7f1303db;
	public static final int sensors_status_missing_alert = 0x7f1303dc;
	public static final int set_alarm = 0x7f1303dd;
	public static final int set_alarm_permissions_alert = 0x7f1303de;
	public static final int set_as_app_wallpaper = 0x7f1303df;
	public static final int set_as_mobile_wallpaper = 0x7f1303e0;
	public static final int set_background = 0x7f1303e1;
	public static final int set_ringtone = 0x7f1303e2;
	public static final int set_ringtone_sound = 0x7f1303e3;
	/**
	 * set_up_step_1 to _3 are 0x7f1303e3 plus the suffix. 0x7f1303e3 is the value of
	 * set_ringtone_sound just above.
	 */
	public static final int set_up_step_1 = 0x7f1303e4;
	public static final int set_up_step_2 = 0x7f1303e5;
	public static final int set_up_step_3 = 0x7f1303e6;
	/**
	 * From here to settings_user_location_search, the setting_ and settings_ names form one
	 * unbroken run of 68 values, 0x7f1303e7 to 0x7f13042a. Of these, 51 are setting_ fields and 17
	 * are settings_ fields, which sort after them because of the extra s.
	 */
	public static final int setting_allprayers = 0x7f1303e7;
	public static final int setting_anglebassed = 0x7f1303e8;
	public static final int setting_edit_hijri_date = 0x7f1303e9;
	public static final int setting_edit_month_summary = 0x7f1303ea;
	public static final int setting_edit_prayer_times = 0x7f1303eb;
	public static final int setting_enable_bold_font = 0x7f1303ec;
	public static final int setting_genral = 0x7f1303ed;
	public static final int setting_hijridate = 0x7f1303ee;
	public static final int setting_location = 0x7f1303ef;
	public static final int setting_location_edit_action = 0x7f1303f0;
	public static final int setting_location_edit_action_caption = 0x7f1303f1;
	public static final int setting_location_latitude = 0x7f1303f2;
	public static final int setting_location_latitude_caption = 0x7f1303f3;
	public static final int setting_location_longitude = 0x7f1303f4;
	public static final int setting_location_longitude_caption = 0x7f1303f5;
	public static final int setting_location_update_location_complate = 0x7f1303f6;
	public static final int setting_midnight_option = 0x7f1303f7;
	public static final int setting_ndoaa = 0x7f1303f8;
	public static final int setting_ndprayers = 0x7f1303f9;
	public static final int setting_nevents = 0x7f1303fa;
	public static final int setting_notify = 0x7f1303fb;
	public static final int setting_notify_mod = 0x7f1303fc;
	public static final int setting_notify_mod_about = 0x7f1303fd;
	public static final int setting_notify_modd = 0x7f1303fe;
	public static final int setting_notify_modf = 0x7f1303ff;
	public static final int setting_notify_prayer_times = 0x7f130400;
	public static final int setting_notify_time = 0x7f130401;
	public static final int setting_notify_time_alnudba = 0x7f130402;
	public static final int setting_pray_notify = 0x7f130403;
	/**
	 * setting_pray_notify_1 to _5 follow the unnumbered setting_pray_notify at 0x7f130403, so each
	 * is 0x7f130403 plus its suffix; suffix 5 gives 0x7f130408.
	 */
	public static final int setting_pray_notify_1 = 0x7f130404;
	public static final int setting_pray_notify_2 = 0x7f130405;
	public static final int setting_pray_notify_3 = 0x7f130406;
	public static final int setting_pray_notify_4 = 0x7f130407;
	public static final int setting_pray_notify_5 = 0x7f130408;
	public static final int setting_quran_artist = 0x7f130409;
	public static final int setting_quran_artist_about = 0x7f13040a;
	public static final int setting_ramadan_amsak = 0x7f13040b;
	public static final int setting_ramadan_notify = 0x7f13040c;
	public static final int setting_reject_calls = 0x7f13040d;
	public static final int setting_select_athan_artist = 0x7f13040e;
	/**
	 * setting_select_athan_artist at 0x7f13040e is followed by five variants at 0x7f13040f to
	 * 0x7f130413. They are ordered by the spelling of their suffixes: aser, doher, fajir, isha,
	 * maghrib.
	 */
	public static final int setting_select_athan_artist_aser = 0x7f13040f;
	public static final int setting_select_athan_artist_doher = 0x7f130410;
	public static final int setting_select_athan_artist_fajir = 0x7f130411;
	public static final int setting_select_athan_artist_isha = 0x7f130412;
	public static final int setting_select_athan_artist_maghrib = 0x7f130413;
	public static final int setting_select_font_size = 0x7f130414;
	public static final int setting_select_font_size_about = 0x7f130415;
	public static final int setting_select_quran_font_size = 0x7f130416;
	public static final int setting_show_taqeeb = 0x7f130417;
	public static final int setting_timezone = 0x7f130418;
	public static final int setting_title_ramadan = 0x7f130419;
	public static final int settings_about_app_last_update = 0x7f13041a;
	public static final int settings_action_locate_me = 0x7f13041b;
	public static final int settings_daily_sallah = 0x7f13041c;
	public static final int settings_delete_account = 0x7f13041d;
	public static final int settings_logout_account = 0x7f13041e;
	public static final int settings_more = 0x7f13041f;
	public static final int settings_more_cat = 0x7f130420;
	public static final int settings_my_account = 0x7f130421;
	public static final int settings_notifactions = 0x7f130422;
	public static final int settings_prayers = 0x7f130423;
	public static final int settings_prayers_cat = 0x7f130424;
	public static final int settings_prayers_sound = 0x7f130425;
	public static final int settings_privacypolicy = 0x7f130426;
	public static final int settings_quran = 0x7f130427;
	public static final int settings_termsofuse = 0x7f130428;
	public static final int settings_user_location_finder_message = 0x7f130429;
	public static final int settings_user_location_search = 0x7f13042a;
	public static final int setup_desc = 0x7f13042b;
	public static final int share = 0x7f13042c;
	public static final int shared_ok = 0x7f13042d;
	public static final int show_downloads = 0x7f13042e;
	public static final int show_next_surah = 0x7f13042f;
	public static final int show_prayers_ongoing_notifaction_title = 0x7f130430;
	public static final int side_sheet_accessibility_pane_title = 0x7f130431;
	public static final int side_sheet_behavior = 0x7f130432;
	public static final int signup = 0x7f130433;
	public static final int skip = 0x7f130434;
	/**
	 * The field above ends at 0x7f130434 and staff_dev starts at 0x7f130436, so 0x7f130435 has no
	 * field here.
	 */
	public static final int staff_dev = 0x7f130436;
	public static final int staff_dis = 0x7f130437;
	public static final int staff_sup = 0x7f130438;
	public static final int staff_version = 0x7f130439;
	public static final int staff_website = 0x7f13043a;
	public static final int state_location_pref_key = 0x7f13043b;
	public static final int status_bar_notification_info_overflow = 0x7f13043c;
	/**
	 * step_counter_ is 16 consecutive values, 0x7f13043d to 0x7f13044c. It begins with the
	 * numbered step_counter_activation_message_1 to _5, each 0x7f13043c plus its suffix.
	 * 0x7f13043c is the value of status_bar_notification_info_overflow.
	 */
	public static final int step_counter_activation_message_1 = 0x7f13043d;
	public static final int step_counter_activation_message_2 = 0x7f13043e;
	public static final int step_counter_activation_message_3 = 0x7f13043f;
	public static final int step_counter_activation_message_4 = 0x7f130440;
	public static final int step_counter_activation_message_5 = 0x7f130441;
	public static final int step_counter_distance = 0x7f130442;
	public static final int step_counter_karbala = 0x7f130443;
	public static final int step_counter_me = 0x7f130444;
	public static final int step_counter_paused = 0x7f130445;
	public static final int step_counter_share_button = 0x7f130446;
	public static final int step_counter_starting = 0x7f130447;
	public static final int step_counter_stats_title = 0x7f130448;
	public static final int step_counter_steps_title = 0x7f130449;
	public static final int step_counter_subtitle = 0x7f13044a;
	public static final int step_counter_time = 0x7f13044b;
	public static final int step_counter_total_steps = 0x7f13044c;
	public static final int sticker_color_picker_title = 0x7f13044d;
	public static final int stop_athan = 0x7f13044e;
	public static final int story_wallpaper_title = 0x7f13044f;
	public static final int stream_add_comment = 0x7f130450;
	public static final int stream_add_comment_empty_alert = 0x7f130451;
	public static final int stream_add_comment_hint = 0x7f130452;
	public static final int stream_hide_text = 0x7f130453;
	public static final int stream_pick_content = 0x7f130454;
	public static final int stream_show_text = 0x7f130455;
	public static final int sumertime_option = 0x7f130456;
	public static final int summary = 0x7f130457;
	public static final int summary_collapsed_preference_list = 0x7f130458;
	public static final int summertime_value_auto = 0x7f130459;
	public static final int summertime_value_minus_day = 0x7f13045a;
	public static final int summertime_value_plus_day = 0x7f13045b;
	public static final int takabl = 0x7f13045c;
	/**
	 * tasbih_ is 16 values, 0x7f13045d to 0x7f13046c, with nine tasbih_campaign_ and three
	 * tasbih_complate_ fields inside. Names that contain tasbih but do not start with it, such as
	 * click_to_tasbih and title_tasbih, are placed by their own first letters instead.
	 */
	public static final int tasbih_akbar = 0x7f13045d;
	public static final int tasbih_campaign_click_link = 0x7f13045e;
	public static final int tasbih_campaign_complate_alert = 0x7f13045f;
	public static final int tasbih_campaign_invite_friends = 0x7f130460;
	public static final int tasbih_campaign_login_alert = 0x7f130461;
	public static final int tasbih_campaign_share = 0x7f130462;
	public static final int tasbih_campaign_sum_label = 0x7f130463;
	public static final int tasbih_campaign_title = 0x7f130464;
	public static final int tasbih_campaign_top_user_score = 0x7f130465;
	public static final int tasbih_campaign_top_users = 0x7f130466;
	public static final int tasbih_complate_alert_with_move = 0x7f130467;
	public static final int tasbih_complate_dialog_again = 0x7f130468;
	public static final int tasbih_complate_dialog_title = 0x7f130469;
	public static final int tasbih_elzahra = 0x7f13046a;
	public static final int tasbih_hallah = 0x7f13046b;
	public static final int tasbih_sallah = 0x7f13046c;
	public static final int tashahod = 0x7f13046d;
	public static final int team_title = 0x7f13046e;
	public static final int team_value = 0x7f13046f;
	/**
	 * The six time_ fields run 10am, 11am, 12pm, 7am, 8am, 9am at 0x7f130470 to 0x7f130475,
	 * because in character order 1 sorts before 7. time_10am therefore has the lowest value of the
	 * six.
	 */
	public static final int time_10am = 0x7f130470;
	public static final int time_11am = 0x7f130471;
	public static final int time_12pm = 0x7f130472;
	public static final int time_7am = 0x7f130473;
	public static final int time_8am = 0x7f130474;
	public static final int time_9am = 0x7f130475;
	/**
	 * times_high_latitude_ holds five values, 0x7f130476 to 0x7f13047a: four options and a title,
	 * in spelling order.
	 */
	public static final int times_high_latitude_angle_based = 0x7f130476;
	public static final int times_high_latitude_mid_night = 0x7f130477;
	public static final int times_high_latitude_none = 0x7f130478;
	public static final int times_high_latitude_one_seventh = 0x7f130479;
	public static final int times_high_latitude_title = 0x7f13047a;
	/**
	 * The title_ group has 40 fields across 0x7f13047b to 0x7f1304a7, a span of 45 values. Five
	 * values in that span, 0x7f13047e, 0x7f13047f, 0x7f130488, 0x7f130490 and 0x7f130498, belong
	 * to no field here. A field's position in the group is therefore not its value minus
	 * 0x7f13047b.
	 */
	public static final int title_abbas_holy_shrine = 0x7f13047b;
	public static final int title_activity_prayer_times = 0x7f13047c;
	public static final int title_activity_qibla = 0x7f13047d;
	public static final int title_activity_quran_search = 0x7f130480;
	public static final int title_activity_ramadan = 0x7f130481;
	public static final int title_activity_set_app_backgeound = 0x7f130482;
	public static final int title_ahkam = 0x7f130483;
	public static final int title_apppreview = 0x7f130484;
	public static final int title_athan_picker_title = 0x7f130485;
	public static final int title_daily_zyara = 0x7f130486;
	public static final int title_daily_zyara_short = 0x7f130487;
	public static final int title_days_tasbih = 0x7f130489;
	public static final int title_deeds = 0x7f13048a;
	public static final int title_dprayers = 0x7f13048b;
	public static final int title_dua = 0x7f13048c;
	public static final int title_dua_scripts = 0x7f13048d;
	public static final int title_duaa_gate = 0x7f13048e;
	public static final int title_events = 0x7f13048f;
	public static final int title_imsak = 0x7f130491;
	public static final int title_instantfeautre = 0x7f130492;
	public static final int title_istekhara = 0x7f130493;
	public static final int title_live = 0x7f130494;
	public static final int title_login = 0x7f130495;
	public static final int title_messages = 0x7f130496;
	public static final int title_monajat = 0x7f130497;
	public static final int title_quran = 0x7f130499;
	public static final int title_ramadan = 0x7f13049a;
	public static final int title_ramadan_short = 0x7f13049b;
	public static final int title_required_permissions = 0x7f13049c;
	public static final int title_ringtones = 0x7f13049d;
	public static final int title_sallats = 0x7f13049e;
	public static final int title_settings_about = 0x7f13049f;
	public static final int title_taqeebat = 0x7f1304a0;
	public static final int title_tasbih = 0x7f1304a1;
	public static final int title_ursallat = 0x7f1304a2;
	public static final int title_wallpapers = 0x7f1304a3;
	public static final int title_warning = 0x7f1304a4;
	public static final int title_zikir = 0x7f1304a5;
	public static final int title_zyarat = 0x7f1304a6;
	public static final int title_zyarat_scripts = 0x7f1304a7;
	public static final int toast_message = 0x7f1304a8;
	public static final int today_doaa_home = 0x7f1304a9;
	public static final int today_dua_title = 0x7f1304aa;
	public static final int today_prayers = 0x7f1304ab;
	public static final int tody_content_label = 0x7f1304ac;
	public static final int twitter_page = 0x7f1304ad;
	public static final int type_aya_number = 0x7f1304ae;
	public static final int unable_to_find_qibla_message = 0x7f1304af;
	public static final int unzip_done_alert = 0x7f1304b0;
	public static final int unzip_title = 0x7f1304b1;
	public static final int upcoming_prayer_title = 0x7f1304b2;
	public static final int user_profile_title = 0x7f1304b3;
	/**
	 * The eight user_share_ fields are consecutive, 0x7f1304b4 to 0x7f1304bb.
	 */
	public static final int user_share_caption = 0x7f1304b4;
	public static final int user_share_fullname = 0x7f1304b5;
	public static final int user_share_pick_image = 0x7f1304b6;
	public static final int user_share_pick_image_alert = 0x7f1304b7;
	public static final int user_share_sent_alert_caption = 0x7f1304b8;
	public static final int user_share_sent_alert_title = 0x7f1304b9;
	public static final int user_share_submit = 0x7f1304ba;
	public static final int user_share_title = 0x7f1304bb;
	/**
	 * v7_preference_off and _on sit at 0x7f1304bc and 0x7f1304bd. The next field,
	 * wallpaper_designer_title, skips 0x7f1304be.
	 */
	public static final int v7_preference_off = 0x7f1304bc;
	public static final int v7_preference_on = 0x7f1304bd;
	public static final int wallpaper_designer_title = 0x7f1304bf;
	public static final int wallpaper_seted_alert = 0x7f1304c0;
	public static final int wallpaper_share_text = 0x7f1304c1;
	public static final int weather_title = 0x7f1304c2;
	public static final int week_prayers = 0x7f1304c3;
	public static final int welcome_label = 0x7f1304c4;
	public static final int widget_time = 0x7f1304c5;
	/**
	 * without_color_tint_action at 0x7f1304c6 is followed by yes at 0x7f1304cb, so four values,
	 * 0x7f1304c7 to 0x7f1304ca, have no field.
	 */
	public static final int without_color_tint_action = 0x7f1304c6;
	public static final int yes = 0x7f1304cb;
	public static final int youtube_page = 0x7f1304cc;
	/**
	 * zero holds the highest value, 0x7f1304cd, which is 2131952845 in decimal. The span from
	 * 0x7f130003 to here covers 1227 values: the 1072 fields occupy 1072 of them, and the other
	 * 155 fall in the gaps between runs. A new field written after this one keeps the ascending
	 * order if its value is above 0x7f1304cd.
	 */
	public static final int zero = 0x7f1304cd;

}
