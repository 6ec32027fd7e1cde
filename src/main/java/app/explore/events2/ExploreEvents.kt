package app.explore.events2

import app.explore.feed.ChallengeEvent
import app.model.ObservableLoader

class ExploreEvents : ObservableLoader() {
    companion object {
        /**
         * Held in the companion object, so every ExploreEvents instance shares these three
         * streams.
         */
        val challengeEvents = x2.z.a.r<ChallengeEvent>()
        val refreshEvents = x2.z.a.r<Void>()
        val dismissEvents = x2.z.a.r<Void>()
    }
}
