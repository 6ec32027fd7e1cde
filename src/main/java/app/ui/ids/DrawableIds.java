/*
 * Holds a flat table of 427 named int constants, ranging from 2131230751 to 2131231696. Each value
 * is larger than the one declared before it, so no two fields share a value. The class has no
 * methods and no mutable state, so callers just read the static fields, in any order and from any
 * thread. Names fall into prefix groups, and the values run consecutively within many groups but
 * leave unassigned numbers between others. Editing the table safely means keeping values distinct,
 * and keeping the ascending order if later additions are to stay easy to check.
 */
package app.ui.ids;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. javac
 * copies the number into any class that uses it, so changing a value here does nothing for callers
 * until they are recompiled. The class is final and declares no constructor, so it gets the
 * implicit public no-arg one. Such an instance holds no fields of its own, because everything here
 * is static.
 */
public final class DrawableIds
{
  /**
   * This value, 2131230751, is the lowest in the table. The group from here through
   * abc_vector_test is one unbroken run: 86 fields and 2131230836 − 2131230751 + 1 = 86 values, so
   * each field is exactly one more than the field before it. Inserting a field inside this run
   * means renumbering its neighbours. Reusing a number instead would make two names equal.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230751;
  public static final int abc_action_bar_item_background_material = 2131230752;
  public static final int abc_btn_borderless_material = 2131230753;
  public static final int abc_btn_check_material = 2131230754;
  public static final int abc_btn_check_material_anim = 2131230755;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230756;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230757;
  public static final int abc_btn_colored_material = 2131230758;
  public static final int abc_btn_default_mtrl_shape = 2131230759;
  public static final int abc_btn_radio_material = 2131230760;
  public static final int abc_btn_radio_material_anim = 2131230761;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230762;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230763;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230764;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230765;
  public static final int abc_cab_background_internal_bg = 2131230766;
  public static final int abc_cab_background_top_material = 2131230767;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230768;
  public static final int abc_control_background_material = 2131230769;
  public static final int abc_dialog_material_background = 2131230770;
  public static final int abc_edit_text_material = 2131230771;
  public static final int abc_ic_ab_back_material = 2131230772;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230773;
  public static final int abc_ic_clear_material = 2131230774;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230775;
  public static final int abc_ic_go_search_api_material = 2131230776;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230777;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230778;
  public static final int abc_ic_menu_overflow_material = 2131230779;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230780;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230781;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230782;
  public static final int abc_ic_search_api_material = 2131230783;
  public static final int abc_ic_star_black_16dp = 2131230784;
  public static final int abc_ic_star_black_36dp = 2131230785;
  public static final int abc_ic_star_black_48dp = 2131230786;
  public static final int abc_ic_star_half_black_16dp = 2131230787;
  public static final int abc_ic_star_half_black_36dp = 2131230788;
  public static final int abc_ic_star_half_black_48dp = 2131230789;
  public static final int abc_ic_voice_search_api_material = 2131230790;
  public static final int abc_item_background_holo_dark = 2131230791;
  public static final int abc_item_background_holo_light = 2131230792;
  public static final int abc_list_divider_material = 2131230793;
  public static final int abc_list_divider_mtrl_alpha = 2131230794;
  public static final int abc_list_focused_holo = 2131230795;
  public static final int abc_list_longpressed_holo = 2131230796;
  public static final int abc_list_pressed_holo_dark = 2131230797;
  public static final int abc_list_pressed_holo_light = 2131230798;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230799;
  public static final int abc_list_selector_background_transition_holo_light = 2131230800;
  public static final int abc_list_selector_disabled_holo_dark = 2131230801;
  public static final int abc_list_selector_disabled_holo_light = 2131230802;
  public static final int abc_list_selector_holo_dark = 2131230803;
  public static final int abc_list_selector_holo_light = 2131230804;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230805;
  public static final int abc_popup_background_mtrl_mult = 2131230806;
  public static final int abc_ratingbar_indicator_material = 2131230807;
  public static final int abc_ratingbar_material = 2131230808;
  public static final int abc_ratingbar_small_material = 2131230809;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230810;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230811;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230812;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230813;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230814;
  public static final int abc_seekbar_thumb_material = 2131230815;
  public static final int abc_seekbar_tick_mark_material = 2131230816;
  public static final int abc_seekbar_track_material = 2131230817;
  public static final int abc_spinner_mtrl_am_alpha = 2131230818;
  public static final int abc_spinner_textfield_background_material = 2131230819;
  public static final int abc_switch_thumb_material = 2131230820;
  public static final int abc_switch_track_mtrl_alpha = 2131230821;
  public static final int abc_tab_indicator_material = 2131230822;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230823;
  public static final int abc_text_cursor_material = 2131230824;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230825;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230826;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230827;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230828;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230829;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230830;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230831;
  public static final int abc_textfield_default_mtrl_alpha = 2131230832;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230833;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230834;
  public static final int abc_textfield_search_material = 2131230835;
  public static final int abc_vector_test = 2131230836;
  /**
   * The value jumps from 2131230836 to 2131230838, so no field here holds 2131230837. Since values
   * only need to be distinct, such unassigned numbers are simply skipped when scanning for a free
   * value.
   */
  public static final int activity_editor_add_set_background = 2131230838;
  public static final int activity_list_item_shadow_bottom = 2131230839;
  public static final int activity_statistics_circle = 2131230840;
  /**
   * 2131230843 follows 2131230840, leaving 2131230841 and 2131230842 unassigned. One step later,
   * 2131230846 leaves 2131230845 unassigned as well.
   */
  public static final int app_fitness_logo = 2131230843;
  public static final int app_food_logo = 2131230844;
  public static final int apple_health_icon_noborder = 2131230846;
  /**
   * From here through ayp_shape_rounded_corners the values run without a break, from 2131230847 to
   * 2131230859. That is 13 fields for 13 values.
   */
  public static final int arrow_dropdown = 2131230847;
  public static final int avd_hide_password = 2131230848;
  public static final int avd_show_password = 2131230849;
  public static final int ayp_background_item_selected = 2131230850;
  public static final int ayp_drop_shadow_bottom = 2131230851;
  public static final int ayp_drop_shadow_top = 2131230852;
  public static final int ayp_ic_fullscreen_24dp = 2131230853;
  public static final int ayp_ic_fullscreen_exit_24dp = 2131230854;
  public static final int ayp_ic_menu_24dp = 2131230855;
  public static final int ayp_ic_pause_36dp = 2131230856;
  public static final int ayp_ic_play_36dp = 2131230857;
  public static final int ayp_ic_youtube_24dp = 2131230858;
  public static final int ayp_shape_rounded_corners = 2131230859;
  /**
   * The next value is 2131230871, eleven numbers past 2131230859, so 2131230860 through 2131230870
   * have no field here.
   */
  public static final int bg_snackbar = 2131230871;
  public static final int bg_workout_details_workout_day = 2131230872;
  public static final int bg_workout_details_workout_day_selected = 2131230873;

