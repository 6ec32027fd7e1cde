/*
 * Ten constants with no fields or methods; other code picks one by identity, and the declaration
 * order fixes each constant's ordinal.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser;

public enum EntryPoint {
    ADD_TO_DIARY,
    ADD_TO_DIARY_MASS_ASSIGN,
    ADD_TO_DIARY_DAY_ACTIVITIES,
    ADD_TO_DIARY_DAY_WORKOUT,
    ADD_TO_WORKOUT_EDITOR,
    EDIT_FROM_DIARY_DAY,
    EDIT_FROM_WORKOUT_EDITOR,
    VIEW_FROM_WORKOUT_DETAIL,
    EVENT_CANCELLED,
    EVENT_BOOKED
}
