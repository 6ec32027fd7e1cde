/*
 * Lists the feature flags a club can have, each tied to the key string it is stored or received
 * under, and turns a key back into its constant. toString returns that key rather than the
 * constant name, so string concatenation gives the key, while name() still gives the constant
 * name.
 */
package feature.flags;

public enum Feature {
    QR_CODES("enable_qrcodes"),
    COMMUNITY("enable_community"),
    CHALLENGES("enable_challenges"),
    PROGRESS_TRACKER("enable_progress_tracker"),
    ACTIVITY_CALENDAR("enable_activity_calendar"),
    TRAINING("enable_training"),
    CLUB_PLANS("enable_club_plans"),
    PLATFORM_PLANS("enable_platform_plans"),
    PLAN_CREATION("enable_plan_creation"),
    CUSTOM_HOME_SCREEN("enable_custom_homescreen"),
    COACHES_COACH_ALL("enable_coaches_coach_all"),
    TOUCH_APP("enable_touch_app"),
    NUTRITION("enable_nutrition"),
    EXTRA_CALORIES("enable_extra_calories"),
    NEO_HEALTH_ONYX("enable_neo_health_onyx"),
    NEO_HEALTH_ONE("enable_neo_health_one"),
    NEO_HEALTH_GO("enable_neo_health_go"),
    NEO_HEALTH_PULSE("enable_neo_health_pulse"),
    CLUB_FINDER("enable_priderel"),
    COACH_FINDER("enable_coach_finder"),
    QUESTIONNAIRES("enable_questionnaires"),
    VIEW_CREDITS("clients_can_view_credits"),
    ADMINISTRATION_MODULE("enable_administration_module"),
    SCHEDULE("enable_schedule"),
    CUSTOM_GOALS("enable_custom_goals"),
    ACCOUNT_INFO("feature_club_account_info"),
    HABITS("enable_habits"),
    APP_INTAKE_PERSONAL_INFO("enable_app_intake_personal_info"),
    HIDE_GENDER("hide_all_gender_options");

    /**
     * Scans every constant in declaration order and compares keys with case-sensitive equals.
     * "enable_habits" returns HABITS, while "HABITS" or null matches nothing and throws
     * UnknownFeatureException.
     */
    public static Feature fromString(String featureName) throws UnknownFeatureException {
        for (Feature feature: Feature.values()) {
            if (feature.getName().equals(featureName)) {
                return feature;
            }
        }
        throw new UnknownFeatureException();
    }

    public String mName;

    Feature(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return mName;
    }

    /**
     * This is a checked exception, so every caller of fromString must handle a key that matches no
     * constant.
     */
    public static class UnknownFeatureException extends Exception {}
}
