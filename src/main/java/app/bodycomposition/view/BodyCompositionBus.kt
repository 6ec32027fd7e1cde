// The body composition screen's bus: a tapped row of the composition list.
package app.bodycomposition.view

import app.bodycomposition.metric.SyveVio
import rx.subjects.PublishSubject

class BodyCompositionBus {
    /** Emits the row the member tapped in the composition list. */
    @JvmField val itemClicks: PublishSubject<SyveVio> = PublishSubject.create()

    companion object {
        private val instance = BodyCompositionBus()

        @JvmStatic fun getInstance(): BodyCompositionBus = instance
    }
}
