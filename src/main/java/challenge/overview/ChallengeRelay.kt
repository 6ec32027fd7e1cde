package challenge.overview

import app.challenge.mapper.Challenge
import app.model.ObservableLoader
import rx.subjects.BehaviorSubject

/**
 * Relays challenge data in memory through a [BehaviorSubject].
 */
class ChallengeRelay : ObservableLoader() {

    /**
     * Shared across all instances; late subscribers immediately receive the most recently emitted
     * challenge.
     */
    companion object {
        @JvmField
        val challengeSubject: BehaviorSubject<Challenge> = BehaviorSubject.create()
    }
}
