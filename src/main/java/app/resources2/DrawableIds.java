/*
 * Maps names to fixed int values in one final class of public static final fields, with no methods
 * and no mutable state. Callers read a field by name and pass the int on; nothing here looks a
 * name up or checks a value. Going down the list, the names run in code-point order and the values
 * strictly increase. The values skip in many places, though, so a field's value cannot be worked
 * out from its position or from a neighbour's value.
 */
package app.resources2;

/**
 * A final class cannot be subclassed, so no other type can add or shadow entries through
 * inheritance. Each field is a constant variable (static, final, primitive, set from an int
 * literal), so each can serve as a switch case label. No two fields here share a value, so any set
 * of them can sit in one switch without a duplicate-label compile error. Java copies such
 * constants into the class files that read them, so classes using a changed value must be
 * recompiled to see the new number.
 */
public final class DrawableIds {
	
    /**
     * From abc_ab_share_pack_mtrl_alpha down to abc_vector_test the values run with no gap. These
     * 79 fields hold 2131230762 through 2131230840, and 2131230840 - 2131230762 + 1 = 79. It is
     * the longest unbroken run in the table; only inside a run like this does adding one to a
     * value give the next field's value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_material_anim = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
    public static final int abc_btn_colored_material = 2131230769;
    public static final int abc_btn_default_mtrl_shape = 2131230770;
    public static final int abc_btn_radio_material = 2131230771;
    public static final int abc_btn_radio_material_anim = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230775;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230776;
    public static final int abc_cab_background_internal_bg = 2131230777;
    public static final int abc_cab_background_top_material = 2131230778;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230779;
    public static final int abc_control_background_material = 2131230780;
    public static final int abc_dialog_material_background = 2131230781;
    public static final int abc_edit_text_material = 2131230782;
    public static final int abc_ic_ab_back_material = 2131230783;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230784;
    public static final int abc_ic_clear_material = 2131230785;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230786;
    public static final int abc_ic_go_search_api_material = 2131230787;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230788;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230789;
    public static final int abc_ic_menu_overflow_material = 2131230790;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230793;
    public static final int abc_ic_search_api_material = 2131230794;
    public static final int abc_ic_voice_search_api_material = 2131230795;
    public static final int abc_item_background_holo_dark = 2131230796;
    public static final int abc_item_background_holo_light = 2131230797;
    public static final int abc_list_divider_material = 2131230798;
    public static final int abc_list_divider_mtrl_alpha = 2131230799;
    public static final int abc_list_focused_holo = 2131230800;
    public static final int abc_list_longpressed_holo = 2131230801;
    public static final int abc_list_pressed_holo_dark = 2131230802;
    public static final int abc_list_pressed_holo_light = 2131230803;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230804;
    public static final int abc_list_selector_background_transition_holo_light = 2131230805;
    public static final int abc_list_selector_disabled_holo_dark = 2131230806;
    public static final int abc_list_selector_disabled_holo_light = 2131230807;
    public static final int abc_list_selector_holo_dark = 2131230808;
    public static final int abc_list_selector_holo_light = 2131230809;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230810;
    public static final int abc_popup_background_mtrl_mult = 2131230811;
    public static final int abc_ratingbar_indicator_material = 2131230812;
    public static final int abc_ratingbar_material = 2131230813;
    public static final int abc_ratingbar_small_material = 2131230814;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230816;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230817;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230819;
    public static final int abc_seekbar_thumb_material = 2131230820;
    public static final int abc_seekbar_tick_mark_material = 2131230821;
    public static final int abc_seekbar_track_material = 2131230822;
    public static final int abc_spinner_mtrl_am_alpha = 2131230823;
    public static final int abc_spinner_textfield_background_material = 2131230824;
    public static final int abc_star_black_48dp = 2131230825;
    public static final int abc_star_half_black_48dp = 2131230826;
    public static final int abc_switch_thumb_material = 2131230827;
    public static final int abc_switch_track_mtrl_alpha = 2131230828;
    public static final int abc_tab_indicator_material = 2131230829;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230830;
    public static final int abc_text_cursor_material = 2131230831;
    public static final int abc_text_select_handle_left_mtrl = 2131230832;
    public static final int abc_text_select_handle_middle_mtrl = 2131230833;
    public static final int abc_text_select_handle_right_mtrl = 2131230834;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230835;
    public static final int abc_textfield_default_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_material = 2131230839;
    public static final int abc_vector_test = 2131230840;
    /**
     * The step from abc_vector_test (2131230840) to app_org_icn (2131230858) is 18, the first
     * break in the numbering. Assuming consecutive values would put app_org_icn at 2131230841, 17
     * short of its real value. app_ sorts after abc_ because 'p' comes after 'b'.
     */
    public static final int app_org_icn = 2131230858;
    public static final int app_widget_background = 2131230861;
    public static final int app_widget_inner_view_background = 2131230862;
    /**
     * avd_hide_password and avd_show_password take 2131230865 and 2131230866, three past
     * app_widget_inner_view_background (2131230862); the pair itself is consecutive.
     */
    public static final int avd_hide_password = 2131230865;
    public static final int avd_show_password = 2131230866;
    /**
     * The nine baseline_arrow_back_ fields take the unbroken run 2131230878 to 2131230886, a jump
     * of 12 from avd_show_password. The trailing number in each name is only text, so the value
     * for a given suffix must be read from its field, not computed from the suffix. The plain
     * sizes 18 through 36 come before the _white_ forms because digits sort ahead of letters.
     */
    public static final int baseline_arrow_back_18 = 2131230878;
    public static final int baseline_arrow_back_20 = 2131230879;
    public static final int baseline_arrow_back_24 = 2131230880;
    public static final int baseline_arrow_back_36 = 2131230881;
    public static final int baseline_arrow_back_white_18 = 2131230882;
    public static final int baseline_arrow_back_white_20 = 2131230883;
    public static final int baseline_arrow_back_white_24 = 2131230884;
    public static final int baseline_arrow_back_white_36 = 2131230885;
    public static final int baseline_arrow_back_white_48 = 2131230886;
    /**
     * baseline_check_circle_24 starts at 2131230900, 14 past baseline_arrow_back_white_48
     * (2131230886). The six check_circle fields then run consecutively to 2131230905.
     */
    public static final int baseline_check_circle_24 = 2131230900;
    public static final int baseline_check_circle_black_18 = 2131230901;
    public static final int baseline_check_circle_black_20 = 2131230902;
    public static final int baseline_check_circle_black_24 = 2131230903;
    public static final int baseline_check_circle_black_36 = 2131230904;
    public static final int baseline_check_circle_black_48 = 2131230905;
    /**
     * baseline_delete_forever_ opens at 2131230922, a gap of 17 from 2131230905, and its six
     * fields run to 2131230927 without a break.
     */
    public static final int baseline_delete_forever_24 = 2131230922;
    public static final int baseline_delete_forever_white_18 = 2131230923;
    public static final int baseline_delete_forever_white_20 = 2131230924;
    public static final int baseline_delete_forever_white_24 = 2131230925;
    public static final int baseline_delete_forever_white_36 = 2131230926;
    public static final int baseline_delete_forever_white_48 = 2131230927;
    /**
     * A gap of 3 here, from 2131230927 to 2131230930; the seven display_settings fields are then
     * consecutive through 2131230936.
     */
    public static final int baseline_display_settings_20 = 2131230930;
    public static final int baseline_display_settings_24 = 2131230931;
    public static final int baseline_display_settings_white_18 = 2131230932;
    public static final int baseline_display_settings_white_20 = 2131230933;
    public static final int baseline_display_settings_white_24 = 2131230934;
    public static final int baseline_display_settings_white_36 = 2131230935;
    public static final int baseline_display_settings_white_48 = 2131230936;
    /**
     * expand_less starts 2 past display_settings_white_48 (2131230936 to 2131230938) and then
     * holds eight consecutive values to 2131230945. The plain sizes 18, 24 and 36 come before the
     * _black_ forms because '1', '2' and '3' sort before 'b'.
     */
    public static final int baseline_expand_less_18 = 2131230938;
    public static final int baseline_expand_less_24 = 2131230939;
    public static final int baseline_expand_less_36 = 2131230940;
    public static final int baseline_expand_less_black_18 = 2131230941;
    public static final int baseline_expand_less_black_20 = 2131230942;
    public static final int baseline_expand_less_black_24 = 2131230943;
    public static final int baseline_expand_less_black_36 = 2131230944;
    public static final int baseline_expand_less_black_48 = 2131230945;
    /**
     * baseline_language_ jumps 14, from 2131230945 to 2131230959, and then runs six values to
     * 2131230964.
     */
    public static final int baseline_language_24 = 2131230959;
    public static final int baseline_language_white_18 = 2131230960;
    public static final int baseline_language_white_20 = 2131230961;
    public static final int baseline_language_white_24 = 2131230962;
    public static final int baseline_language_white_36 = 2131230963;
    public static final int baseline_language_white_48 = 2131230964;
    /**
     * restart_alt starts at 2131231015, 51 past baseline_language_white_48 (2131230964), one of
     * the larger steps between neighbours. Its seven fields are consecutive to 2131231021.
     */
    public static final int baseline_restart_alt_20 = 2131231015;
    public static final int baseline_restart_alt_24 = 2131231016;
    public static final int baseline_restart_alt_white_18 = 2131231017;
    public static final int baseline_restart_alt_white_20 = 2131231018;
    public static final int baseline_restart_alt_white_24 = 2131231019;
    public static final int baseline_restart_alt_white_36 = 2131231020;
    public static final int baseline_restart_alt_white_48 = 2131231021;
    /**
     * bottom_to_top_black_gradient follows at 2131231090, 69 past the last baseline_ field. The
     * btn_checkbox_ fields and btn_clear then continue one apart up to 2131231095.
     */
    public static final int bottom_to_top_black_gradient = 2131231090;
    public static final int btn_checkbox_checked_mtrl = 2131231091;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231092;
    public static final int btn_checkbox_unchecked_mtrl = 2131231093;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231094;
    public static final int btn_clear = 2131231095;
    /**
     * btn_radio_off_mtrl is 4 past btn_clear (2131231095 to 2131231099), and the four btn_radio_
     * values are consecutive to 2131231102.
     */
    public static final int btn_radio_off_mtrl = 2131231099;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231100;
    public static final int btn_radio_on_mtrl = 2131231101;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231102;
    /**
     * collapse sits at 2131231116, 14 past btn_radio_on_to_off_mtrl_animation. It is the only name
     * in the class without an underscore.
     */
    public static final int collapse = 2131231116;
    /**
     * The com_facebook_ block holds 23 consecutive values, 2131231118 to 2131231140, and the
     * common_ block after it starts at 2131231141. The two prefixes therefore adjoin: 42 fields in
     * a row, 2131231118 through 2131231159, with no gap between them.
     */
    public static final int com_facebook_auth_dialog_background = 2131231118;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231119;
    public static final int com_facebook_auth_dialog_header_background = 2131231120;
    public static final int com_facebook_button_background = 2131231121;
    public static final int com_facebook_button_icon = 2131231122;
    public static final int com_facebook_button_like_background = 2131231123;
    public static final int com_facebook_button_like_icon_selected = 2131231124;
    public static final int com_facebook_button_send_background = 2131231125;
    public static final int com_facebook_button_send_icon_blue = 2131231126;
    public static final int com_facebook_button_send_icon_white = 2131231127;
    public static final int com_facebook_close = 2131231128;
    public static final int com_facebook_favicon_blue = 2131231129;
    public static final int com_facebook_profile_picture_blank_portrait = 2131231130;
    public static final int com_facebook_profile_picture_blank_square = 2131231131;
    public static final int com_facebook_send_button_icon = 2131231132;
    public static final int com_facebook_tooltip_black_background = 2131231133;
    public static final int com_facebook_tooltip_black_bottomnub = 2131231134;
    public static final int com_facebook_tooltip_black_topnub = 2131231135;
    public static final int com_facebook_tooltip_black_xout = 2131231136;
    public static final int com_facebook_tooltip_blue_background = 2131231137;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231138;
    public static final int com_facebook_tooltip_blue_topnub = 2131231139;
    public static final int com_facebook_tooltip_blue_xout = 2131231140;
    /**
     * common_ holds 19 fields, ending at 2131231141 + 18 = 2131231159. The _disabled entries fall
     * between the dark and light groups because 'di' sorts after 'da' and before 'l'.
     */
    public static final int common_full_open_on_phone = 2131231141;
    public static final int common_google_signin_btn_icon_dark = 2131231142;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231143;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231144;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231145;
    public static final int common_google_signin_btn_icon_disabled = 2131231146;
    public static final int common_google_signin_btn_icon_light = 2131231147;
    public static final int common_google_signin_btn_icon_light_focused = 2131231148;
    public static final int common_google_signin_btn_icon_light_normal = 2131231149;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231150;
    public static final int common_google_signin_btn_text_dark = 2131231151;
    public static final int common_google_signin_btn_text_dark_focused = 2131231152;
    public static final int common_google_signin_btn_text_dark_normal = 2131231153;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231154;
    public static final int common_google_signin_btn_text_disabled = 2131231155;
    public static final int common_google_signin_btn_text_light = 2131231156;
    public static final int common_google_signin_btn_text_light_focused = 2131231157;
    public static final int common_google_signin_btn_text_light_normal = 2131231158;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231159;
    /**
     * con_fill_rounded_home_pin (2131231168) sorts after common_ because 'n' follows 'm' in con
     * versus com. Its value is 9 past common_google_signin_btn_text_light_normal_background.
     */
    public static final int con_fill_rounded_home_pin = 2131231168;
    /**
     * The design_ fields run 2131231180 to 2131231184, 12 past con_fill_rounded_home_pin.
     * example_appwidget_preview then jumps 19 to 2131231203.
     */
    public static final int design_fab_background = 2131231180;
    public static final int design_ic_visibility = 2131231181;
    public static final int design_ic_visibility_off = 2131231182;
    public static final int design_password_eye = 2131231183;
    public static final int design_snackbar_background = 2131231184;
    public static final int example_appwidget_preview = 2131231203;
    /**
     * The two googleg_ fields take 2131231211 and 2131231212, 8 past example_appwidget_preview.
     */
    public static final int googleg_disabled_color_18 = 2131231211;
    public static final int googleg_standard_color_18 = 2131231212;
    /**
     * The hq_ fields take 2131231240 to 2131231242, a gap of 28 after googleg_standard_color_18.
     */
    public static final int hq_ic_app_alpha = 2131231240;
    public static final int hq_icon_alram_style_fullscreen = 2131231241;
    public static final int hq_icon_alram_style_notifaction = 2131231242;
    /**
     * The ic_ fields from here to ic_swipe_gesture_black differ by one in some places and by 2 to
     * 6 in others. Examples: 2131231257 to 2131231260 (3), 2131231266 to 2131231272 (6), and
     * 2131231292 to 2131231298 (6). Stepping by index from ic_arrow_back_black_24 would therefore
     * land on wrong numbers.
     */
    public static final int ic_arrow_back_black_24 = 2131231256;
    public static final int ic_arrow_down_24dp = 2131231257;
    public static final int ic_check_white_24dp = 2131231260;
    public static final int ic_clear_black_24 = 2131231261;
    public static final int ic_clear_white_24dp = 2131231262;
    public static final int ic_clock_black_24dp = 2131231263;
    public static final int ic_error_outline_white_24dp = 2131231266;
    public static final int ic_info_outline_white_24dp = 2131231272;
    public static final int ic_keyboard_black_24dp = 2131231274;
    /**
     * ic_launcher_background and ic_launcher_foreground take the adjacent values 2131231276 and
     * 2131231277. Code that needs both should read both fields rather than adding one to the
     * first.
     */
    public static final int ic_launcher_background = 2131231276;
    public static final int ic_launcher_foreground = 2131231277;
    public static final int ic_m3_chip_check = 2131231278;
    public static final int ic_m3_chip_checked_circle = 2131231279;
    public static final int ic_m3_chip_close = 2131231280;
    public static final int ic_mtrl_checked_circle = 2131231284;
    public static final int ic_mtrl_chip_checked_black = 2131231285;
    public static final int ic_mtrl_chip_checked_circle = 2131231286;
    public static final int ic_mtrl_chip_close_circle = 2131231287;
    public static final int ic_os_notification_fallback_white_24dp = 2131231288;
    public static final int ic_search_black_24 = 2131231292;
    public static final int ic_stat_name = 2131231298;
    public static final int ic_swipe_gesture_black = 2131231300;
    /**
     * The six icon_fill_rounded_ fields run 2131231306 to 2131231311, and icon_pause then skips
     * one value to 2131231313. ic_ sorts before icon_ because '_' (code point 95) is below 'o'
     * (111).
     */
    public static final int icon_fill_rounded_distance = 2131231306;
    public static final int icon_fill_rounded_monitoring = 2131231307;
    public static final int icon_fill_rounded_notifications = 2131231308;
    public static final int icon_fill_rounded_person_search = 2131231309;
    public static final int icon_fill_rounded_power = 2131231310;
    public static final int icon_fill_rounded_start = 2131231311;
    public static final int icon_pause = 2131231313;
    public static final int icon_play_arrow = 2131231314;
    public static final int icon_refresh = 2131231315;
    public static final int icon_social_facebook = 2131231316;
    public static final int icon_social_google = 2131231317;
    /**
     * icons8_quran (2131231320) comes after icon_social_google because, at the fifth character,
     * '_' (95) sorts below 's' (115).
     */
    public static final int icons8_quran = 2131231320;
    public static final int image_placeholder = 2131231325;
    /**
     * The three list_selector_ fields and the eleven m3_ fields form one unbroken run of 14
     * values, since 2131231357 - 2131231344 + 1 = 14. The run starts 19 past image_placeholder
     * (2131231325).
     */
    public static final int list_selector_background_disabled = 2131231344;
    public static final int list_selector_background_focused = 2131231345;
    public static final int list_selector_background_transition = 2131231346;
    public static final int m3_appbar_background = 2131231347;
    public static final int m3_avd_hide_password = 2131231348;
    public static final int m3_avd_show_password = 2131231349;
    public static final int m3_password_eye = 2131231350;
    public static final int m3_popupmenu_background_overlay = 2131231351;
    public static final int m3_radiobutton_ripple = 2131231352;
    public static final int m3_selection_control_ripple = 2131231353;
    public static final int m3_tabs_background = 2131231354;
    public static final int m3_tabs_line_indicator = 2131231355;
    public static final int m3_tabs_rounded_line_indicator = 2131231356;
    public static final int m3_tabs_transparent_background = 2131231357;
    /**
     * The material_ fields occupy 2131231364 to 2131231373, and mcb_backgorund_1 continues
     * directly at 2131231374. menu_hajj then skips to 2131231379.
     */
    public static final int material_cursor_drawable = 2131231364;
    public static final int material_ic_calendar_black_24dp = 2131231365;
    public static final int material_ic_clear_black_24dp = 2131231366;
    public static final int material_ic_edit_black_24dp = 2131231367;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231368;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231369;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231370;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231371;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231372;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231373;
    public static final int mcb_backgorund_1 = 2131231374;
    public static final int menu_hajj = 2131231379;
    public static final int menu_mosque = 2131231380;
    /**
     * From mtrl_bottomsheet_drag_handle through navigation_empty_icon, the 38 values 2131231393 to
     * 2131231430 follow without a gap, even though they span two prefixes.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231393;
    public static final int mtrl_checkbox_button = 2131231394;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231395;
    public static final int mtrl_checkbox_button_icon = 2131231396;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231397;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231398;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231399;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231400;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231401;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231402;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231403;
    public static final int mtrl_dialog_background = 2131231404;
    public static final int mtrl_dropdown_arrow = 2131231405;
    public static final int mtrl_ic_arrow_drop_down = 2131231406;
    public static final int mtrl_ic_arrow_drop_up = 2131231407;
    public static final int mtrl_ic_cancel = 2131231408;
    public static final int mtrl_ic_check_mark = 2131231409;
    public static final int mtrl_ic_checkbox_checked = 2131231410;
    public static final int mtrl_ic_checkbox_unchecked = 2131231411;
    public static final int mtrl_ic_error = 2131231412;
    public static final int mtrl_ic_indeterminate = 2131231413;
    public static final int mtrl_navigation_bar_item_background = 2131231414;
    public static final int mtrl_popupmenu_background = 2131231415;
    public static final int mtrl_popupmenu_background_overlay = 2131231416;
    /**
     * The ten mtrl_switch_thumb fields, 2131231417 to 2131231426, are ordered by the code-point
     * order of their suffixes. The bare name comes first because it is a prefix of the others,
     * then the _checked, _pressed and _unchecked groups.
     */
    public static final int mtrl_switch_thumb = 2131231417;
    public static final int mtrl_switch_thumb_checked = 2131231418;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231419;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231420;
    public static final int mtrl_switch_thumb_pressed = 2131231421;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231422;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231423;
    public static final int mtrl_switch_thumb_unchecked = 2131231424;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231425;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231426;
    public static final int mtrl_switch_track = 2131231427;
    public static final int mtrl_switch_track_decoration = 2131231428;
    public static final int mtrl_tabs_default_indicator = 2131231429;
    public static final int navigation_empty_icon = 2131231430;
    /**
     * notifaction_icon (2131231432) sorts before notification_ because 'a' precedes 'i' at the
     * sixth character. From it through number_stepper_right, the 18 values 2131231432 to
     * 2131231449 are consecutive.
     */
    public static final int notifaction_icon = 2131231432;
    public static final int notification_action_background = 2131231433;
    public static final int notification_bg = 2131231434;
    public static final int notification_bg_low = 2131231435;
    public static final int notification_bg_low_normal = 2131231436;
    public static final int notification_bg_low_pressed = 2131231437;
    public static final int notification_bg_normal = 2131231438;
    public static final int notification_bg_normal_pressed = 2131231439;
    public static final int notification_icon_background = 2131231440;
    public static final int notification_template_icon_bg = 2131231441;
    public static final int notification_template_icon_low_bg = 2131231442;
    public static final int notification_tile_bg = 2131231443;
    public static final int notify_panel_notification_icon_bg = 2131231444;
    public static final int number_stepper_bg = 2131231445;
    public static final int number_stepper_bg_left = 2131231446;
    public static final int number_stepper_bg_right = 2131231447;
    public static final int number_stepper_left = 2131231448;
    public static final int number_stepper_right = 2131231449;
    /**
     * outline_account_circle_ starts at 2131231451, two past number_stepper_right, and runs seven
     * fields. outline_alarm_ continues directly at 2131231458.
     */
    public static final int outline_account_circle_20 = 2131231451;
    public static final int outline_account_circle_24 = 2131231452;
    public static final int outline_account_circle_black_18 = 2131231453;
    public static final int outline_account_circle_black_20 = 2131231454;
    public static final int outline_account_circle_black_24 = 2131231455;
    public static final int outline_account_circle_black_36 = 2131231456;
    public static final int outline_account_circle_black_48 = 2131231457;
    public static final int outline_alarm_24 = 2131231458;
    public static final int outline_alarm_black_18 = 2131231459;
    public static final int outline_alarm_black_20 = 2131231460;
    public static final int outline_alarm_black_24 = 2131231461;
    public static final int outline_alarm_black_36 = 2131231462;
    public static final int outline_alarm_black_48 = 2131231463;
    /**
     * outline_article_24 jumps 6, from 2131231463 to 2131231469.
     */
    public static final int outline_article_24 = 2131231469;
    public static final int outline_article_black_18 = 2131231470;
    public static final int outline_article_black_20 = 2131231471;
    public static final int outline_article_black_24 = 2131231472;
    public static final int outline_article_black_36 = 2131231473;
    public static final int outline_article_black_48 = 2131231474;
    /**
     * outline_bookmark_24 (2131231475) is split from its other sizes by the bookmark_add fields,
     * because '2' sorts before 'a' and 'a' before 'w'. The _white_ forms resume at 2131231490, 8
     * after outline_bookmark_add_white_48 (2131231482). A new field here must be placed by its
     * full name, not by family.
     */
    public static final int outline_bookmark_24 = 2131231475;
    public static final int outline_bookmark_add_20 = 2131231476;
    public static final int outline_bookmark_add_24 = 2131231477;
    public static final int outline_bookmark_add_white_18 = 2131231478;
    public static final int outline_bookmark_add_white_20 = 2131231479;
    public static final int outline_bookmark_add_white_24 = 2131231480;
    public static final int outline_bookmark_add_white_36 = 2131231481;
    public static final int outline_bookmark_add_white_48 = 2131231482;
    public static final int outline_bookmark_white_18 = 2131231490;
    public static final int outline_bookmark_white_20 = 2131231491;
    public static final int outline_bookmark_white_24 = 2131231492;
    public static final int outline_bookmark_white_36 = 2131231493;
    public static final int outline_bookmark_white_48 = 2131231494;
    /**
     * outline_close_ opens 7 past outline_bookmark_white_48 (2131231494 to 2131231501). From here
     * the close, content_copy and dark_mode fields run without a break to 2131231519.
     */
    public static final int outline_close_24 = 2131231501;
    public static final int outline_close_black_18 = 2131231502;
    public static final int outline_close_black_20 = 2131231503;
    public static final int outline_close_black_24 = 2131231504;
    public static final int outline_close_black_36 = 2131231505;
    public static final int outline_close_black_48 = 2131231506;
    public static final int outline_content_copy_24 = 2131231507;
    public static final int outline_content_copy_white_18 = 2131231508;
    public static final int outline_content_copy_white_20 = 2131231509;
    public static final int outline_content_copy_white_24 = 2131231510;
    public static final int outline_content_copy_white_36 = 2131231511;
    public static final int outline_content_copy_white_48 = 2131231512;
    public static final int outline_dark_mode_20 = 2131231513;
    public static final int outline_dark_mode_24 = 2131231514;
    public static final int outline_dark_mode_black_18 = 2131231515;
    public static final int outline_dark_mode_black_20 = 2131231516;
    public static final int outline_dark_mode_black_24 = 2131231517;
    public static final int outline_dark_mode_black_36 = 2131231518;
    public static final int outline_dark_mode_black_48 = 2131231519;
    /**
     * outline_done_24 sits 6 past outline_dark_mode_black_48. The done and download_for_offline
     * fields then run 13 values, 2131231525 to 2131231537.
     */
    public static final int outline_done_24 = 2131231525;
    public static final int outline_done_black_18 = 2131231526;
    public static final int outline_done_black_20 = 2131231527;
    public static final int outline_done_black_24 = 2131231528;
    public static final int outline_done_black_36 = 2131231529;
    public static final int outline_done_black_48 = 2131231530;
    public static final int outline_download_for_offline_20 = 2131231531;
    public static final int outline_download_for_offline_24 = 2131231532;
    public static final int outline_download_for_offline_black_18 = 2131231533;
    public static final int outline_download_for_offline_black_20 = 2131231534;
    public static final int outline_download_for_offline_black_24 = 2131231535;
    public static final int outline_download_for_offline_black_36 = 2131231536;
    public static final int outline_download_for_offline_black_48 = 2131231537;
    /**
     * outline_file_download_20 jumps 14, from 2131231537 to 2131231551.
     */
    public static final int outline_file_download_20 = 2131231551;
    public static final int outline_file_download_24 = 2131231552;
    public static final int outline_file_download_white_18 = 2131231553;
    public static final int outline_file_download_white_20 = 2131231554;
    public static final int outline_file_download_white_24 = 2131231555;
    public static final int outline_file_download_white_36 = 2131231556;
    public static final int outline_file_download_white_48 = 2131231557;
    /**
     * outline_help_outline_24 (2131231576) begins a run of 30 consecutive values that spans
     * help_outline, info, ios_share and language and ends at 2131231605.
     */
    public static final int outline_help_outline_24 = 2131231576;
    public static final int outline_help_outline_white_18 = 2131231577;
    public static final int outline_help_outline_white_20 = 2131231578;
    public static final int outline_help_outline_white_24 = 2131231579;
    public static final int outline_help_outline_white_36 = 2131231580;
    public static final int outline_help_outline_white_48 = 2131231581;
    public static final int outline_info_24 = 2131231582;
    public static final int outline_info_black_18 = 2131231583;
    public static final int outline_info_black_20 = 2131231584;
    public static final int outline_info_black_24 = 2131231585;
    public static final int outline_info_black_36 = 2131231586;
    public static final int outline_info_black_48 = 2131231587;
    /**
     * outline_ios_share_ is the only outline_ family here with both _black_ and _white_ forms.
     * Black sorts first ('b' before 'w'), so black takes 2131231590 to 2131231594 and white takes
     * 2131231595 to 2131231599.
     */
    public static final int outline_ios_share_20 = 2131231588;
    public static final int outline_ios_share_24 = 2131231589;
    public static final int outline_ios_share_black_18 = 2131231590;
    public static final int outline_ios_share_black_20 = 2131231591;
    public static final int outline_ios_share_black_24 = 2131231592;
    public static final int outline_ios_share_black_36 = 2131231593;
    public static final int outline_ios_share_black_48 = 2131231594;
    public static final int outline_ios_share_white_18 = 2131231595;
    public static final int outline_ios_share_white_20 = 2131231596;
    public static final int outline_ios_share_white_24 = 2131231597;
    public static final int outline_ios_share_white_36 = 2131231598;
    public static final int outline_ios_share_white_48 = 2131231599;
    public static final int outline_language_24 = 2131231600;
    public static final int outline_language_black_18 = 2131231601;
    public static final int outline_language_black_20 = 2131231602;
    public static final int outline_language_black_24 = 2131231603;
    public static final int outline_language_black_36 = 2131231604;
    public static final int outline_language_black_48 = 2131231605;
    /**
     * outline_notifications_24 is 2131231626 and outline_notifications_black_18 is 2131231628, a
     * step of two inside one family.
     */
    public static final int outline_notifications_24 = 2131231626;
    public static final int outline_notifications_black_18 = 2131231628;
    public static final int outline_notifications_black_20 = 2131231629;
    public static final int outline_notifications_black_24 = 2131231630;
    public static final int outline_notifications_black_36 = 2131231631;
    public static final int outline_notifications_black_48 = 2131231632;
    /**
     * The outline_play_arrow_, outline_play_lesson_ and outline_settings_ fields run 19 values
     * unbroken, 2131231640 to 2131231658.
     */
    public static final int outline_play_arrow_24 = 2131231640;
    public static final int outline_play_arrow_white_18 = 2131231641;
    public static final int outline_play_arrow_white_20 = 2131231642;
    public static final int outline_play_arrow_white_24 = 2131231643;
    public static final int outline_play_arrow_white_36 = 2131231644;
    public static final int outline_play_arrow_white_48 = 2131231645;
    public static final int outline_play_lesson_20 = 2131231646;
    public static final int outline_play_lesson_24 = 2131231647;
    public static final int outline_play_lesson_white_18 = 2131231648;
    public static final int outline_play_lesson_white_20 = 2131231649;
    public static final int outline_play_lesson_white_24 = 2131231650;
    public static final int outline_play_lesson_white_36 = 2131231651;
    public static final int outline_play_lesson_white_48 = 2131231652;
    public static final int outline_settings_24 = 2131231653;
    public static final int outline_settings_black_18 = 2131231654;
    public static final int outline_settings_black_20 = 2131231655;
    public static final int outline_settings_black_24 = 2131231656;
    public static final int outline_settings_black_36 = 2131231657;
    public static final int outline_settings_black_48 = 2131231658;
    /**
     * outline_slow_motion_video_ starts 8 past outline_settings_black_48 (2131231658 to
     * 2131231666).
     */
    public static final int outline_slow_motion_video_24 = 2131231666;
    public static final int outline_slow_motion_video_black_18 = 2131231667;
    public static final int outline_slow_motion_video_black_20 = 2131231668;
    public static final int outline_slow_motion_video_black_24 = 2131231669;
    public static final int outline_slow_motion_video_black_36 = 2131231670;
    public static final int outline_slow_motion_video_black_48 = 2131231671;
    /**
     * outline_thumb_up_24 is 13 past outline_slow_motion_video_black_48 (2131231671 to
     * 2131231684).
     */
    public static final int outline_thumb_up_24 = 2131231684;
    public static final int outline_thumb_up_black_18 = 2131231685;
    public static final int outline_thumb_up_black_20 = 2131231686;
    public static final int outline_thumb_up_black_24 = 2131231687;
    public static final int outline_thumb_up_black_36 = 2131231688;
    public static final int outline_thumb_up_black_48 = 2131231689;
    /**
     * outline_volume_up_ again starts 13 past the previous family's last field (2131231689 to
     * 2131231702).
     */
    public static final int outline_volume_up_24 = 2131231702;
    public static final int outline_volume_up_black_18 = 2131231703;
    public static final int outline_volume_up_black_20 = 2131231704;
    public static final int outline_volume_up_black_24 = 2131231705;
    public static final int outline_volume_up_black_36 = 2131231706;
    public static final int outline_volume_up_black_48 = 2131231707;
    /**
     * photo_camera and photo_library take 2131231710 and 2131231711.
     * preference_list_divider_material then jumps 13 to 2131231724.
     */
    public static final int photo_camera = 2131231710;
    public static final int photo_library = 2131231711;
    public static final int preference_list_divider_material = 2131231724;
    /**
     * The 22 quran_ fields hold the unbroken run 2131231730 to 2131231751, six past
     * preference_list_divider_material. The quran_artist_ entries come first, and quran_basmallah
     * follows them because 'a' sorts before 'b'.
     */
    public static final int quran_artist_abdul_alamri = 2131231730;
    public static final int quran_artist_abdul_basit = 2131231731;
    public static final int quran_artist_addel = 2131231732;
    public static final int quran_artist_ahmadneana = 2131231733;
    public static final int quran_artist_alhusari = 2131231734;
    public static final int quran_artist_alminshawi = 2131231735;
    public static final int quran_artist_alsaraf = 2131231736;
    public static final int quran_artist_altamar = 2131231737;
    public static final int quran_artist_haidar_algalbi = 2131231738;
    public static final int quran_artist_karem = 2131231739;
    public static final int quran_artist_namh = 2131231740;
    public static final int quran_artist_osamah_alkarbalai = 2131231741;
    public static final int quran_basmallah = 2131231742;
    public static final int quran_contentes_item_separator_bottom = 2131231743;
    public static final int quran_contentes_item_separator_top = 2131231744;
    public static final int quran_keep_reading_widget_preview = 2131231745;
    public static final int quran_label_color_selector = 2131231746;
    public static final int quran_page_selector_seekbar_background = 2131231747;
    public static final int quran_page_selector_seekbar_thumb = 2131231748;
    public static final int quran_surah_background_name_frame = 2131231749;
    public static final int quran_surah_name_frame = 2131231750;
    public static final int quran_widget_surah_title_background = 2131231751;
    /**
     * round_arrow_back_24 (2131231759) is followed by round_check_20 at 2131231805, a gap of 46,
     * so the round_ block cannot be indexed from its first value.
     */
    public static final int round_arrow_back_24 = 2131231759;
    public static final int round_check_20 = 2131231805;
    public static final int round_check_24 = 2131231806;
    public static final int round_check_black_18 = 2131231807;
    public static final int round_check_black_20 = 2131231808;
    public static final int round_check_black_24 = 2131231809;
    public static final int round_check_black_36 = 2131231810;
    public static final int round_check_black_48 = 2131231811;
    /**
     * round_chevron_left_20 is 2 past round_check_black_48 (2131231811 to 2131231813).
     */
    public static final int round_chevron_left_20 = 2131231813;
    public static final int round_chevron_left_24 = 2131231814;
    public static final int round_chevron_left_black_18 = 2131231815;
    public static final int round_chevron_left_black_20 = 2131231816;
    public static final int round_chevron_left_black_24 = 2131231817;
    public static final int round_chevron_left_black_36 = 2131231818;
    public static final int round_chevron_left_black_48 = 2131231819;
    /**
     * round_close_20 and round_close_24 take 2131231833 and 2131231834, and then
     * round_close_white_18 jumps 7 to 2131231841. Even within one icon family the sizes need not
     * be consecutive.
     */
    public static final int round_close_20 = 2131231833;
    public static final int round_close_24 = 2131231834;
    public static final int round_close_white_18 = 2131231841;
    public static final int round_close_white_20 = 2131231842;
    public static final int round_close_white_24 = 2131231843;
    public static final int round_close_white_36 = 2131231844;
    public static final int round_close_white_48 = 2131231845;
    public static final int round_done_20 = 2131231860;
    public static final int round_done_24 = 2131231861;
    public static final int round_done_white_18 = 2131231862;
    public static final int round_done_white_20 = 2131231863;
    public static final int round_done_white_24 = 2131231864;
    public static final int round_done_white_36 = 2131231865;
    /**
     * round_done_white_48 is 2131231867, two past round_done_white_36 (2131231865). The next
     * field, round_download_20, is only one more at 2131231868.
     */
    public static final int round_done_white_48 = 2131231867;
    public static final int round_download_20 = 2131231868;
    public static final int round_download_24 = 2131231869;
    public static final int round_download_white_18 = 2131231870;
    public static final int round_download_white_20 = 2131231871;
    public static final int round_download_white_24 = 2131231872;
    public static final int round_download_white_36 = 2131231873;
    public static final int round_download_white_48 = 2131231874;
    /**
     * round_keyboard_arrow_right_24 (2131231958) sits 84 past round_download_white_48
     * (2131231874), the widest step between neighbours in the table. round_keyboard_backspace_24
     * follows 9 later.
     */
    public static final int round_keyboard_arrow_right_24 = 2131231958;
    public static final int round_keyboard_backspace_24 = 2131231967;
    /**
     * round_list_ (2131231987 to 2131231993) starts 20 past round_keyboard_backspace_24.
     */
    public static final int round_list_20 = 2131231987;
    public static final int round_list_24 = 2131231988;
    public static final int round_list_white_18 = 2131231989;
    public static final int round_list_white_20 = 2131231990;
    public static final int round_list_white_24 = 2131231991;
    public static final int round_list_white_36 = 2131231992;
    public static final int round_list_white_48 = 2131231993;
    /**
     * round_menu_book_ begins 17 past round_list_white_48 and keeps seven consecutive values to
     * 2131232016.
     */
    public static final int round_menu_book_20 = 2131232010;
    public static final int round_menu_book_24 = 2131232011;
    public static final int round_menu_book_white_18 = 2131232012;
    public static final int round_menu_book_white_20 = 2131232013;
    public static final int round_menu_book_white_24 = 2131232014;
    public static final int round_menu_book_white_36 = 2131232015;
    public static final int round_menu_book_white_48 = 2131232016;
    /**
     * round_navigate_next_ begins at 2131232037, 21 after round_menu_book_white_48.
     */
    public static final int round_navigate_next_20 = 2131232037;
    public static final int round_navigate_next_24 = 2131232038;
    public static final int round_navigate_next_white_18 = 2131232039;
    public static final int round_navigate_next_white_20 = 2131232040;
    public static final int round_navigate_next_white_24 = 2131232041;
    public static final int round_navigate_next_white_36 = 2131232042;
    public static final int round_navigate_next_white_48 = 2131232043;
    /**
     * Inside round_pause_ the values step 1, 8, 1, 1, 2 and 2: 2131232073, 2131232074, 2131232082,
     * 2131232083, 2131232084, 2131232086 and 2131232088. Counting up by one from round_pause_20
     * would give the wrong value for five of the seven fields, so each size must be named.
     */
    public static final int round_pause_20 = 2131232073;
    public static final int round_pause_24 = 2131232074;
    public static final int round_pause_white_18 = 2131232082;
    public static final int round_pause_white_20 = 2131232083;
    public static final int round_pause_white_24 = 2131232084;
    public static final int round_pause_white_36 = 2131232086;
    public static final int round_pause_white_48 = 2131232088;
    /**
     * round_play_arrow_ steps unevenly too, by 1, 1, 2, 1, 2 and 2, from 2131232114 to 2131232123.
     */
    public static final int round_play_arrow_20 = 2131232114;
    public static final int round_play_arrow_24 = 2131232115;
    public static final int round_play_arrow_white_18 = 2131232116;
    public static final int round_play_arrow_white_20 = 2131232118;
    public static final int round_play_arrow_white_24 = 2131232119;
    public static final int round_play_arrow_white_36 = 2131232121;
    public static final int round_play_arrow_white_48 = 2131232123;
    /**
     * round_play_lesson_ and round_playlist_play_ together run 14 values unbroken, 2131232130 to
     * 2131232143. play_lesson comes before playlist because '_' (95) sorts below 'l' (108).
     */
    public static final int round_play_lesson_20 = 2131232130;
    public static final int round_play_lesson_24 = 2131232131;
    public static final int round_play_lesson_white_18 = 2131232132;
    public static final int round_play_lesson_white_20 = 2131232133;
    public static final int round_play_lesson_white_24 = 2131232134;
    public static final int round_play_lesson_white_36 = 2131232135;
    public static final int round_play_lesson_white_48 = 2131232136;
    public static final int round_playlist_play_20 = 2131232137;
    public static final int round_playlist_play_24 = 2131232138;
    public static final int round_playlist_play_white_18 = 2131232139;
    public static final int round_playlist_play_white_20 = 2131232140;
    public static final int round_playlist_play_white_24 = 2131232141;
    public static final int round_playlist_play_white_36 = 2131232142;
    public static final int round_playlist_play_white_48 = 2131232143;
    /**
     * round_repeat_ starts 11 past round_playlist_play_white_48 (2131232143 to 2131232154).
     */
    public static final int round_repeat_20 = 2131232154;
    public static final int round_repeat_24 = 2131232155;
    public static final int round_repeat_white_18 = 2131232156;
    public static final int round_repeat_white_20 = 2131232157;
    public static final int round_repeat_white_24 = 2131232158;
    public static final int round_repeat_white_36 = 2131232159;
    public static final int round_repeat_white_48 = 2131232160;
    /**
     * round_search_ opens at 2131232176, 16 past round_repeat_white_48, and round_settings_ opens
     * at 2131232189, 7 past round_search_black_48.
     */
    public static final int round_search_20 = 2131232176;
    public static final int round_search_24 = 2131232177;
    public static final int round_search_black_18 = 2131232178;
    public static final int round_search_black_20 = 2131232179;
    public static final int round_search_black_24 = 2131232180;
    public static final int round_search_black_36 = 2131232181;
    public static final int round_search_black_48 = 2131232182;
    public static final int round_settings_20 = 2131232189;
    public static final int round_settings_24 = 2131232190;
    public static final int round_settings_black_18 = 2131232191;
    public static final int round_settings_black_20 = 2131232192;
    public static final int round_settings_black_24 = 2131232193;
    public static final int round_settings_black_36 = 2131232194;
    public static final int round_settings_black_48 = 2131232195;
    /**
     * round_skip_next_ steps 1, 1, 2, 1, 1 and 2, from 2131232215 to 2131232223.
     */
    public static final int round_skip_next_20 = 2131232215;
    public static final int round_skip_next_24 = 2131232216;
    public static final int round_skip_next_white_18 = 2131232217;
    public static final int round_skip_next_white_20 = 2131232219;
    public static final int round_skip_next_white_24 = 2131232220;
    public static final int round_skip_next_white_36 = 2131232221;
    public static final int round_skip_next_white_48 = 2131232223;
    /**
     * round_skip_previous_20 follows directly at 2131232224. Its family repeats the same 1, 1, 2,
     * 1, 1, 2 pattern up to 2131232232.
     */
    public static final int round_skip_previous_20 = 2131232224;
    public static final int round_skip_previous_24 = 2131232225;
    public static final int round_skip_previous_white_18 = 2131232226;
    public static final int round_skip_previous_white_20 = 2131232228;
    public static final int round_skip_previous_white_24 = 2131232229;
    public static final int round_skip_previous_white_36 = 2131232230;
    public static final int round_skip_previous_white_48 = 2131232232;
    /**
     * round_space_dashboard_ continues one past round_skip_previous_white_48 and runs seven values
     * to 2131232239.
     */
    public static final int round_space_dashboard_20 = 2131232233;
    public static final int round_space_dashboard_24 = 2131232234;
    public static final int round_space_dashboard_black_18 = 2131232235;
    public static final int round_space_dashboard_black_20 = 2131232236;
    public static final int round_space_dashboard_black_24 = 2131232237;
    public static final int round_space_dashboard_black_36 = 2131232238;
    public static final int round_space_dashboard_black_48 = 2131232239;
    /**
     * round_unfold_more_ jumps 27, from 2131232239 to 2131232266, then runs seven values to
     * 2131232272.
     */
    public static final int round_unfold_more_20 = 2131232266;
    public static final int round_unfold_more_24 = 2131232267;
    public static final int round_unfold_more_black_18 = 2131232268;
    public static final int round_unfold_more_black_20 = 2131232269;
    public static final int round_unfold_more_black_24 = 2131232270;
    public static final int round_unfold_more_black_36 = 2131232271;
    public static final int round_unfold_more_black_48 = 2131232272;
    /**
     * The round_volume_mute_, round_volume_off_ and round_volume_up_ families fill 21 consecutive
     * values, 2131232292 to 2131232312. mute precedes off and up in code-point order ('m' < 'o' <
     * 'u').
     */
    public static final int round_volume_mute_20 = 2131232292;
    public static final int round_volume_mute_24 = 2131232293;
    public static final int round_volume_mute_white_18 = 2131232294;
    public static final int round_volume_mute_white_20 = 2131232295;
    public static final int round_volume_mute_white_24 = 2131232296;
    public static final int round_volume_mute_white_36 = 2131232297;
    public static final int round_volume_mute_white_48 = 2131232298;
    public static final int round_volume_off_20 = 2131232299;
    public static final int round_volume_off_24 = 2131232300;
    public static final int round_volume_off_black_18 = 2131232301;
    public static final int round_volume_off_black_20 = 2131232302;
    public static final int round_volume_off_black_24 = 2131232303;
    public static final int round_volume_off_black_36 = 2131232304;
    public static final int round_volume_off_black_48 = 2131232305;
    public static final int round_volume_up_20 = 2131232306;
    public static final int round_volume_up_24 = 2131232307;
    public static final int round_volume_up_white_18 = 2131232308;
    public static final int round_volume_up_white_20 = 2131232309;
    public static final int round_volume_up_white_24 = 2131232310;
    public static final int round_volume_up_white_36 = 2131232311;
    public static final int round_volume_up_white_48 = 2131232312;
    /**
     * rounded_layout (2131232327) sorts after all round_ fields because, at the sixth character,
     * '_' (95) is below 'e' (101). Its value is 15 past round_volume_up_white_48.
     */
    public static final int rounded_layout = 2131232327;
    /**
     * selectable_card_item_background and shareable_frame_quran take 2131232335 and 2131232341,
     * steps of 8 and 6.
     */
    public static final int selectable_card_item_background = 2131232335;
    public static final int shareable_frame_quran = 2131232341;
    /**
     * test_level_drawable jumps 38 to 2131232379, and the remaining fields then run consecutively
     * to the end of the class.
     */
    public static final int test_level_drawable = 2131232379;
    public static final int toast_frame = 2131232380;
    public static final int tooltip_frame_dark = 2131232381;
    /**
     * tooltip_frame_light holds 2131232382, the largest value here. The 649 fields span 2131232382
     * - 2131230762 + 1 = 1621 possible values, so 972 numbers inside that range belong to no field
     * in this class. The headroom below Integer.MAX_VALUE (2147483647) is 16251265, so each value
     * is a positive int. A new entry must be a positive int literal, since a literal above
     * 2147483647 does not compile as an int.
     */
    public static final int tooltip_frame_light = 2131232382;
}
