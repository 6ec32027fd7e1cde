/*
 * Lists every trackable action, each bound to the string that AnalyticsTracker.sendEvent passes to
 * FirebaseAnalytics.logEvent as the event name. Callers pick a constant, and the tracker attaches
 * a Bundle keyed by ParameterName values. Only the technical name reaches analytics, never the
 * constant's own Java name.
 */
package app.analytics.events;

/**
 * A tracking event during app usage by client, coach or member.
 * Each event might have an optional set of extra data associated with it.
 */
public enum ActionEvent {
    /**
     * Every screen view goes out under this one name, and trackScreen tells screens apart by the
     * screen_name parameter rather than by separate events.
     */
    SCREEN_EVENT("screen_event"),

    //human life cycle, auth, user profile
    ACTION_LOGIN_SUCCESSFUL("action_login_successful"),
    ACTION_SIGNUP_SUCCESSFUL("action_signup_successful"),

    //actions
    ACTION_CHS_TILE_CLICK("action_chs_tile_click"),
    ACTION_CHS_BANNER_CLICK("action_chs_banner_click"),
    ACTION_APP_RESUME_WITH_NOTIFICATION("action_app_resume_notification"),
    /**
     * Values do not always mirror the constant: this one logs action_fab_menu_item_click, so
     * search reports by the string, and editing the string changes what is recorded.
     */
    ACTION_FAB_NAVIGATION_ITEM_CLICKED("action_fab_menu_item_click"),
    ACTION_ADD_WORKOUT("action_workout_add"),
    ACTION_JOINED_CHALLENGE("action_challenge_join"),

    //clubs
    ACTION_CLUB_ADDED("action_club_add"),

    //workout
    ACTION_WORKOUT_CREATED("action_workout_create"),

    //body metric
    ACTION_ADD_BODY_METRIC_MEASUREMENT("action_syvevio_value_add"),

    //monetization
    ACTION_FREEMIUM_MEMBERSHIP_PURCHASED("action_upgrade_freemium"),
    ACTION_PRO_MEMBERSHIP_PURCHASED("action_purchase_pro"),

    //habits
    ACTION_HABIT_GOAL_ACHIEVED("action_habit_goal_achieved"),
    ACTION_HABIT_TYPE_ENABLED("action_habit_type_enable"),
    ACTION_HABIT_TYPE_DISABLED("action_habit_type_disable"),

    //classes, events
    ACTION_JOIN_CLASS("action_class_join"),
    ACTION_JOIN_WAITINGLIST_CLASS("action_class_waitinglist_join"),
    ACTION_EVENT_LINK_CLICK("action_class_custom_link_click"),

    //training/planner
    ACTION_ACTIVITY_PERSONAL_NOTE_ADDED("action_activity_personal_note_added"),
    ACTION_ACTIVITY_DELETE("action_activity_delete"),
    ACTION_ACTIVITY_LINK("action_activity_link"),
    ACTION_ACTIVITY_MOVE("action_activity_move"),
    ACTION_ACTIVITY_DUPLICATE("action_activity_duplicate"),
    ACTION_ACTIVITY_DONE("action_activity_done"),
    ACTION_PLAYER_COMPLETE("action_player_complete"),
    ACTION_PLAYER_SKIP("action_player_skip"),
    ACTION_PLAYER_PAUSE("action_player_pause"),
    ACTION_PLAYER_START("action_player_start"),
    ACTION_ACTIVITY_REST_MODIFY("action_rest_modify"),
    ACTION_ACTIVITY_ADD_MULTIPLE("action_activity_add_multiple"),
    ACTION_ACTIVITY_ADD_SINGLE("action_activity_add_single"),
    ACTION_TRAINING_SHARE_IMAGE_CHANGE("action_training_share_image_change"),
    ACTION_TRAINING_SHARE_CLICK("action_training_share_click"),
    /**
     * Sent by trackSyncStarted with the caller's method string under the method parameter.
     */
    ACTION_SYNC_STARTED("action_sync_started"),

    // Explore
    ACTION_EXPLORE_ITEM_CLICK("action_explore_item_click"),
    ACTION_EXPLORE_SEARCH_ITEM_CLICK("action_explore_search_item_click"),
    ACTION_EXPLORE_SHOW_ALL_CLICK("action_explore_show_all"),

    ACTION_INTAKE_START("action_intake_start"),
    ACTION_INTAKE_COMPLETE("action_intake_complete"),
    ACTION_INTAKE_PAUSE("action_intake_pause"),
    ACTION_INTAKE_EXIT("action_intake_exit"),

    ACTION_API_CALL("action_api_call");

    /**
     * Set once per constant and public, so reading it directly or through the getter gives the
     * same string.
     */
    public final String technicalName;

    ActionEvent(String eventName) {
        technicalName = eventName;
    }

    /**
     * Used twice per send, as the logged event name and at the front of the debug line in the form
     * name : bundle.
     */
    public final String getTechnicalName() {
        return technicalName;
    }
}
