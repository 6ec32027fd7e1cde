/*
 * Maps each app screen to the lowercase string reported when it is shown.
 * AnalyticsTracker.trackScreen reads getScreenName, stores it under the screen_name parameter and
 * sends it as the single SCREEN_EVENT action. This string is therefore the only thing that tells
 * screens apart in the data, and the constant's Java name is never sent.
 */
package app.analytics.events;

/**
 * Values are grouped by prefix, such as intake_, home_, coach_ and app_settings_, but not
 * strictly, and several constants report a prefix other than their group comment suggests. Check
 * the string, not the name, before building reports on it.
 */
public enum ScreenName {
    // Onboarding Screens
    CMA_SIGNUP_CONNECT("signup_custom_start"),
    /**
     * Reports signup_custom_connect, sharing the signup_ prefix with CMA_SIGNUP_CONNECT even
     * though the constant names a login.
     */
    CMA_LOGIN_CONNECT("signup_custom_connect"),

    // Login/Signup
    CMA_ACCESS("login_cma"),
    COACH_ACCESS("login_coach"),
    FITNESS_ACCESS("login_fitness"),

    //Fitness member onboarding
    FITNESS_ONBOARDING_COACH_SELECT("intake_select_coach"),
    /**
     * Fitness onboarding, coach onboarding and the INTAKE_ constants all report intake_ values, so
     * the prefix alone does not tell which flow a screen belongs to.
     */
    FITNESS_ONBOARDING_PERSONAL_INFO("intake_personal_info"),
    FITNESS_ONBOARDING_BECOME_PRO("intake_become_pro"),

    // HOME SCREENS
    HOME_CHS("home_chs"),
    HOME_MY_PLAN("home_my_plan"),
    HOME_COMMUNITY("home_community"),
    HOME_ME("home_me"),

    //explore
    HOME_EXPLORE("home_explore"),

    // NOTIFICATION CENTER
    NOTIFICATION_CENTER("notification_center"),

    // Habits overview
    HABITS_OVERVIEW("habits_overview"),
    HABITS_SETTINGS("habits_settings"),
    /**
     * Reports habit_type_personalize without the habits_ prefix its two neighbours use, so a
     * filter on habits_ misses it.
     */
    HABITS_SETTINGS_DETAIL("habit_type_personalize"),

    // Diary overview
    DIARY_OVERVIEW("diary"),
    TRAINING_DETAILS("diary_training_detail"),
    TRAINING_DETAILS_ONBOARDING("diary_training_introduction"),
    /**
     * Reports training_summary with no diary_ prefix, unlike the other diary screens.
     */
    TRAINING_SUMMARY("training_summary"),
    DIARY_MONTH_CALENDAR("diary_month_calendar"),

    //workout
    WORKOUT_OVERVIEW("workout_library"),
    WORKOUT_SEARCH_RESULT("workout_library_filter_results"),
    WORKOUT_FILTER("workout_library_filter"),
    WORKOUT_DETAIL("workout_detail"),
    /**
     * Reports workout_plan_in, and this value, not the constant's name, is what appears in
     * analytics.
     */
    WORKOUT_SCHEDULAR("workout_plan_in"),
    WORKOUT_EDITOR("workout_editor"),
    WORKOUT_HISTORY("workout_history"),

    // Progress Overview
    PROGRESS_OVERVIEW("progress_overview"),
    PROGRESS_BODY_COMPOSITION("progress_body_metrics"),
    PROGRESS_DETAIL("progress_detail"),
    PROGRESS_SELECTOR("progress_selector"),

    // Club Screens
    CLUB_DETAIL("club_detail"),
    CLUB_FINDER("club_finder"),
    CLUB_FINDER_CLUB_DETAIL("club_finder_club_detail"),
    CLUB_SWITCHER("club_switch"),
    COACH_CLUB_SWITCHER("club_switch_coach"),

