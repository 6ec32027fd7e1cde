/*
 * A presenter for an explore listing that holds a navigator, a challenge interactor under the
 * ExploreItemRequester alias, an item mapper and a Listener, with no behaviour of its own. The
 * lateinit fields must be set before they are used.
 */
package app.explore.listing

import app.adapter.AdapterItem
import app.explore.events.AppNavigator
import app.explore.challenge.item.ChallengeExploreItemInteractor as ExploreItemRequester
import app.presenter.BasePresenter
import workout.browser.state.WorkoutImageModel

class ExploreListingPresenter : BasePresenter() {

    val subscriptions = rx.subscriptions.CompositeSubscription()
    lateinit var tracker: AppNavigator
    lateinit var itemRequester: ExploreItemRequester
    lateinit var itemMapper: WorkoutImageModel
    lateinit var listener: Listener

    companion object

    /**
     * Receives the explore items and the loading and empty states.
     */
    interface Listener {
        fun showItems(items: List<AdapterItem>)
        fun showLoading()
        fun showEmpty()
    }

}
