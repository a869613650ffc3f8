/*
 * Holds a flat table of int constants, one per drawable name, which other code reads by name
 * wherever such an identifier is needed. There are no methods and no mutable state. Each member is
 * a public static final int set from a literal, so each is a compile-time constant that javac
 * copies into every class that reads it. In the listed order the values only ever increase, so no
 * two names share a value. The names run in character order, with digits and the underscore
 * sorting before lowercase letters.
 */
package app.ids;

/**
 * Members are read statically, as in DrawableIds.walk. The class is final, so it cannot be
 * subclassed. Because every field is a constant variable, a class compiled against an older value
 * keeps that old number until it is recompiled. Every value here is distinct, so any two of these
 * constants can appear as case labels in the same switch without a duplicate-label compile error.
 */
public final class DrawableIds {

    /**
     * This is the lowest value in the table, 2131230762. The abc_ entries that follow form one
     * unbroken run up to abc_vector_test at 2131230840. That is 2131230840 minus 2131230762, which
     * is 78, plus one, giving 79 names, each exactly one above the previous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230762;
    public static final int abc_action_bar_item_background_material = 2131230763;
    public static final int abc_btn_borderless_material = 2131230764;
    public static final int abc_btn_check_material = 2131230765;
    public static final int abc_btn_check_material_anim = 2131230766;
    /**
     * Trailing digits such as 000 and 015 belong to the identifier; they are not a parameter.
     * These two names are separate constants holding the adjacent values 2131230767 and
     * 2131230768, so selecting the other frame means referencing the other field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230768;
    public static final int abc_btn_colored_material = 2131230769;
    public static final int abc_btn_default_mtrl_shape = 2131230770;
    public static final int abc_btn_radio_material = 2131230771;
    public static final int abc_btn_radio_material_anim = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230774;
    /**
     * As with the check and radio pairs above, the 00001 and 00012 suffixes name two distinct
     * constants, here 2131230775 and 2131230776. Nothing in this class relates one to the other
     * beyond their adjacent values.
     */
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
    /**
     * The dark and light variants sit next to each other and differ by one, for example 2131230796
     * and 2131230797. A caller choosing between them by theme has to pick the matching field
     * itself, because this class supplies no lookup.
     */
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
    /**
     * Names that differ only in a trailing frame number, such as 000 and 005 here, are still
     * independent fields with consecutive values, 2131230816 and 2131230817.
     */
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
    /**
     * This closes the contiguous run. The next value, 2131230850, is 10 higher, so the nine
     * numbers from 2131230841 to 2131230849 are held by no constant in this class.
     */
    public static final int abc_vector_test = 2131230840;
    /**
     * From here the values are sparser. 2131230850, 2131230858 and 2131230865 follow one another
     * with gaps of 8 and 7, and the numbers in between have no name in this class.
     */
    public static final int alarbaeen_walking_person_art = 2131230850;
    public static final int app_org_icn = 2131230858;
    /**
     * The hide and show entries are adjacent, at 2131230865 and 2131230866. Both sort under avd_,
     * ahead of the baseline_ names.
     */
    public static final int avd_hide_password = 2131230865;
    public static final int avd_show_password = 2131230866;
    /**
     * These two entries are 2131230975 minus 2131230887, which is 88, apart. The next entry,
     * bottom_to_top_black_gradient, jumps another 115, to 2131231090.
     */
    public static final int baseline_arrow_forward_ios_24 = 2131230887;
    public static final int baseline_mosque_24 = 2131230975;
    public static final int bottom_to_top_black_gradient = 2131231090;
    /**
     * The btn_ entries run from 2131231091 to 2131231095. The next value is 2131231099, so the
     * three numbers from 2131231096 to 2131231098 have no constant here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231091;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231092;
    public static final int btn_checkbox_unchecked_mtrl = 2131231093;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231094;
    public static final int btn_clear = 2131231095;
    /**
     * The radio off, on and transition entries are four consecutive values, 2131231099 to
     * 2131231102. Each state or transition is its own field, not a derived value.
     */
    public static final int btn_radio_off_mtrl = 2131231099;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231100;
    public static final int btn_radio_on_mtrl = 2131231101;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231102;
    /**
     * This value, 2131231116, is followed by 2131231118, so 2131231117 is skipped.
     */
    public static final int collapse = 2131231116;
    /**
     * This block is contiguous from 2131231118 to 2131231140, that is 23 names. It continues
     * without a break into the common_ entries below.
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
     * This block starts at 2131231141, exactly one past the last tooltip entry above. The two
     * prefixes together therefore form one unbroken run from 2131231118 to 2131231159: 2131231159
     * minus 2131231118 is 41, plus one, giving 42 constants.
     */
    public static final int common_full_open_on_phone = 2131231141;
    /**
     * Icon or text, dark or light, and focused, normal or disabled each give a separate constant.
     * A caller that changes state or theme has to switch to a different field; nothing here
     * computes one from another.
     */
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
     * This identifier begins con_, so by character order it sits here with the value 2131231168.
     * It is far from the icon_fill_rounded_ entries, which sort under icon_ and take values from
     * 2131231306.
     */
    public static final int con_fill_rounded_home_pin = 2131231168;
    /**
     * Five consecutive values, 2131231180 to 2131231184. After them the table jumps 27, to
     * 2131231211.
     */
    public static final int design_fab_background = 2131231180;
    public static final int design_ic_visibility = 2131231181;
    public static final int design_ic_visibility_off = 2131231182;
    public static final int design_password_eye = 2131231183;
    public static final int design_snackbar_background = 2131231184;
    /**
     * This adjacent pair, 2131231211 and 2131231212, is followed by a gap of 28 before 2131231240.
     */
    public static final int googleg_disabled_color_18 = 2131231211;
    public static final int googleg_standard_color_18 = 2131231212;
    /**
     * The three hq_ entries are consecutive, from 2131231240 to 2131231242.
     */
    public static final int hq_ic_app_alpha = 2131231240;
    public static final int hq_icon_alram_style_fullscreen = 2131231241;
    public static final int hq_icon_alram_style_notifaction = 2131231242;
    /**
     * The ic_ entries are not contiguous. After 2131231257 comes 2131231260, skipping two numbers,
     * and later gaps skip 2131231264, 2131231265, 2131231267 to 2131231271 and others.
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
     * The background and foreground entries are adjacent, at 2131231276 and 2131231277. Each is
     * its own constant.
     */
    public static final int ic_launcher_background = 2131231276;
    public static final int ic_launcher_foreground = 2131231277;
    public static final int ic_m3_chip_check = 2131231278;
    public static final int ic_m3_chip_checked_circle = 2131231279;
    public static final int ic_m3_chip_close = 2131231280;
    /**
     * The run from 2131231284 to 2131231288 crosses from the ic_mtrl_ names into
     * ic_os_notification_fallback_white_24dp, because "ic_m" sorts before "ic_o". The values
     * follow the names, not the groups.
     */
    public static final int ic_mtrl_checked_circle = 2131231284;
    public static final int ic_mtrl_chip_checked_black = 2131231285;
    public static final int ic_mtrl_chip_checked_circle = 2131231286;
    public static final int ic_mtrl_chip_close_circle = 2131231287;
    public static final int ic_os_notification_fallback_white_24dp = 2131231288;
    public static final int ic_search_black_24 = 2131231292;
    public static final int ic_stat_name = 2131231298;
    /**
     * The icon_fill_rounded_ entries run from 2131231306 to 2131231311. icon_pause then takes
     * 2131231313, leaving 2131231312 unassigned here.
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
     * Three consecutive values, 2131231324 to 2131231326, in the name order im_zyarah,
     * image_placeholder, img. The underscore sorts before "a", and "ima" sorts before "img".
     */
    public static final int im_zyarah = 2131231324;
    public static final int image_placeholder = 2131231325;
    public static final int img = 2131231326;
    /**
     * The m3_ entries are 11 consecutive values, from 2131231347 to 2131231357. "m3" sorts before
     * "material" because digits come before letters.
     */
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
     * The material_ entries and mcb_backgorund_1 form one run of 11 values, from 2131231364 to
     * 2131231374. The name mcb_backgorund_1 is used exactly as spelled; any reference must match
     * it character for character.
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
    /**
     * These four names are spread out: 2131231379, 2131231380, 2131231387 and 2131231390. The
     * numbers in the gaps belong to no field here.
     */
    public static final int menu_hajj = 2131231379;
    public static final int menu_mosque = 2131231380;
    public static final int mg = 2131231387;
    public static final int mok = 2131231390;
    /**
     * From this entry the values are unbroken through mtrl_tabs_default_indicator at 2131231429.
     * That is 2131231429 minus 2131231393, which is 36, plus one, giving 37 mtrl_ constants,
     * followed directly by navigation_empty_icon at 2131231430.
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
     * The ten thumb entries from 2131231417 to 2131231426 are all distinct. Word order in the name
     * matters: checked_pressed is 2131231419 while pressed_checked is 2131231422, so the two are
     * not interchangeable.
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
     * The name notifaction_icon, as spelled, sorts before notification_ because "a" precedes "i".
     * This explains 2131231432 here and 2131231433 for the next name. 2131231431 is not assigned.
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
    /**
     * The five number_stepper_ entries end an unbroken run that began at 2131231432 and stops at
     * 2131231449, 18 names in all.
     */
    public static final int number_stepper_bg = 2131231445;
    public static final int number_stepper_bg_left = 2131231446;
    public static final int number_stepper_bg_right = 2131231447;
    public static final int number_stepper_left = 2131231448;
    public static final int number_stepper_right = 2131231449;
    /**
     * Each outline_ family lists its uncoloured sizes first, then its _black_ sizes. Digits sort
     * before "b", so _20 and _24 come ahead of _black_18. This family is seven consecutive values,
     * from 2131231451 to 2131231457.
     */
    public static final int outline_account_circle_20 = 2131231451;
    public static final int outline_account_circle_24 = 2131231452;
    public static final int outline_account_circle_black_18 = 2131231453;
    public static final int outline_account_circle_black_20 = 2131231454;
    public static final int outline_account_circle_black_24 = 2131231455;
    public static final int outline_account_circle_black_36 = 2131231456;
    public static final int outline_account_circle_black_48 = 2131231457;
    /**
     * This family has a plain _24 but no plain _20, so it has six entries, from 2131231458 to
     * 2131231463. The next family starts 50 higher, at 2131231513.
     */
    public static final int outline_alarm_24 = 2131231458;
    public static final int outline_alarm_black_18 = 2131231459;
    public static final int outline_alarm_black_20 = 2131231460;
    public static final int outline_alarm_black_24 = 2131231461;
    public static final int outline_alarm_black_36 = 2131231462;
    public static final int outline_alarm_black_48 = 2131231463;
    public static final int outline_dark_mode_20 = 2131231513;
    public static final int outline_dark_mode_24 = 2131231514;
    public static final int outline_dark_mode_black_18 = 2131231515;
    public static final int outline_dark_mode_black_20 = 2131231516;
    public static final int outline_dark_mode_black_24 = 2131231517;
    public static final int outline_dark_mode_black_36 = 2131231518;
    public static final int outline_dark_mode_black_48 = 2131231519;
    /**
     * Six consecutive values, 2131231525 to 2131231530. A size variant that is not listed has no
     * constant at all, rather than a computed one.
     */
    public static final int outline_done_24 = 2131231525;
    public static final int outline_done_black_18 = 2131231526;
    public static final int outline_done_black_20 = 2131231527;
    public static final int outline_done_black_24 = 2131231528;
    public static final int outline_done_black_36 = 2131231529;
    public static final int outline_done_black_48 = 2131231530;
    /**
     * The info and ios_share families together are 13 consecutive values, from 2131231582 to
     * 2131231594, because "info" sorts directly before "ios".
     */
    public static final int outline_info_24 = 2131231582;
    public static final int outline_info_black_18 = 2131231583;
    public static final int outline_info_black_20 = 2131231584;
    public static final int outline_info_black_24 = 2131231585;
    public static final int outline_info_black_36 = 2131231586;
    public static final int outline_info_black_48 = 2131231587;
    public static final int outline_ios_share_20 = 2131231588;
    public static final int outline_ios_share_24 = 2131231589;
    public static final int outline_ios_share_black_18 = 2131231590;
    public static final int outline_ios_share_black_20 = 2131231591;
    public static final int outline_ios_share_black_24 = 2131231592;
    public static final int outline_ios_share_black_36 = 2131231593;
    public static final int outline_ios_share_black_48 = 2131231594;
    public static final int outline_language_24 = 2131231600;
    public static final int outline_language_black_18 = 2131231601;
    public static final int outline_language_black_20 = 2131231602;
    public static final int outline_language_black_24 = 2131231603;
    public static final int outline_language_black_36 = 2131231604;
    public static final int outline_language_black_48 = 2131231605;
    /**
     * Among the outline_ families shown, this is the only one with a hole. _24 is 2131231626 and
     * _black_18 is 2131231628, so 2131231627 has no field here.
     */
    public static final int outline_notifications_24 = 2131231626;
    public static final int outline_notifications_black_18 = 2131231628;
    public static final int outline_notifications_black_20 = 2131231629;
    public static final int outline_notifications_black_24 = 2131231630;
    public static final int outline_notifications_black_36 = 2131231631;
    public static final int outline_notifications_black_48 = 2131231632;
    public static final int outline_thumb_up_24 = 2131231684;
    public static final int outline_thumb_up_black_18 = 2131231685;
    public static final int outline_thumb_up_black_20 = 2131231686;
    public static final int outline_thumb_up_black_24 = 2131231687;
    public static final int outline_thumb_up_black_36 = 2131231688;
    public static final int outline_thumb_up_black_48 = 2131231689;
    /**
     * The last outline_ family is six consecutive values, from 2131231702 to 2131231707.
     */
    public static final int outline_volume_up_24 = 2131231702;
    public static final int outline_volume_up_black_18 = 2131231703;
    public static final int outline_volume_up_black_20 = 2131231704;
    public static final int outline_volume_up_black_24 = 2131231705;
    public static final int outline_volume_up_black_36 = 2131231706;
    public static final int outline_volume_up_black_48 = 2131231707;
    /**
     * The two photo_ entries are adjacent, at 2131231710 and 2131231711. The preference entry
     * after them sits 13 higher, at 2131231724.
     */
    public static final int photo_camera = 2131231710;
    public static final int photo_library = 2131231711;
    public static final int preference_list_divider_material = 2131231724;
    /**
     * The round_ families mostly pair plain sizes with _white_ or _black_ sizes. Their values
     * climb from 2131231759 here to 2131232326, with many gaps between and sometimes within
     * families.
     */
    public static final int round_arrow_back_24 = 2131231759;
    public static final int round_arrow_forward_20 = 2131231767;
    public static final int round_arrow_forward_24 = 2131231768;
    public static final int round_arrow_forward_white_18 = 2131231769;
    public static final int round_arrow_forward_white_20 = 2131231770;
    public static final int round_arrow_forward_white_24 = 2131231771;
    public static final int round_arrow_forward_white_36 = 2131231772;
    public static final int round_arrow_forward_white_48 = 2131231773;
    public static final int round_arrow_outward_20 = 2131231774;
    public static final int round_arrow_outward_24 = 2131231775;
    public static final int round_arrow_outward_white_18 = 2131231776;
    public static final int round_arrow_outward_white_20 = 2131231777;
    public static final int round_arrow_outward_white_24 = 2131231778;
    public static final int round_arrow_outward_white_36 = 2131231779;
    public static final int round_arrow_outward_white_48 = 2131231780;
    /**
     * Because "border" sorts before "white", every bookmark_border entry lies between
     * round_bookmark_24 and round_bookmark_white_18. The whole bookmark group is 13 consecutive
     * values, from 2131231782 to 2131231794.
     */
    public static final int round_bookmark_20 = 2131231782;
    public static final int round_bookmark_24 = 2131231783;
    public static final int round_bookmark_border_24 = 2131231784;
    public static final int round_bookmark_border_white_18 = 2131231785;
    public static final int round_bookmark_border_white_20 = 2131231786;
    public static final int round_bookmark_border_white_24 = 2131231787;
    public static final int round_bookmark_border_white_36 = 2131231788;
    public static final int round_bookmark_border_white_48 = 2131231789;
    public static final int round_bookmark_white_18 = 2131231790;
    public static final int round_bookmark_white_20 = 2131231791;
    public static final int round_bookmark_white_24 = 2131231792;
    public static final int round_bookmark_white_36 = 2131231793;
    public static final int round_bookmark_white_48 = 2131231794;
    /**
     * This family uses _black_ rather than _white_ variants, in seven consecutive values from
     * 2131231805 to 2131231811.
     */
    public static final int round_check_20 = 2131231805;
    public static final int round_check_24 = 2131231806;
    public static final int round_check_black_18 = 2131231807;
    public static final int round_check_black_20 = 2131231808;
    public static final int round_check_black_24 = 2131231809;
    public static final int round_check_black_36 = 2131231810;
    public static final int round_check_black_48 = 2131231811;
    /**
     * After _24 at 2131231834, _white_18 jumps to 2131231841. That leaves the six numbers from
     * 2131231835 to 2131231840 unnamed in this class.
     */
    public static final int round_close_20 = 2131231833;
    public static final int round_close_24 = 2131231834;
    public static final int round_close_white_18 = 2131231841;
    public static final int round_close_white_20 = 2131231842;
    public static final int round_close_white_24 = 2131231843;
    public static final int round_close_white_36 = 2131231844;
    public static final int round_close_white_48 = 2131231845;
    public static final int round_directions_walk_20 = 2131231853;
    public static final int round_directions_walk_24 = 2131231854;
    public static final int round_directions_walk_white_18 = 2131231855;
    public static final int round_directions_walk_white_20 = 2131231856;
    public static final int round_directions_walk_white_24 = 2131231857;
    public static final int round_directions_walk_white_36 = 2131231858;
    public static final int round_directions_walk_white_48 = 2131231859;
    public static final int round_download_20 = 2131231868;
    public static final int round_download_24 = 2131231869;
    public static final int round_download_white_18 = 2131231870;
    public static final int round_download_white_20 = 2131231871;
    public static final int round_download_white_24 = 2131231872;
    public static final int round_download_white_36 = 2131231873;
    public static final int round_download_white_48 = 2131231874;
    /**
     * This family has no plain _20 entry, so it holds six values, from 2131231915 to 2131231920.
     */
    public static final int round_health_and_safety_24 = 2131231915;
    public static final int round_health_and_safety_white_18 = 2131231916;
    public static final int round_health_and_safety_white_20 = 2131231917;
    public static final int round_health_and_safety_white_24 = 2131231918;
    public static final int round_health_and_safety_white_36 = 2131231919;
    public static final int round_health_and_safety_white_48 = 2131231920;
    public static final int round_hotel_class_20 = 2131231928;
    public static final int round_hotel_class_24 = 2131231929;
    public static final int round_hotel_class_white_18 = 2131231930;
    public static final int round_hotel_class_white_20 = 2131231931;
    public static final int round_hotel_class_white_24 = 2131231932;
    public static final int round_hotel_class_white_36 = 2131231933;
    public static final int round_hotel_class_white_48 = 2131231934;
    /**
     * These two single-size names are 9 apart, at 2131231958 and 2131231967. Neither has _20 or
     * coloured siblings in this class.
     */
    public static final int round_keyboard_arrow_right_24 = 2131231958;
    public static final int round_keyboard_backspace_24 = 2131231967;
    /**
     * Seven consecutive values, from 2131231994 to 2131232000.
     */
    public static final int round_location_on_20 = 2131231994;
    public static final int round_location_on_24 = 2131231995;
    public static final int round_location_on_white_18 = 2131231996;
    public static final int round_location_on_white_20 = 2131231997;
    public static final int round_location_on_white_24 = 2131231998;
    public static final int round_location_on_white_36 = 2131231999;
    public static final int round_location_on_white_48 = 2131232000;
    /**
     * Only the _20 and _24 sizes exist for this family, at 2131232051 and 2131232052.
     */
    public static final int round_near_me_20 = 2131232051;
    public static final int round_near_me_24 = 2131232052;
    /**
     * The white sizes here do not step by one. _white_24 is 2131232084, _white_36 is 2131232086
     * and _white_48 is 2131232088, so code must never derive one size's value from another by
     * adding one.
     */
    public static final int round_pause_20 = 2131232073;
    public static final int round_pause_24 = 2131232074;
    public static final int round_pause_white_18 = 2131232082;
    public static final int round_pause_white_20 = 2131232083;
    public static final int round_pause_white_24 = 2131232084;
    public static final int round_pause_white_36 = 2131232086;
    public static final int round_pause_white_48 = 2131232088;
    /**
     * The same uneven stepping appears here: 2131232116, 2131232118, 2131232119, 2131232121 and
     * 2131232123 for the five white sizes.
     */
    public static final int round_play_arrow_20 = 2131232114;
    public static final int round_play_arrow_24 = 2131232115;
    public static final int round_play_arrow_white_18 = 2131232116;
    public static final int round_play_arrow_white_20 = 2131232118;
    public static final int round_play_arrow_white_24 = 2131232119;
    public static final int round_play_arrow_white_36 = 2131232121;
    public static final int round_play_arrow_white_48 = 2131232123;
    /**
     * Unlike the families just above, this one is seven consecutive values, from 2131232130 to
     * 2131232136.
     */
    public static final int round_play_lesson_20 = 2131232130;
    public static final int round_play_lesson_24 = 2131232131;
    public static final int round_play_lesson_white_18 = 2131232132;
    public static final int round_play_lesson_white_20 = 2131232133;
    public static final int round_play_lesson_white_24 = 2131232134;
    public static final int round_play_lesson_white_36 = 2131232135;
    public static final int round_play_lesson_white_48 = 2131232136;
    /**
     * The room entries, from 2131232169 to 2131232175, run straight on into round_search_20 and
     * round_search_24 at 2131232176 and 2131232177. After that, round_search_white_18 jumps to
     * 2131232183.
     */
    public static final int round_room_20 = 2131232169;
    public static final int round_room_24 = 2131232170;
    public static final int round_room_black_18 = 2131232171;
    public static final int round_room_black_20 = 2131232172;
    public static final int round_room_black_24 = 2131232173;
    public static final int round_room_black_36 = 2131232174;
    public static final int round_room_black_48 = 2131232175;
    public static final int round_search_20 = 2131232176;
    public static final int round_search_24 = 2131232177;
    public static final int round_search_white_18 = 2131232183;
    public static final int round_search_white_20 = 2131232184;
    public static final int round_search_white_24 = 2131232185;
    public static final int round_search_white_36 = 2131232186;
    public static final int round_search_white_48 = 2131232187;
    /**
     * The share entries, from 2131232208 to 2131232214, continue directly into round_skip_next_20
     * at 2131232215.
     */
    public static final int round_share_20 = 2131232208;
    public static final int round_share_24 = 2131232209;
    public static final int round_share_white_18 = 2131232210;
    public static final int round_share_white_20 = 2131232211;
    public static final int round_share_white_24 = 2131232212;
    public static final int round_share_white_36 = 2131232213;
    public static final int round_share_white_48 = 2131232214;
    /**
     * The white sizes skip 2131232218 and 2131232222, giving 2131232217, 2131232219, 2131232220,
     * 2131232221 and 2131232223.
     */
    public static final int round_skip_next_20 = 2131232215;
    public static final int round_skip_next_24 = 2131232216;
    public static final int round_skip_next_white_18 = 2131232217;
    public static final int round_skip_next_white_20 = 2131232219;
    public static final int round_skip_next_white_24 = 2131232220;
    public static final int round_skip_next_white_36 = 2131232221;
    public static final int round_skip_next_white_48 = 2131232223;
    /**
     * This family follows on from 2131232224, with its white sizes skipping 2131232227 and
     * 2131232231.
     */
    public static final int round_skip_previous_20 = 2131232224;
    public static final int round_skip_previous_24 = 2131232225;
    public static final int round_skip_previous_white_18 = 2131232226;
    public static final int round_skip_previous_white_20 = 2131232228;
    public static final int round_skip_previous_white_24 = 2131232229;
    public static final int round_skip_previous_white_36 = 2131232230;
    public static final int round_skip_previous_white_48 = 2131232232;
    /**
     * Seven consecutive _black_-style values, from 2131232299 to 2131232305.
     */
    public static final int round_volume_off_20 = 2131232299;
    public static final int round_volume_off_24 = 2131232300;
    public static final int round_volume_off_black_18 = 2131232301;
    public static final int round_volume_off_black_20 = 2131232302;
    public static final int round_volume_off_black_24 = 2131232303;
    public static final int round_volume_off_black_36 = 2131232304;
    public static final int round_volume_off_black_48 = 2131232305;
    /**
     * The watch_later entries, from 2131232320 to 2131232326, are followed by rounded_layout at
     * 2131232327. "round_" sorts before "rounded" because the underscore precedes "e".
     */
    public static final int round_watch_later_20 = 2131232320;
    public static final int round_watch_later_24 = 2131232321;
    public static final int round_watch_later_white_18 = 2131232322;
    public static final int round_watch_later_white_20 = 2131232323;
    public static final int round_watch_later_white_24 = 2131232324;
    public static final int round_watch_later_white_36 = 2131232325;
    public static final int round_watch_later_white_48 = 2131232326;
    public static final int rounded_layout = 2131232327;
    /**
     * The name step_counter_notifaction_progress_background, at 2131232358, comes before
     * steps_progress_background, at 2131232359, because the underscore sorts before "s".
     */
    public static final int shrines = 2131232342;
    public static final int step_counter_notifaction_progress_background = 2131232358;
    public static final int steps_progress_background = 2131232359;
    /**
     * Four consecutive values, from 2131232379 to 2131232382. The tooltip dark and light entries
     * are adjacent.
     */
    public static final int test_level_drawable = 2131232379;
    public static final int toast_frame = 2131232380;
    public static final int tooltip_frame_dark = 2131232381;
    public static final int tooltip_frame_light = 2131232382;
    /**
     * This is the last and largest value. From 2131230762 to 2131232389 the span is 1627, or 1628
     * numbers counted inclusively, yet only 491 fields are declared. About 1137 numbers in that
     * span therefore have no name in this class.
     */
    public static final int walk = 2131232389;

}