    // Schedule Screens
    SCHEDULE_OVERVIEW("class_schedule"),
    SCHEDULE_EVENT_DETAIL("class_schedule_event_detail"),
    /**
     * A schedule web view reported through trackScreen(ScreenName). WEB_PAGE, by contrast, is sent
     * by trackWebPage together with the opened url under the source parameter.
     */
    SCHEDULE_WEB("class_schedule_webview"),

    // Settings Screens
    SETTINGS("app_settings"),
    SETTINGS_ACCOUNT("app_settings_account"),
    SETTINGS_NOTFICATIONS("app_settings_notifications"),
    SETTINGS_PRIVACY("app_settings_privacy"),
    SETTINGS_HELP("app_settings_help"),
    SETTINGS_PLAYER("app_settings_player"),
    SETTINGS_GRANT_ACCESS("app_settings_grant_access"),

    // Profile Screens
    USER_PROFILE("user_profile"),
    USER_PROFILE_ME("user_profile_me"),
    USER_FOLLOWERS("user_profile_followers"),
    USER_FOLLOWING("user_profile_following"),
    USER_LIKERS("user_profile_likers"),


    //challenges
    CHALLENGE_OVERVIEW("challenge_overview"),
    CHALLENGE_DETAIL("challenge_detail"),

    //achievement
    ACHIEVEMENTS_OVERVIEW("achievement_overview"),

    // Community Screen
    GROUP_OVERVIEW("group_overview"),
    GROUP_MEMBERS("group_members"),
    SOCIAL_SEARCH("community_search_group"),
    /**
     * Both community searches share the community_search_ prefix, ending in group or user.
     */
    SEARCH_USERS("community_search_user"),

    // Group Screen
    GROUP_DETAIL("group_detail"),

    // Stream Screen
    STREAM_ITEM_DETAIL("stream_item"),
    STREAM_ITEM_LIKERS("stream_item_likers"),

    // Compose Screens
    COMPOSE_POST("stream_writepost"),

    // Upgrade to Pro Screens
    PRO_FEATURES("upgrade_pro_b2c"),
    PRO_PRICING("upgrade_pro_b2c_buy"),
    PRO_PLATFORM("upgrade_pro_b2b"),
    /**
     * Reports upgrade_freemium, the same wording as the action_upgrade_freemium event name, but as
     * a screen_name value rather than an event name.
     */
    COACH_MEMBERSHIPS("upgrade_freemium"),

    // Devices
    NEO_HEALTH_ONYX_MEASUREMENT("scale_data"),
    NEO_HEALTH_ONYX_MEASURE("scale_measure"),

    CONNECTION_OVERVIEW("connection_overview"),

    NEO_HEALTH_ONYX_SETTINGS("scale_settings"),
    NEO_HEALTH_PULSE_SETTINGS("pulse_settings"),
    NEO_HEALTH_GO_SETTINGS("go_settings"),
    NEO_HEALTH_ONE_SETTINGS("one_settings"),

    QR_SCANNER("qr_scanner"),
    QR_GENERATOR("qr_generator"),

    HEART_RATE_MEASURE("heartrate_measure"),
    HEART_RATE_RESULT("heartrate_result"),
    HEART_RATE_LEGENDA("heartrate_legenda"),

    //coach finder
    COACH_OVERVIEW("coach_finder"),
    COACH_DETAIL("coach_finder_detail"),
    COACH_PROFILE_EDITOR("coach_finder_edit_profile"),

    //barcode
    CHECK_IN_BARCODE("barcodes_overview"),
    CHECK_IN_BARCODE_CREATE("barcodes_create"),

    // Webview
    WEB_PAGE("webview"),

    // Webview
    FITNESS_ON_DEMAND("webview_video_on_demand"),

    /**
     * Coach Screens
     */

