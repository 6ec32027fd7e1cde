package app.coach.survey.state

import app.model.ObservableLoader

class CoachSurveyEvents : ObservableLoader() {

    /**
     * Shared static subjects let survey screens signal submit, error, success and clear without
     * holding a reference to each other.
     */
    companion object {
        @JvmField
        val submitSubject: x2.z.a<Void> = x2.z.a.r()

        @JvmField
        val errorSubject: x2.z.a<Void> = x2.z.a.r()

        @JvmField
        val successSubject: x2.z.a<Void> = x2.z.a.r()

        @JvmField
        val clearSubject: x2.z.a<Void> = x2.z.a.r()
    }
}
