package app.sync;

/**
 * The kinds of data the app syncs. Each one keeps its last-sync time in the sync preferences under
 * its key (a per-club time under key + ".club_id." + club id); the keys end with a dot so that no key
 * is the prefix of another, because clearing a kind removes every preference that starts with its
 * key. SYNC is the app-wide sync state.
 */
public enum ActivityCountType implements SyncState {
    SYNC("sync"),
    TO_BACKGROUND_SYNC("to_background_sync"),
    FROM_BACKGROUND_SYNC("from_background_sync"),
    USER("user"),
    USER_SETTINGS("user_settings"),
    CLUB("club"),
    CLUB_APP_SETTINGS("club_app_settings"),
    CLUB_GOALS("club_goals"),
    BANNER("banner"),
    GROUPS("groups"),
    ACTIVITY("activity"),
    ACTIVITY_DEFINITION("activity_definition"),
    ACTIVITY_DEFINITION_CLUB("activity_definition_club"),
    ACTIVITY_DEFINITION_MINE("activity_definition_mine"),
    PLAN_DEFINITION("plan_definition"),
    PLAN_DEFINITION_CLUB("plan_definition_club"),
    PLAN_DEFINITION_MINE("plan_definition_mine"),
    PLAN_DEFINITION_USED("plan_definition_used"),
    PLAN_DEFINITION_SUBSCRIBED_CLUB("plan_definition_subscribed_club"),
    PLAN_INSTANCE("plan_instance"),
    SYVEVIO("syvevio"),
    SYVEVIO_DEFINITION("syvevio_definition"),
    ACHIEVEMENT_DEFINITION("achievement_definition"),
    ACHIEVEMENT_INSTANCE("achievement_instance"),
    COACH_CLIENT("coach_client"),
    ALL_COACH_CLIENTS("all_coach_clients");

    private final String key;

    ActivityCountType(String name) {
        this.key = "lastsync." + name + ".";
    }

    /** The sync-preference key of this kind's last-sync time. */
    public String getKey() {
        return key;
    }
}