  /**
   * The values pick up at 2131230876 after 2131230873, skipping two numbers. They then run one
   * apart through 2131230886, giving 11 fields for 11 values.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230876;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230877;
  public static final int btn_checkbox_unchecked_mtrl = 2131230878;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
  public static final int btn_radio_off_mtrl = 2131230880;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230881;
  public static final int btn_radio_on_mtrl = 2131230882;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230883;
  public static final int btn_workoutplayer_pause_pressed = 2131230884;
  public static final int btn_workoutplayer_play = 2131230885;
  public static final int btn_workoutplayer_play_normal = 2131230886;

  /**
   * These six fields take 2131230893 through 2131230898 consecutively. The six numbers 2131230887
   * to 2131230892 before them go unassigned.
   */
  public static final int callout_left_bottom = 2131230893;
  public static final int callout_left_top = 2131230894;
  public static final int callout_middle_bottom = 2131230895;
  public static final int callout_middle_top = 2131230896;
  public static final int callout_right_bottom = 2131230897;
  public static final int callout_right_top = 2131230898;
  /**
   * The value restarts at 2131230905 after 2131230898, skipping six numbers. It then counts up by
   * one through 2131230908. The next field jumps to 2131230917.
   */
  public static final int circle_filled = 2131230905;
  public static final int circle_filled_grey = 2131230906;
  public static final int circle_grey = 2131230907;
  public static final int circle_white = 2131230908;
  public static final int coach_frontpage_overlay = 2131230917;
  /**
   * The value 2131230921 opens a run that continues through
   * common_google_signin_btn_text_light_normal_background at 2131230962. That is 42 consecutive
   * values, the second-longest run in the table after the 86-value run at the top.
   */
  public static final int com_facebook_auth_dialog_background = 2131230921;
  public static final int com_facebook_auth_dialog_cancel_background = 2131230922;
  public static final int com_facebook_auth_dialog_header_background = 2131230923;
  public static final int com_facebook_button_background = 2131230924;
  public static final int com_facebook_button_icon = 2131230925;
  public static final int com_facebook_button_like_background = 2131230926;
  public static final int com_facebook_button_like_icon_selected = 2131230927;
  public static final int com_facebook_close = 2131230928;
  public static final int com_facebook_favicon_blue = 2131230929;
  public static final int com_facebook_profile_picture_blank_portrait = 2131230930;
  public static final int com_facebook_profile_picture_blank_square = 2131230931;
  public static final int com_facebook_tooltip_black_background = 2131230932;
  public static final int com_facebook_tooltip_black_bottomnub = 2131230933;
  public static final int com_facebook_tooltip_black_topnub = 2131230934;
  public static final int com_facebook_tooltip_black_xout = 2131230935;
  public static final int com_facebook_tooltip_blue_background = 2131230936;
  public static final int com_facebook_tooltip_blue_bottomnub = 2131230937;
  public static final int com_facebook_tooltip_blue_topnub = 2131230938;
  public static final int com_facebook_tooltip_blue_xout = 2131230939;
  /**
   * The count goes on to 2131230940 straight after 2131230939, even though the name prefix
   * changes. Numbering in this table does not restart per prefix, so a prefix gives no hint of its
   * numeric range.
   */
  public static final int common_full_open_on_phone = 2131230940;
  public static final int common_google_signin_btn_icon_dark = 2131230941;
  public static final int common_google_signin_btn_icon_dark_focused = 2131230942;
  public static final int common_google_signin_btn_icon_dark_normal = 2131230943;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230944;
  public static final int common_google_signin_btn_icon_disabled = 2131230945;
  public static final int common_google_signin_btn_icon_light = 2131230946;
  public static final int common_google_signin_btn_icon_light_focused = 2131230947;
  public static final int common_google_signin_btn_icon_light_normal = 2131230948;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230949;
  public static final int common_google_signin_btn_text_dark = 2131230950;
  public static final int common_google_signin_btn_text_dark_focused = 2131230951;
  public static final int common_google_signin_btn_text_dark_normal = 2131230952;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230953;
  public static final int common_google_signin_btn_text_disabled = 2131230954;
  public static final int common_google_signin_btn_text_light = 2131230955;
  public static final int common_google_signin_btn_text_light_focused = 2131230956;
  public static final int common_google_signin_btn_text_light_normal = 2131230957;
  public static final int common_google_signin_btn_text_light_normal_background = 2131230958;
  public static final int confetti_circle = 2131230959;
  public static final int confetti_line = 2131230960;
  public static final int confetti_plus = 2131230961;
  public static final int confetti_stip = 2131230962;
  /**
   * 2131230975 comes twelve numbers after 2131230962, since 2131230963 through 2131230974 are
   * skipped. The six fields through design_snackbar_background then run consecutively.
   */
  public static final int design_bottom_navigation_item_background = 2131230975;
  public static final int design_fab_background = 2131230976;
  public static final int design_ic_visibility = 2131230977;
  public static final int design_ic_visibility_off = 2131230978;
  public static final int design_password_eye = 2131230979;
  public static final int design_snackbar_background = 2131230980;
  /**
   * Small steps follow: 2131230983, then 2131230985 after one skipped number, then 2131230986 and
   * 2131230987.
   */
  public static final int display_density_activity_background = 2131230983;
  public static final int dropdown_background = 2131230985;
  public static final int edit_text_error_line = 2131230986;
  public static final int empty_indicator = 2131230987;
  public static final int exercise_icon_white = 2131230991;
  /**
   * The jump from 2131230991 to 2131231078 is the widest in the table. The 86 numbers from
   * 2131230992 to 2131231077 have no field here.
   */
  public static final int fab_add = 2131231078;
  public static final int filled_indicator = 2131231081;
  public static final int gender_icon_female = 2131231090;
  public static final int gender_icon_male = 2131231091;
  public static final int gender_selection_container = 2131231092;
  /**
   * From here the values climb by one from 2131231093 to 2131231098, six fields in a row.
   */
  public static final int googleg_disabled_color_18 = 2131231093;
  public static final int googleg_standard_color_18 = 2131231094;
  public static final int gradient_button_ripple = 2131231095;
  public static final int gradient_transparent_left = 2131231096;
  public static final int gradient_transparent_right = 2131231097;
  public static final int i = 2131231098;
  /**
   * 2131231108 is followed by 2131231144, a skip of 35 numbers. The ic_ group that starts here
   * runs to ic_workouts_icon at 2131231499. It holds 124 fields across a span of 392 values, so
   * 268 numbers inside it are unassigned, far sparser than the top run.
   */
  public static final int ic_action_scan_qrcode = 2131231108;
  public static final int ic_activity_default = 2131231144;
  public static final int ic_activity_done = 2131231145;
  public static final int ic_activity_pro = 2131231147;
  public static final int ic_activity_still_default = 2131231148;
  public static final int ic_add_black_24dp = 2131231149;
  public static final int ic_arrow_back_white_24dp = 2131231156;
  public static final int ic_arrow_down = 2131231157;
  public static final int ic_arrow_drop_down_black_24dp = 2131231158;
  public static final int ic_arrow_up = 2131231163;
  public static final int ic_birthday = 2131231167;
  public static final int ic_cab_done_holo_dark = 2131231175;
  public static final int ic_calories = 2131231187;
  public static final int ic_calories_burned = 2131231188;
  public static final int ic_camera = 2131231189;
  public static final int ic_check = 2131231197;
  public static final int ic_checkmark_white = 2131231200;
  public static final int ic_chevron_right_black_24dp = 2131231201;
  public static final int ic_clear_white_24dp = 2131231205;
  public static final int ic_clock = 2131231206;
  public static final int ic_close_circle = 2131231210;
  public static final int ic_close_icon = 2131231211;
  public static final int ic_composition_icon = 2131231223;
  public static final int ic_connection_link = 2131231224;
  public static final int ic_delete_white_24dp = 2131231230;
  public static final int ic_diary_today = 2131231237;
  public static final int ic_done_outline_circle = 2131231240;
  public static final int ic_drag_handle = 2131231242;
  public static final int ic_empty_state_progress = 2131231250;
  public static final int ic_facebook = 2131231254;
  public static final int ic_female_icon_active = 2131231258;
  public static final int ic_female_icon_inactive = 2131231259;
  public static final int ic_female_symbol = 2131231260;
  public static final int ic_gesture_long_press = 2131231268;
  public static final int ic_gesture_swipe_left = 2131231269;
  public static final int ic_gesture_swipe_right = 2131231270;
  public static final int ic_google_fit = 2131231273;
  public static final int ic_group = 2131231276;
  public static final int ic_heart = 2131231281;
  public static final int ic_heart_black_24dp = 2131231282;
  public static final int ic_heart_outlined = 2131231283;
  public static final int ic_heart_rate = 2131231284;
  public static final int ic_heart_white_24dp = 2131231286;
  public static final int ic_height = 2131231287;
  public static final int ic_infinity_outline_circle_icon = 2131231295;
  public static final int ic_info_filled = 2131231296;
  public static final int ic_info_outline_white = 2131231298;
  /**
   * These three names take consecutive values 2131231300 to 2131231302. So a caller that needs one
   * of them for a numbered level has to map the number to a field itself, not add an offset,
   * unless it relies on this exact spacing.
   */
  public static final int ic_level_1 = 2131231300;
  public static final int ic_level_2 = 2131231301;
  public static final int ic_level_3 = 2131231302;
  public static final int ic_link_off_variant = 2131231305;
  public static final int ic_link_variant = 2131231306;
  public static final int ic_location_filled = 2131231310;
  public static final int ic_lock = 2131231312;
  public static final int ic_lock_black_24dp = 2131231313;
  public static final int ic_male_icon_active = 2131231319;
  public static final int ic_male_icon_inactive = 2131231320;
  public static final int ic_male_symbol = 2131231321;
  public static final int ic_menu_app_workouts_white = 2131231336;
  public static final int ic_menu_moreoverflow_mtrl_alpha_grey = 2131231338;
  public static final int ic_mindvibe = 2131231343;
  public static final int ic_minus_outline = 2131231345;
  public static final int ic_minutes_of_exercise = 2131231346;
  public static final int ic_mode_edit_black_24dp = 2131231347;
  public static final int ic_mode_edit_white_24dp = 2131231348;
  public static final int ic_mtrl_checked_circle = 2131231351;
  public static final int ic_mtrl_chip_checked_black = 2131231352;
  public static final int ic_mtrl_chip_checked_circle = 2131231353;
  public static final int ic_mtrl_chip_close_circle = 2131231354;
  public static final int ic_no = 2131231355;
  public static final int ic_no_content = 2131231357;
  public static final int ic_no_search_results = 2131231361;
  public static final int ic_note = 2131231362;
  public static final int ic_notify = 2131231366;
  public static final int ic_notify_msg = 2131231367;
  public static final int ic_notify_sync = 2131231368;
  public static final int ic_pause_outline_circle = 2131231374;
  public static final int ic_play = 2131231387;
  public static final int ic_play_arrow_white_24dp = 2131231388;
  public static final int ic_play_white = 2131231389;
  public static final int ic_plus = 2131231390;
  public static final int ic_plus_outline = 2131231391;
  public static final int ic_plus_rounded = 2131231392;
  public static final int ic_post_pencil = 2131231393;
  /**
   * This is the longest run inside the ic_ group: fourteen fields from 2131231397 to 2131231410,
   * each one apart.
   */
  public static final int ic_pro_activities_icon = 2131231397;
  public static final int ic_pro_arc = 2131231398;
  public static final int ic_pro_background = 2131231399;
  public static final int ic_pro_background_stars = 2131231400;
  public static final int ic_pro_banner = 2131231401;
  public static final int ic_pro_banner_stars = 2131231402;
  public static final int ic_pro_confirmation_background = 2131231403;
  public static final int ic_pro_custom_nutrition_icon = 2131231404;
  public static final int ic_pro_label = 2131231405;
  public static final int ic_pro_label_white = 2131231406;
  public static final int ic_pro_nutrition_plans_icon = 2131231407;
  public static final int ic_pro_salad_icon = 2131231408;
  public static final int ic_pro_tracking_icon = 2131231409;
  public static final int ic_pro_video_icon = 2131231410;
  public static final int ic_reorder = 2131231427;
  public static final int ic_rotate = 2131231430;
  public static final int ic_scale = 2131231431;
  public static final int ic_search_24dp = 2131231436;
  public static final int ic_search_white_24dp = 2131231437;
  public static final int ic_selectmode_white = 2131231438;
  public static final int ic_shooting_stars = 2131231442;
  /**
   * The three names here likewise sit on consecutive values, 2131231443 to 2131231445. The spacing
   * to the following field, 2131231446, is also one.
   */
  public static final int ic_skill_icon_1 = 2131231443;
  public static final int ic_skill_icon_2 = 2131231444;
  public static final int ic_skill_icon_3 = 2131231445;
  public static final int ic_skip_next = 2131231446;
  public static final int ic_sparkles = 2131231451;
  public static final int ic_star = 2131231452;
  public static final int ic_star_white = 2131231453;
  public static final int ic_steps = 2131231461;
  public static final int ic_stopwatch = 2131231462;
  public static final int ic_sync_white_24dp = 2131231470;
  public static final int ic_total_traveled = 2131231476;

