// The progress screens' view bus: asks the shown charts to clear their selection.
package app.syvevio.detail.view

import rx.subjects.PublishSubject

class ProgressTrackerBus {
    /** Emits when the progress screens should show their charts unselected again. */
    @JvmField val resetView: PublishSubject<Void> = PublishSubject.create()

    companion object {
        private val instance = ProgressTrackerBus()

        @JvmStatic fun getInstance(): ProgressTrackerBus = instance
    }
}
