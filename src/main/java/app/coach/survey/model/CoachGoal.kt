// What a registering coach wants to use the app for (the coach survey's multiple choice).
package app.coach.survey.model

enum class CoachGoal(val technicalValue: String) {
    EXERCISE_COACHING("exercise_coaching"),
    NUTRITION_COACHING("nutrition_coaching"),
    PROGRESS_TRACKING("progress_tracking"),
    CLIENT_COMMUNICATION("client_communication"),
    SCHEDULING("scheduling"),
    PAYMENTS("payments")
}
