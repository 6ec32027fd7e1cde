/*
 * Keeps three process-wide PublishSubjects in the companion object; they store no past values, so
 * subscribers only see events sent after they subscribe.
 */
package app.explore.events2

import app.challenge.mapper.Challenge as ChallengeEvent
import app.model.ObservableLoader

class ExploreEvents : ObservableLoader() {
    companion object {
        val challengeEvents = rx.subjects.PublishSubject.create<ChallengeEvent>()
        val refreshEvents = rx.subjects.PublishSubject.create<Void>()
        val dismissEvents = rx.subjects.PublishSubject.create<Void>()
    }
}