    //coach onboarding
    COACH_ONBOARDING_BASIC_INFO("intake_coach_details"),
    COACH_ONBOARDING_SURVEY("intake_coach_questionnaire"),
    COACH_ONBOARDING_EXPLAIN_STEP_1("intake_coach_explainer_1"),
    COACH_ONBOARDING_EXPLAIN_STEP_2("intake_coach_explainer_2"),
    COACH_ONBOARDING_EXPLAIN_STEP_3("intake_coach_explainer_3"),
    COACH_ONBOARDING_EXPLAIN_STEP_4("intake_coach_explainer_4"),

    //coach tabs
    COACH_HOME_CLIENT_LIST("coach_client_list"),
    COACH_HOME_LIBRARY("coach_library"),
    COACH_HOME_ACCOUNT("coach_account"),

    //coach add client
    COACH_ADD_CLIENT_BASIC_INFO("coach_add_client_basic"),
    COACH_ADD_CLIENT_ADVANCED_INFO("coach_add_client_advanced"),

    //client list bulk actions
    COACH_SELECT_CLIENTS("coach_mass_select_clients"),

    //client detail
    COACH_CLIENT_DETAIL_PLAN("coach_client_detail_plan"),
    COACH_CLIENT_DETAIL_PERFORMANCE("coach_client_detail_performance"),
    COACH_CLIENT_DETAIL_NOTES("coach_client_detail_notes"),
    COACH_CLIENT_DETAIL_COACHING("coach_client_detail_coaching"),
    COACH_CLIENT_DETAIL_ACCOUNT("coach_client_detail_account"),
    EDIT_CLIENT_BASIC_INFO("coach_client_edit_basic_info"),
    EDIT_CLIENT_ADDRESS("coach_client_edit_address"),
    EDIT_CLIENT_BANK("coach_client_edit_bank"),
    CLIENT_PRO_DETAIL("coach_client_edit_pro"),
    CLIENT_CREDIT_DETAIL("coach_client_edit_products"),
    CLIENT_INTAKE("coach_client_intake_edit"),
    CLIENT_MEDICAL_INFO("coach_client_intake_medical_edit"),

    //coach mail
    COACH_NOTE_COMPOSE("coach_note_compose"),

    //exercise detail
    ACTIVITY_LIBRARY("activity_library"),
    ACTIVITY_FILTER_MUSCLE("activity_filter_muscle"),
    ACTIVITY_FILTER_EQUIPMENT("activity_filter_equipment"),
    ACTIVITY_DETAIL("activity_detail"),
    ACTIVITY_HISTORY("activity_history"),
    ACTIVITY_INSTRUCTIONS("activity_instructions"),
    ACTIVITY_PLAYER("activity_player"),
    ACTIVITY_EDITOR("activity_editor"),

    //food app
    FOOD_APP("food_app"),

    EXPLORE_SEARCH("explore_search"),

    INTAKE_NAME("intake_name"),
    INTAKE_GOAL("intake_goal"),
    INTAKE_LEVEL("intake_level"),
    INTAKE_HEALTH_CONNECTION("intake_health_connection"),
    INTAKE_GENDER("intake_gender"),
    INTAKE_BIRTHDAY("intake_birthday"),
    INTAKE_HEIGHT("intake_height"),
    INTAKE_WEIGHT("intake_weight"),
    /**
     * Reports intake_select_coach, exactly the value of FITNESS_ONBOARDING_COACH_SELECT, so the
     * two screens cannot be told apart once sent.
     */
    INTAKE_SELECT_COACH("intake_select_coach");

    /**
     * Set once per constant in the constructor and public, so readers get the same result directly
     * or through getScreenName.
     */
    public final String screenName;


    /**
     * Each constant passes its literal here. Nothing checks that values are unique, so two
     * constants can share one string, as INTAKE_SELECT_COACH does.
     */
    ScreenName(String name) {
        screenName = name;
    }

    /**
     * The value that trackScreen and trackWebPage add under ParameterName.SCREEN_NAME before
     * sending SCREEN_EVENT.
     */
    public final String getScreenName() {
        return screenName;
    }
}
