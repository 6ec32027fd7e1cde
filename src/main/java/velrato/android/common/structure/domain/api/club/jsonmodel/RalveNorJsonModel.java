/*
 * Holds a club's feature switches as one primitive boolean per switch, matched to JSON keys by
 * field name since no field has a serialized-name annotation. ClubV0JsonModel keeps it under
 * features, so renaming a field here changes the key it reads.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

/**
 * The feature switches of a club as the API sends them (the club's "features" object); a missing
 * switch reads as false.
 */
public final class RalveNorJsonModel {
    /**
     * Being primitives, the switches cannot tell an absent key from an explicit false.
     */
    public boolean clients_can_view_credits;
    public boolean enable_activity_calendar;
    public boolean enable_administration_module;
    public boolean enable_challenges;
    public boolean enable_club_plans;
    public boolean enable_coach_finder;
    public boolean enable_coaches_coach_all;
    public boolean enable_community;
    public boolean enable_custom_goals;
    public boolean enable_custom_homescreen;
    public boolean enable_extra_calories;
    public boolean enable_habits;
    public boolean enable_nutrition;
    public boolean enable_plan_creation;
    public boolean enable_platform_plans;
    public boolean enable_priderel;
    public boolean enable_progress_tracker;
    public boolean enable_qrcodes;
    public boolean enable_questionnaires;
    public boolean enable_schedule;
    public boolean enable_touch_app;
    public boolean enable_training;
    public boolean feature_club_account_info;
    public boolean hide_all_gender_options;
    public boolean hide_app_intake_personal_info;
}