  /**
   * 2131231480 follows 2131231476, so the three numbers 2131231477 to 2131231479 are unassigned.
   */
  public static final int ic_uncheck_white = 2131231480;
  public static final int ic_undone_outline_circle = 2131231481;
  public static final int ic_virtuagym_text = 2131231490;
  public static final int ic_warning_filled = 2131231491;
  public static final int ic_workout = 2131231494;
  public static final int ic_workout_blue = 2131231495;
  public static final int ic_workout_plans_icon = 2131231497;
  public static final int ic_workouts_icon = 2131231499;
  /**
   * Values thin out here: 2131231510, 2131231519, 2131231520, 2131231525 and 2131231528, with
   * skipped numbers between most of them.
   */
  public static final int img_pro = 2131231510;
  public static final int img_stopwatch = 2131231519;
  public static final int img_stopwatch_pointer = 2131231520;
  public static final int input_background = 2131231525;
  public static final int linked_activities_line = 2131231528;
  /**
   * A 41-value run starts at 2131231531 and goes through material_ic_menu_arrow_up_black_24dp at
   * 2131231571. Its first sixteen fields fill 2131231531 to 2131231546 and the next eighteen fill
   * 2131231547 to 2131231564.
   */
  public static final int man_back = 2131231531;
  public static final int man_back_arms_forearms = 2131231532;
  public static final int man_back_arms_triceps = 2131231533;
  public static final int man_back_back_lats = 2131231534;
  public static final int man_back_back_lower = 2131231535;
  public static final int man_back_back_upper = 2131231536;
  public static final int man_back_full_body = 2131231537;
  public static final int man_back_hand = 2131231538;
  public static final int man_back_legs_abductor = 2131231539;
  public static final int man_back_legs_calves = 2131231540;
  public static final int man_back_legs_glutes = 2131231541;
  public static final int man_back_legs_hamstrings = 2131231542;
  /**
   * The trailing underscore is part of the identifier, so every use must spell it exactly as
   * written here. The same holds for man_front_chest_ and man_front_neck_.
   */
  public static final int man_back_neck_ = 2131231543;
  public static final int man_back_outline = 2131231544;
  public static final int man_back_shoulders_deltoids = 2131231545;
  public static final int man_back_touch = 2131231546;
  public static final int man_front = 2131231547;
  public static final int man_front_abs_obliques = 2131231548;
  public static final int man_front_abs_straight = 2131231549;
  public static final int man_front_arms_biceps = 2131231550;
  public static final int man_front_arms_forearms = 2131231551;
  public static final int man_front_cardio = 2131231552;
  public static final int man_front_chest_ = 2131231553;
  public static final int man_front_full_body = 2131231554;
  public static final int man_front_hand = 2131231555;
  public static final int man_front_legs_abductor = 2131231556;
  public static final int man_front_legs_adductor = 2131231557;
  public static final int man_front_legs_calves = 2131231558;
  public static final int man_front_legs_quads = 2131231559;
  public static final int man_front_legs_shins = 2131231560;
  public static final int man_front_neck_ = 2131231561;
  public static final int man_front_outline = 2131231562;
  public static final int man_front_shoulders_deltoids = 2131231563;
  public static final int man_front_touch = 2131231564;
  public static final int material_ic_calendar_black_24dp = 2131231565;
  public static final int material_ic_clear_black_24dp = 2131231566;
  public static final int material_ic_edit_black_24dp = 2131231567;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231568;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231569;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231570;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231571;
  /**
   * The values resume at 2131231587, after fifteen skipped numbers, 2131231572 to 2131231586. They
   * then run one apart through 2131231608: 22 fields for 22 values.
   */
  public static final int mtrl_dialog_background = 2131231587;
  public static final int mtrl_dropdown_arrow = 2131231588;
  public static final int mtrl_ic_arrow_drop_down = 2131231589;
  public static final int mtrl_ic_arrow_drop_up = 2131231590;
  public static final int mtrl_ic_cancel = 2131231591;
  public static final int mtrl_ic_error = 2131231592;
  public static final int mtrl_popupmenu_background = 2131231593;
  public static final int mtrl_popupmenu_background_dark = 2131231594;
  public static final int mtrl_tabs_default_indicator = 2131231595;
  public static final int navigation_empty_icon = 2131231596;
  public static final int neo_health_devices = 2131231597;
  public static final int neo_health_go_detail = 2131231598;
  public static final int neo_health_go_thumb = 2131231599;
  public static final int neo_health_gradient = 2131231600;
  public static final int neo_health_logo = 2131231601;
  public static final int neo_health_one_detail = 2131231602;
  public static final int neo_health_one_thumb = 2131231603;
  public static final int neo_health_onyx_detail = 2131231604;
  public static final int neo_health_onyx_instruction = 2131231605;
  public static final int neo_health_onyx_thumb = 2131231606;
  public static final int neo_health_pulse_detail = 2131231607;
  public static final int neo_health_pulse_thumb = 2131231608;
  /**
   * 2131231610 and 2131231612 leave 2131231609 and 2131231611 unassigned. The run then goes to
   * 2131231617, skips 2131231618, and continues from 2131231619 to 2131231623.
   */
  public static final int notification_action_background = 2131231610;
  public static final int notification_bg = 2131231612;
  public static final int notification_bg_low = 2131231613;
  public static final int notification_bg_low_normal = 2131231614;
  public static final int notification_bg_low_pressed = 2131231615;
  public static final int notification_bg_normal = 2131231616;
  public static final int notification_bg_normal_pressed = 2131231617;
  public static final int notification_icon_background = 2131231619;
  public static final int notification_template_icon_bg = 2131231620;
  public static final int notification_template_icon_low_bg = 2131231621;
  public static final int notification_tile_bg = 2131231622;
  public static final int notify_panel_notification_icon_bg = 2131231623;
  /**
   * The value 2131231632 comes nine numbers after 2131231623. Five consecutive fields follow, then
   * 2131231638 and 2131231639 after one skipped number.
   */
  public static final int player_timeline_item_outline = 2131231632;
  public static final int player_timeline_item_outline_highlighted = 2131231633;
  public static final int pro_button_background = 2131231634;
  public static final int pro_button_most_popular = 2131231635;
  public static final int pro_card_background = 2131231636;
  public static final int pro_list_scroll_gradient = 2131231638;
  public static final int pro_pricing_gradient = 2131231639;
  /**
   * 2131231648 to 2131231651 run together. 2131231652 is skipped, and 2131231653 to 2131231658
   * follow in an unbroken line.
   */
  public static final int rectangle = 2131231648;
  public static final int rectangle_rounded_all = 2131231649;
  public static final int rectangle_rounded_end = 2131231650;
  public static final int rectangle_rounded_start = 2131231651;
  public static final int rounded_corners_layout = 2131231653;
  public static final int rounded_corners_layout_with_ripple = 2131231654;
  public static final int rounded_corners_pro_layout = 2131231655;
  public static final int rounded_corners_top = 2131231656;
  public static final int rounded_dash_line = 2131231657;
  public static final int set = 2131231658;
  /**
   * Only a few of the numbers between 2131231663 and 2131231679 are used: 2131231663, 2131231664,
   * 2131231670, 2131231674, 2131231678 and 2131231679.
   */
  public static final int slider_background = 2131231663;
  public static final int slider_sliding_element = 2131231664;
  public static final int stars = 2131231670;
  public static final int test_custom_background = 2131231674;
  public static final int tooltip_frame_dark = 2131231678;
  public static final int tooltip_frame_light = 2131231679;
  /**
   * These three fields take 2131231689 to 2131231691 consecutively.
   */
  public static final int white_circle = 2131231689;
  public static final int white_circle_padding = 2131231690;
  public static final int white_ring = 2131231691;
  public static final int workout_fallback_image = 2131231693;
  public static final int workout_item_overlay = 2131231694;
  /**
   * 2131231696 is the highest value in the table. Between 2131230751 and 2131231696 there are 946
   * numbers, of which 427 have a field, so 519 are unassigned. Integer.MAX_VALUE is 2147483647,
   * leaving 16251951 above this value for new constants that keep the ascending order without
   * overflowing int.
   */
  public static final int workout_view_pager_margin = 2131231696;
}
