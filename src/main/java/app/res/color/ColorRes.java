package app.res.color;

/**
 * Each field is an Android resource ID in the 0xPPTTEEEE layout: package byte, type byte, then a
 * 16-bit entry index. Every value here has package 0x7F and type 0x06, so they start at 0x7F060000
 * = 2131099648. Values must stay unique within the class, because lookups by ID cannot tell two
 * equal entries apart.
 */
public final class ColorRes {
    /**
     * This is the base of the range: 2131099648 = 0x7F060000, which is entry index 0. A field's
     * index is its value minus this base. For example, accent is 2131099672 - 2131099648 = 24
     * (0x18).
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    /**
     * IDs increase with the field's position in the alphabetical list. Gaps between neighbouring
     * values are allowed, so callers must not assume the next field's ID is this one plus 1.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    /**
     * Colored borderless button text.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    /**
     * Colored button text.
     */
    public static final int abc_btn_colored_text_material = 2131099651;
    /**
     * Highlight color.
     */
    public static final int abc_color_highlight_material = 2131099652;
    /**
     * Dark theme hint text.
     */
    public static final int abc_hint_foreground_material_dark = 2131099653;
    /**
     * Light theme hint text.
     */
    public static final int abc_hint_foreground_material_light = 2131099654;
    /**
     * Input method navigation guard.
     */
    public static final int abc_input_method_navigation_guard = 2131099655;
    /**
     * Primary text (Disabled).
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131099656;
    /**
     * Primary text (Disabled).
     */
    public static final int abc_primary_text_disable_only_material_light = 2131099657;
    /**
     * Primary text color for Dark theme.
     */
    public static final int abc_primary_text_material_dark = 2131099658;
    /**
     * Primary text color for Light theme.
     */
    public static final int abc_primary_text_material_light = 2131099659;
    /**
     * URL text.
     */
    public static final int abc_search_url_text = 2131099660;
    /**
     * URL text normal.
     */
    public static final int abc_search_url_text_normal = 2131099661;
    /**
     * URL text pressed.
     */
    public static final int abc_search_url_text_pressed = 2131099662;
    /**
     * URL text selected.
     */
    public static final int abc_search_url_text_selected = 2131099663;
    /**
     * Secondary text color for Dark theme.
     */
    public static final int abc_secondary_text_material_dark = 2131099664;
    /**
     * Secondary text color for Light theme.
     */
    public static final int abc_secondary_text_material_light = 2131099665;
    /**
     * Checkable button tint.
     */
    public static final int abc_tint_btn_checkable = 2131099666;
    /**
     * Default tint.
     */
    public static final int abc_tint_default = 2131099667;
    /**
     * EditText tint.
     */
    public static final int abc_tint_edittext = 2131099668;
    /**
     * Seek thumb tint.
     */
    public static final int abc_tint_seek_thumb = 2131099669;
    /**
     * Spinner tint.
     */
    public static final int abc_tint_spinner = 2131099670;
    /**
     * Switch track tint.
     */
    public static final int abc_tint_switch_track = 2131099671;
    /**
     * Accent color.
     */
    public static final int accent;
    /**
     * Accent color Dark theme.
     */
    public static final int accent_material_dark = 2131099673;
    /**
     * Accent color Light theme.
     */
    public static final int accent_material_light = 2131099674;
    /**
     * Input hint color for access screens.
     */
    public static final int access_input_hint = 2131099675;
    /**
     * Background for access screens.
     */
    public static final int access_screen_background = 2131099676;
    /**
     * Background for app settings screen.
     */
    public static final int appsettings_screen_bg = 2131099681;
    /**
     * Title color for app settings screen.
     */
    public static final int appsettings_title = 2131099682;
    /**
     * Standard floating background Dark theme.
     */
    public static final int background_floating_material_dark = 2131099688;
    /**
     * Standard floating background Light theme.
     */
    public static final int background_floating_material_light = 2131099689;
    /**
     * Standard background Dark theme.
     */
    public static final int background_material_dark = 2131099690;
    /**
     * Standard background Light theme.
     */
    public static final int background_material_light = 2131099691;
    /**
     * Basic color.
     */
    public static final int basic = 2131099692;
    /**
     * Action Bar background color.
     */
    public static final int bg_action_bar;
    /**
     * Action mode background.
     */
    public static final int bg_action_mode = 2131099695;
    /**
     * Primary screen background color.
     */
    public static final int bg_screen_primary = 2131099697;
    /**
     * Secondary screen background color.
     */
    public static final int bg_screen_secondary = 2131099698;
    /**
     * Status Bar background color.
     */
    public static final int bg_status_bar;
    /**
     * Status Bar background color for clubs.
     */
    public static final int bg_status_bar_clubs;
    /**
     * Blue color.
     */
    public static final int blue = 2131099702;
    /**
     * Bright foreground disabled Dark theme.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099707;
    /**
     * Bright foreground disabled Light theme.
     */
    public static final int bright_foreground_disabled_material_light = 2131099708;
    /**
     * Inverse bright foreground Dark theme.
     */
    public static final int bright_foreground_inverse_material_dark = 2131099709;
    /**
     * Inverse bright foreground Light theme.
     */
    public static final int bright_foreground_inverse_material_light = 2131099710;
    /**
     * Bright foreground Dark theme.
     */
    public static final int bright_foreground_material_dark = 2131099711;
    /**
     * Bright foreground Light theme.
     */
    public static final int bright_foreground_material_light = 2131099712;
    /**
     * Browser actions background grey.
     */
    public static final int browser_actions_bg_grey = 2131099713;
    /**
     * Divider color in browser actions.
     */
    public static final int browser_actions_divider_color = 2131099714;
    /**
     * Browser actions text color.
     */
    public static final int browser_actions_text_color = 2131099715;
    /**
     * Browser actions title text color.
     */
    public static final int browser_actions_title_color = 2131099716;
    /**
     * Background for disabled Buttons.
     */
    public static final int button_background_disabled;
    /**
     * Button default Dark theme.
     */
    public static final int button_material_dark = 2131099719;
    /**
     * Button default Light theme.
     */
    public static final int button_material_light = 2131099720;
    /**
     * Disabled button text color.
     */
    public static final int button_text_disabled;
    /**
     * Enabled button text color.
     */
    public static final int button_text_enabled = 2131099722;
    /**
     * Selected button text color.
     */
    public static final int button_text_selected = 2131099723;
    /**
     * CardView Dark theme background.
     */
    public static final int cardview_dark_background = 2131099733;
    /**
     * CardView Light theme background.
     */
    public static final int cardview_light_background = 2131099734;
    /**
     * CardView shadow end color.
     */
    public static final int cardview_shadow_end_color = 2131099735;
    /**
     * CardView shadow start color.
     */
    public static final int cardview_shadow_start_color = 2131099736;
    /**
     * CheckBox Themeable attribute.
     */
    public static final int checkbox_themeable_attribute_color = 2131099739;
    /**
     * Background color for selected views.
     */
    public static final int color_background_selected = 2131099750;
    /**
     * Notes card color.
     */
    public static final int color_card_note = 2131099751;
    /**
     * Notes background color.
     */
    public static final int color_notes_background = 2131099752;
    /**
     * Facebook blue.
     */
    public static final int com_facebook_blue = 2131099753;
    /**
     * Facebook button background.
     */
    public static final int com_facebook_button_background_color = 2131099754;
    /**
     * Facebook button background (disabled).
     */
    public static final int com_facebook_button_background_color_disabled = 2131099755;
    /**
     * Facebook button background pressed.
     */
    public static final int com_facebook_button_background_color_pressed = 2131099756;
    /**
     * Facebook button text color.
     */
    public static final int com_facebook_button_text_color = 2131099757;
    /**
     * Facebook device auth text.
     */
    public static final int com_facebook_device_auth_text = 2131099758;
    /**
     * Facebook likebox count border color.
     */
    public static final int com_facebook_likeboxcountview_border_color = 2131099759;
    /**
     * Facebook likebox count text color.
     */
    public static final int com_facebook_likeboxcountview_text_color = 2131099760;
    /**
     * Facebook likeview text color.
     */
    public static final int com_facebook_likeview_text_color = 2131099761;
    /**
     * Facebook primary button disabled text color.
     */
    public static final int com_facebook_primary_button_disabled_text_color = 2131099762;
    /**
     * Facebook primary button pressed text color.
     */
    public static final int com_facebook_primary_button_pressed_text_color = 2131099763;
    /**
     * Facebook primary button text color.
     */
    public static final int com_facebook_primary_button_text_color = 2131099764;
    /**
     * Smart Login code color.
     */
    public static final int com_smart_login_code = 2131099765;
    /**
     * Google Sign In button dark theme text.
     */
    public static final int common_google_signin_btn_text_dark = 2131099767;
    /**
     * Google Sign In button dark theme text (default).
     */
    public static final int common_google_signin_btn_text_dark_default = 2131099768;
    /**
     * Google Sign In button dark theme text (disabled).
     */
    public static final int common_google_signin_btn_text_dark_disabled = 2131099769;
    /**
     * Google Sign In button dark theme text (focused).
     */
    public static final int common_google_signin_btn_text_dark_focused = 2131099770;
    /**
     * Google Sign In button dark theme text (pressed).
     */
    public static final int common_google_signin_btn_text_dark_pressed = 2131099771;
    /**
     * Google Sign In button light theme text.
     */
    public static final int common_google_signin_btn_text_light = 2131099772;
    /**
     * Google Sign In button light theme text (default).
     */
    public static final int common_google_signin_btn_text_light_default = 2131099773;
    /**
     * Google Sign In button light theme text (disabled).
     */
    public static final int common_google_signin_btn_text_light_disabled = 2131099774;
    /**
     * Google Sign In button light theme text (focused).
     */
    public static final int common_google_signin_btn_text_light_focused = 2131099775;
    /**
     * Google Sign In button light theme text (pressed).
     */
    public static final int common_google_signin_btn_text_light_pressed = 2131099776;
    /**
     * Google Sign In button tint.
     */
    public static final int common_google_signin_btn_tint = 2131099777;
    /**
     * Day light grey.
     */
    public static final int day_light_grey;
    /**
     * Bottom Navigation shadow (Design library).
     */
    public static final int design_bottom_navigation_shadow_color = 2131099791;
    /**
     * Box stroke color (Design library).
     */
    public static final int design_box_stroke_color = 2131099792;
    /**
     * Dark theme background (Design library).
     */
    public static final int design_dark_default_color_background = 2131099793;
    /**
     * Default Dark theme error color (Design library).
     */
    public static final int design_dark_default_color_error = 2131099794;
    /**
     * Dark theme on background color (Design library).
     */
    public static final int design_dark_default_color_on_background = 2131099795;
    /**
     * On Dark theme error color (Design library).
     */
    public static final int design_dark_default_color_on_error = 2131099796;
    /**
     * On Dark theme primary color (Design library).
     */
    public static final int design_dark_default_color_on_primary = 2131099797;
    /**
     * On Dark theme secondary color (Design library).
     */
    public static final int design_dark_default_color_on_secondary = 2131099798;
    /**
     * On Dark theme surface color (Design library).
     */
    public static final int design_dark_default_color_on_surface = 2131099799;
    /**
     * Dark theme primary color (Design library).
     */
    public static final int design_dark_default_color_primary = 2131099800;
    /**
     * Dark theme primary Dark color (Design library).
     */
    public static final int design_dark_default_color_primary_dark = 2131099801;
    /**
     * Dark theme primary variant color (Design library).
     */
    public static final int design_dark_default_color_primary_variant = 2131099802;
    /**
     * Dark theme secondary color (Design library).
     */
    public static final int design_dark_default_color_secondary = 2131099803;
    /**
     * Dark theme secondary variant color (Design library).
     */
    public static final int design_dark_default_color_secondary_variant = 2131099804;
    /**
     * Dark theme surface color (Design library).
     */
    public static final int design_dark_default_color_surface = 2131099805;
    /**
     * Default theme background color (Design library).
     */
    public static final int design_default_color_background = 2131099806;
    /**
     * Default theme error color (Design library).
     */
    public static final int design_default_color_error = 2131099807;
    /**
     * Default theme on background color (Design library).
     */
    public static final int design_default_color_on_background = 2131099808;
    /**
     * Default theme on error color (Design library).
     */
    public static final int design_default_color_on_error = 2131099809;
    /**
     * Default theme on primary color (Design library).
     */
    public static final int design_default_color_on_primary = 2131099810;
    /**
     * Default theme on secondary color (Design library).
     */
    public static final int design_default_color_on_secondary = 2131099811;
    /**
     * Default theme on surface color (Design library).
     */
    public static final int design_default_color_on_surface = 2131099812;
    /**
     * Default theme primary color (Design library).
     */
    public static final int design_default_color_primary = 2131099813;
    /**
     * Default theme primary Dark (Design library).
     */
    public static final int design_default_color_primary_dark = 2131099814;
    /**
     * Default theme primary variant color (Design library).
     */
    public static final int design_default_color_primary_variant = 2131099815;
    /**
     * Default theme secondary color (Design library).
     */
    public static final int design_default_color_secondary = 2131099816;
    /**
     * Default theme secondary variant color (Design library).
     */
    public static final int design_default_color_secondary_variant = 2131099817;
    /**
     * Default theme surface color (Design library).
     */
    public static final int design_default_color_surface = 2131099818;
    /**
     * Error color (Design library).
     */
    public static final int design_error = 2131099819;
    /**
     * FAB end color (Design library).
     */
    public static final int design_fab_shadow_end_color = 2131099820;
    /**
     * FAB mid color (Design library).
     */
    public static final int design_fab_shadow_mid_color = 2131099821;
    /**
     * FAB start color (Design library).
     */
    public static final int design_fab_shadow_start_color = 2131099822;
    /**
     * FAB stroke end inner color (Design library).
     */
    public static final int design_fab_stroke_end_inner_color = 2131099823;
    /**
     * FAB stroke end outer color (Design library).
     */
    public static final int design_fab_stroke_end_outer_color = 2131099824;
    /**
     * FAB stroke top inner color (Design library).
     */
    public static final int design_fab_stroke_top_inner_color = 2131099825;
    /**
     * FAB stroke top outer color (Design library).
     */
    public static final int design_fab_stroke_top_outer_color = 2131099826;
    /**
     * Icon tint (Design library).
     */
    public static final int design_icon_tint = 2131099827;
    /**
     * Snackbar background color (Design library).
     */
    public static final int design_snackbar_background_color = 2131099828;
    /**
     * Dialog background color.
     */
    public static final int dialog_background = 2131099829;
    /**
     * Disabled foreground Dark theme.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099830;
    /**
     * Disabled foreground Light theme.
     */
    public static final int dim_foreground_disabled_material_light = 2131099831;
    /**
     * Dim foreground Dark theme.
     */
    public static final int dim_foreground_material_dark = 2131099832;
    /**
     * Dim foreground Light theme.
     */
    public static final int dim_foreground_material_light = 2131099833;
    /**
     * Divider color.
     */
    public static final int divider;
    /**
     * EditText background.
     */
    public static final int edit_text_bg = 2131099835;
    /**
     * EditText border.
     */
    public static final int edit_text_border = 2131099836;
    /**
     * EditText foreground.
     */
    public static final int edittext_fg = 2131099838;
    /**
     * Empty state dash color.
     */
    public static final int empty_state_dash_color = 2131099839;
    /**
     * Error color Dark theme.
     */
    public static final int error_color_material_dark = 2131099840;
    /**
     * Error color Light theme.
     */
    public static final int error_color_material_light = 2131099841;
    /**
     * Primary error color.
     */
    public static final int error_primary = 2131099842;
    /**
     * Action mode text color.
     */
    public static final int fg_action_mode = 2131099867;
    /**
     * Disabled text color.
     */
    public static final int fg_text_disabled = 2131099868;
    /**
     * Primary text color.
     */
    public static final int fg_text_primary;
    /**
     * Primary error text color.
     */
    public static final int fg_text_primary_error = 2131099870;
    /**
     * Primary pressed text color.
     */
    public static final int fg_text_primary_pressed = 2131099871;
    /**
     * Secondary text color.
     */
    public static final int fg_text_secondary;
    /**
     * Secondary error text color.
     */
    public static final int fg_text_secondary_error = 2131099873;
    /**
     * Tertiary text color.
     */
    public static final int fg_text_tertiary;
    /**
     * Foreground material dark.
     */
    public static final int foreground_material_dark = 2131099878;
    /**
     * Foreground material light.
     */
    public static final int foreground_material_light = 2131099879;
    /**
     * Text highlight color Dark.
     */
    public static final int highlighted_text_material_dark = 2131099889;
    /**
     * Text highlight color Light.
     */
    public static final int highlighted_text_material_light = 2131099890;
    /**
     * History bar.
     */
    public static final int history_bar = 2131099891;
    /**
     * Inactive color.
     */
    public static final int inactive = 2131099894;
    /**
     * Info color.
     */
    public static final int info_color = 2131099896;
    /**
     * Material Blue Grey 800.
     */
    public static final int material_blue_grey_800 = 2131099900;
    /**
     * Material Blue Grey 900.
     */
    public static final int material_blue_grey_900 = 2131099901;
    /**
     * Material Blue Grey 950.
     */
    public static final int material_blue_grey_950 = 2131099902;
    /**
     * Material Deep Teal 200.
     */
    public static final int material_deep_teal_200 = 2131099903;
    /**
     * Material Deep Teal 500.
     */
    public static final int material_deep_teal_500 = 2131099904;
    /**
     * Material grey 100.
     */
    public static final int material_grey_100 = 2131099905;
    /**
     * Material grey 300.
     */
    public static final int material_grey_300 = 2131099906;
    /**
     * Material grey 50.
     */
    public static final int material_grey_50 = 2131099907;
    /**
     * Material grey 600.
     */
    public static final int material_grey_600 = 2131099908;
    /**
     * Material grey 800.
     */
    public static final int material_grey_800 = 2131099909;
    /**
     * Material grey 850.
     */
    public static final int material_grey_850 = 2131099910;
    /**
     * Material grey 900.
     */
    public static final int material_grey_900 = 2131099911;
    /**
     * The unannotated material_on_* entries take the consecutive indices 264 to 273 (2131099912 to
     * 2131099921). They keep the same 0x7F06 prefix as the rest of the class.
     */
    public static final int material_on_background_disabled = 2131099912;
    /**
     * A compile-time constant like this is copied into every class that reads it. Changing the
     * number here therefore has no effect on those classes until they are recompiled too.
     */
    public static final int material_on_background_emphasis_high_type = 2131099913;
    /**
     * A literal initializer makes the field usable as a switch case label. Fields that get their
     * value in the static block cannot be used that way.
     */
    public static final int material_on_background_emphasis_medium = 2131099914;
    /**
     * This is the same constant-inlining rule as the fields above: callers hold a copy of
     * 2131099915, not a reference to this field.
     */
    public static final int material_on_primary_disabled = 2131099915;
    /**
     * Index 2131099916 - 2131099648 = 268 (0x10C).
     */
    public static final int material_on_primary_emphasis_high_type = 2131099916;
    /**
     * Index 2131099917 - 2131099648 = 269 (0x10D).
     */
    public static final int material_on_primary_emphasis_medium = 2131099917;
    /**
     * Index 2131099918 - 2131099648 = 270 (0x10E).
     */
    public static final int material_on_surface_disabled = 2131099918;
    /**
     * Index 2131099919 - 2131099648 = 271 (0x10F).
     */
    public static final int material_on_surface_emphasis_high_type = 2131099919;
    /**
     * Index 2131099920 - 2131099648 = 272 (0x110).
     */
    public static final int material_on_surface_emphasis_medium = 2131099920;
    /**
     * Index 2131099921 - 2131099648 = 273 (0x111). The slider entries continue straight on from
     * 274.
     */
    public static final int material_on_surface_stroke = 2131099921;
    /**
     * Material Design Slider active tick marks.
     */
    public static final int material_slider_active_tick_marks_color = 2131099922;
    /**
     * Material Design Slider active track.
     */
    public static final int material_slider_active_track_color = 2131099923;
    /**
     * Material Design Slider halo.
     */
    public static final int material_slider_halo_color = 2131099924;
    /**
     * Material Design Slider inactive tick marks.
     */
    public static final int material_slider_inactive_tick_marks_color = 2131099925;
    /**
     * Material Design Slider inactive track.
     */
    public static final int material_slider_inactive_track_color = 2131099926;
    /**
     * Material Design Slider thumb.
     */
    public static final int material_slider_thumb_color = 2131099927;
    /**
     * Medium grey.
     */
    public static final int medium_grey;
    /**
     * Bottom navigation colored item tint.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099954;
    /**
     * Bottom navigation colored ripple color.
     */
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099955;
    /**
     * Bottom navigation item tint.
     */
    public static final int mtrl_bottom_nav_item_tint = 2131099956;
    /**
     * Bottom navigation ripple color.
     */
    public static final int mtrl_bottom_nav_ripple_color = 2131099957;
    /**
     * MaterialButton background.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099958;
    /**
     * MaterialButton ripple.
     */
    public static final int mtrl_btn_ripple_color = 2131099959;
    /**
     * MaterialButton stroke.
     */
    public static final int mtrl_btn_stroke_color_selector = 2131099960;
    /**
     * MaterialButton Text button bg color.
     */
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099961;
    /**
     * MaterialButton Text button ripple color.
     */
    public static final int mtrl_btn_text_btn_ripple_color = 2131099962;
    /**
     * MaterialButton Text disabled color.
     */
    public static final int mtrl_btn_text_color_disabled = 2131099963;
    /**
     * MaterialButton Text color.
     */
    public static final int mtrl_btn_text_color_selector = 2131099964;
    /**
     * MaterialButton transparent background.
     */
    public static final int mtrl_btn_transparent_bg_color = 2131099965;
    /**
     * Material calendar item border.
     */
    public static final int mtrl_calendar_item_stroke_color = 2131099966;
    /**
     * Material calendar selected range.
     */
    public static final int mtrl_calendar_selected_range = 2131099967;
    /**
     * CardView Foreground (Material).
     */
    public static final int mtrl_card_view_foreground = 2131099968;
    /**
     * CardView Ripple (Material).
     */
    public static final int mtrl_card_view_ripple = 2131099969;
    /**
     * MaterialChip background.
     */
    public static final int mtrl_chip_background_color = 2131099970;
    /**
     * MaterialChip close icon tint.
     */
    public static final int mtrl_chip_close_icon_tint = 2131099971;
    /**
     * MaterialChip ripple.
     */
    public static final int mtrl_chip_ripple_color = 2131099972;
    /**
     * MaterialChip surface.
     */
    public static final int mtrl_chip_surface_color = 2131099973;
    /**
     * MaterialChip text.
     */
    public static final int mtrl_chip_text_color = 2131099974;
    /**
     * MaterialChoiceChip background.
     */
    public static final int mtrl_choice_chip_background_color = 2131099975;
    /**
     * MaterialChoiceChip ripple.
     */
    public static final int mtrl_choice_chip_ripple_color = 2131099976;
    /**
     * MaterialChoiceChip text.
     */
    public static final int mtrl_choice_chip_text_color = 2131099977;
    /**
     * Material design error.
     */
    public static final int mtrl_error = 2131099978;
    /**
     * FloatingActionButton bg color selector.
     */
    public static final int mtrl_fab_bg_color_selector = 2131099979;
    /**
     * FloatingActionButton fg color selector.
     */
    public static final int mtrl_fab_icon_text_color_selector = 2131099980;
    /**
     * FloatingActionButton ripple color.
     */
    public static final int mtrl_fab_ripple_color = 2131099981;
    /**
     * Filled box background.
     */
    public static final int mtrl_filled_background_color = 2131099982;
    /**
     * Filled box icon tint.
     */
    public static final int mtrl_filled_icon_tint = 2131099983;
    /**
     * Filled box stroke.
     */
    public static final int mtrl_filled_stroke_color = 2131099984;
    /**
     * Indicator text color.
     */
    public static final int mtrl_indicator_text_color = 2131099985;
    /**
     * NavigationView item background.
     */
    public static final int mtrl_navigation_item_background_color = 2131099986;
    /**
     * NavigationView item icon tint.
     */
    public static final int mtrl_navigation_item_icon_tint = 2131099987;
    /**
     * NavigationView item text.
     */
    public static final int mtrl_navigation_item_text_color = 2131099988;
    /**
     * Text button text color on primary.
     */
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099989;
    /**
     * Outlined icon tint.
     */
    public static final int mtrl_outlined_icon_tint = 2131099990;
    /**
     * Outlined stroke.
     */
    public static final int mtrl_outlined_stroke_color = 2131099991;
    /**
     * Popup overlay color.
     */
    public static final int mtrl_popupmenu_overlay_color = 2131099992;
    /**
     * Material Design scrim.
     */
    public static final int mtrl_scrim_color = 2131099993;
    /**
     * Tab layout colored ripple color.
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131099994;
    /**
     * Icon color in Tab layouts.
     */
    public static final int mtrl_tabs_icon_color_selector = 2131099995;
    /**
     * Colored icon color.
     */
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099996;
    /**
     * Legacy Tab layout text.
     */
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099997;
    /**
     * Tab layout ripple color.
     */
    public static final int mtrl_tabs_ripple_color = 2131099998;
    /**
     * Text button text.
     */
    public static final int mtrl_text_btn_text_color_selector = 2131099999;
    /**
     * Text input box stroke (default).
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131100000;
    /**
     * Disabled text input color.
     */
    public static final int mtrl_textinput_disabled_color = 2131100001;
    /**
     * Text input filled box background.
     */
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100002;
    /**
     * Text input box stroke (focused).
     */
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100003;
    /**
     * Text input box stroke (hovered).
     */
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100004;
    /**
     * Background color on MuscleGroup picker.
     */
    public static final int musclegroup_picker_bg = 2131100006;
    /**
     * Dark navigation transparency.
     */
    public static final int navigation_transparency_dark;
    /**
     * Light navigation transparency.
     */
    public static final int navigation_transparency_light;
    /**
     * NavigationBar transparent.
     */
    public static final int navigation_transparent = 2131100010;
    /**
     * Notification action color filter.
     */
    public static final int notification_action_color_filter = 2131100011;
    /**
     * Notification icon background color.
     */
    public static final int notification_icon_bg_color = 2131100012;
    /**
     * Notification background color.
     */
    public static final int notification_material_background_media_default_color = 2131100013;
    /**
     * Off-white.
     */
    public static final int off_white;
    /**
     * Option toggle label.
     */
    public static final int option_toggle_label = 2131100015;
    /**
     * Percentages background.
     */
    public static final int percentages_bg = 2131100019;
    /**
     * Primary dark color Dark theme.
     */
    public static final int primary_dark_material_dark = 2131100020;
    /**
     * Primary dark color Light theme.
     */
    public static final int primary_dark_material_light;
    /**
     * Default primary color Dark theme.
     */
    public static final int primary_material_dark = 2131100022;
    /**
     * Default primary color Light theme.
     */
    public static final int primary_material_light = 2131100023;
    /**
     * Primary text color Dark theme.
     */
    public static final int primary_text_default_material_dark = 2131100024;
    /**
     * Primary text color Light theme.
     */
    public static final int primary_text_default_material_light = 2131100025;
    /**
     * Disabled primary text Dark theme.
     */
    public static final int primary_text_disabled_material_dark = 2131100026;
    /**
     * Disabled primary text Light theme.
     */
    public static final int primary_text_disabled_material_light = 2131100027;
    /**
     * Background color for pro sections.
     */
    public static final int pro_bg = 2131100028;
    /**
     * Dark background color for pro sections.
     */
    public static final int pro_bg_dark = 2131100029;
    /**
     * Left gradient color for pro buttons.
     */
    public static final int pro_button_gradient_left = 2131100030;
    /**
     * Right gradient color for pro buttons.
     */
    public static final int pro_button_gradient_right = 2131100031;
    /**
     * Card background color for pro sections.
     */
    public static final int pro_card = 2131100032;
    /**
     * Pro gradient end color.
     */
    public static final int pro_gradient_end = 2131100033;
    /**
     * Pro gradient start color.
     */
    public static final int pro_gradient_start = 2131100034;
    /**
     * Headline color for pro sections.
     */
    public static final int pro_headline = 2131100035;
    /**
     * Pink accent for pro sections.
     */
    public static final int pro_pink = 2131100036;
    /**
     * Primary color for the pro theme.
     */
    public static final int pro_primary = 2131100037;
    /**
     * Secondary color for the pro theme.
     */
    public static final int pro_secondary = 2131100038;
    /**
     * Yellow accent for pro sections.
     */
    public static final int pro_yellow = 2131100039;
    /**
     * RadioButton Themeable attribute.
     */
    public static final int radiobutton_themeable_attribute_color = 2131100041;
    /**
     * Light grey ripple color.
     */
    public static final int ripple_light_grey = 2131100043;
    /**
     * Default ripple color Dark theme.
     */
    public static final int ripple_material_dark = 2131100044;
    /**
     * Default ripple color Light theme.
     */
    public static final int ripple_material_light = 2131100045;
    /**
     * Gray screen background color.
     */
    public static final int screen_gray_bg = 2131100046;
    /**
     * SearchBar background color.
     */
    public static final int search_bar_background = 2131100047;
    /**
     * SearchBar hint color.
     */
    public static final int search_bar_hint = 2131100048;
    /**
     * Secondary grey color.
     */
    public static final int secondary_grey = 2131100049;
    /**
     * Secondary text default Dark theme.
     */
    public static final int secondary_text_default_material_dark = 2131100050;
    /**
     * Secondary text default Light theme.
     */
    public static final int secondary_text_default_material_light = 2131100051;
    /**
     * Secondary text disabled Dark theme.
     */
    public static final int secondary_text_disabled_material_dark = 2131100052;
    /**
     * Secondary text disabled Light theme.
     */
    public static final int secondary_text_disabled_material_light = 2131100053;
    /**
     * Selected primary color.
     */
    public static final int selected_color_primary = 2131100054;
    /**
     * Status bar color.
     */
    public static final int statusBarColor;
    /**
     * Switch thumb disabled Dark theme.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100056;
    /**
     * Switch thumb disabled Light theme.
     */
    public static final int switch_thumb_disabled_material_light = 2131100057;
    /**
     * Switch thumb Dark theme.
     */
    public static final int switch_thumb_material_dark = 2131100058;
    /**
     * Switch thumb Light theme.
     */
    public static final int switch_thumb_material_light = 2131100059;
    /**
     * Switch thumb normal Dark theme.
     */
    public static final int switch_thumb_normal_material_dark = 2131100060;
    /**
     * Switch thumb normal Light theme.
     */
    public static final int switch_thumb_normal_material_light = 2131100061;
    /**
     * Tab indicator.
     */
    public static final int tab_indicator = 2131100062;
    /**
     * Tab text.
     */
    public static final int tab_text_color = 2131100063;
    /**
     * Tab text (selected).
     */
    public static final int tab_text_color_selected = 2131100064;
    /**
     * Test calendar day.
     */
    public static final int test_mtrl_calendar_day = 2131100065;
    /**
     * Test calendar day selected.
     */
    public static final int test_mtrl_calendar_day_selected = 2131100066;
    /**
     * Tooltip Dark theme background.
     */
    public static final int tooltip_background_dark = 2131100070;
    /**
     * Tooltip Light theme background.
     */
    public static final int tooltip_background_light = 2131100071;
    /**
     * Totals value text.
     */
    public static final int totals_value_text = 2131100072;
    /**
     * This field is blank final. Java requires exactly one assignment in the static initializer
     * below, and removing that assignment there is a compile error. Until the class is
     * initialized, code can only reach it through a field read, never as an inlined literal.
     */
    public static final int transparent;
    /**
     * White.
     */
    public static final int white;
    /**
     * White with half alpha.
     */
    public static final int white_half_alpha = 2131100086;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // The assignments below run once, when ColorRes is first initialized. Reading any of these
        // fields from another class triggers that initialization. Because the values are not
        // constants, such reads fetch the current number at run time instead of a copy baked in at
        // compile time.
        accent = 2131099672;
        // Index 2131099694 - 2131099648 = 46 (0x2E). It must stay distinct from bg_action_mode
        // (47) and the other IDs.
        bg_action_bar = 2131099694;
        // Index 2131099699 - 2131099648 = 51 (0x33).
        bg_status_bar = 2131099699;
        // Index 2131099700 - 2131099648 = 52. It sits right after bg_status_bar, matching the
        // alphabetical order of the fields.
        bg_status_bar_clubs = 2131099700;
        // Index 2131099717 - 2131099648 = 69 (0x45).
        button_background_disabled = 2131099717;
        // Index 2131099721 - 2131099648 = 73. It sits between button_material_light (72) and
        // button_text_enabled (74).
        button_text_disabled = 2131099721;
        // Index 2131099781 - 2131099648 = 133 (0x85).
        day_light_grey = 2131099781;
        // Index 2131099834 - 2131099648 = 186. It sits between dim_foreground_material_light (185)
        // and edit_text_bg (187).
        divider = 2131099834;
        // Index 2131099869 - 2131099648 = 221, between fg_text_disabled (220) and
        // fg_text_primary_error (222).
        fg_text_primary = 2131099869;
        // Index 2131099872 - 2131099648 = 224, between fg_text_primary_pressed (223) and
        // fg_text_secondary_error (225).
        fg_text_secondary = 2131099872;
        // Index 2131099874 - 2131099648 = 226 (0xE2).
        fg_text_tertiary = 2131099874;
        // Index 2131099928 - 2131099648 = 280. It follows material_slider_thumb_color (279).
        medium_grey = 2131099928;
        // Index 2131100008 - 2131099648 = 360 (0x168).
        navigation_transparency_dark = 2131100008;
        // Index 2131100009 - 2131099648 = 361. It comes directly after the dark variant and before
        // navigation_transparent (362).
        navigation_transparency_light = 2131100009;
        // Index 2131100014 - 2131099648 = 366, between
        // notification_material_background_media_default_color (365) and option_toggle_label
        // (367).
        off_white = 2131100014;
        // Index 2131100021 - 2131099648 = 373. It sits between primary_dark_material_dark (372)
        // and primary_material_dark (374).
        primary_dark_material_light = 2131100021;
        // Index 2131100055 - 2131099648 = 407, between selected_color_primary (406) and the switch
        // entries (408 onward).
        statusBarColor = 2131100055;
        // Index 2131100073 - 2131099648 = 425 (0x1A9).
        transparent = 2131100073;
        // Index 2131100085 - 2131099648 = 437. It is one below white_half_alpha (438), which is
        // assigned inline.
        white = 2131100085;
    }
}
