// The history screen's bus: taps on a graph bar or a list row, by position, for the screen's click actions.
package velrato.android.ui.activity.presentation.screen.activity.history.view

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class ActivityHistoryBus {

    private val clicks: PublishSubject<Pair<Int, Int>> = PublishSubject.create()

    fun post(event: Int, position: Int) = clicks.onNext(Pair(event, position))

    fun subscribe(event: Int, action: Action1<Int>): Subscription =
        clicks.filter { it.first == event }.map { it.second }.subscribe(action)

    companion object {
        const val onGraphItemClicked = 0
        const val onListItemClicked = 1
    }
}
