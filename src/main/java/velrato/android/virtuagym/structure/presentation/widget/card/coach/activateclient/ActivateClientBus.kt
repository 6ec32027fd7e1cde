// The client activation card's bus: the card's two buttons post their item on it, and the card's presenter acts on them (ActivateClientAction).
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subjects.PublishSubject

class ActivateClientBus {

    /** Subscribes the action to the events on the main thread. */
    fun <T> subscribe(events: Observable<T>, action: Action1<T>): Subscription =
        events.observeOn(AndroidSchedulers.mainThread()).subscribe(action)

    companion object {
        /** The item clicked on the card: [SEND_INVITATION] or [ACTIVATE_MANUALLY]. */
        const val SEND_INVITATION = 0
        const val ACTIVATE_MANUALLY = 1

        @JvmField
        val sItemClickedObservable: PublishSubject<Int> = PublishSubject.create()
    }
}
