/*
 * Exposes four process-wide Rx subjects in the companion object that carry payload-less signals
 * for survey submit, error, success and clear.
 */
package app.coach.survey.state

import app.model.ObservableLoader

class CoachSurveyEvents : ObservableLoader() {

    companion object {
        /**
         * A PublishSubject replays nothing, so a subscriber only sees signals emitted after it
         * subscribes.
         */
        @JvmField
        val submitSubject: rx.subjects.PublishSubject<Void> = rx.subjects.PublishSubject.create()

        @JvmField
        val errorSubject: rx.subjects.PublishSubject<Void> = rx.subjects.PublishSubject.create()

        @JvmField
        val successSubject: rx.subjects.PublishSubject<Void> = rx.subjects.PublishSubject.create()

        @JvmField
        val clearSubject: rx.subjects.PublishSubject<Void> = rx.subjects.PublishSubject.create()
    }
}
