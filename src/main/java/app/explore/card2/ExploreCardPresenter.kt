/*
 * A presenter for an explore card that only holds its collaborators, the card model and a Listener
 * callback, and calls none of them. Every lateinit field must be assigned before it is read, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.explore.card2

import app.coachdetails.CoachDetailsBus
import k.a.d.d.b.coachprofile.CoachProfile
import app.account.model.NavigationCardItem
import app.navigation.links.ExternalLinkLauncher
import app.presenter.BasePresenter
import app.resources.ResourceProvider

class ExploreCardPresenter : BasePresenter() {

    /**
     * Gathers Rx subscriptions so that one unsubscribe call can release them all.
     */
    val subscriptions = rx.subscriptions.CompositeSubscription()
    lateinit var tracker: ResourceProvider
    lateinit var userRequester: ExternalLinkLauncher
    lateinit var dataSource: CoachDetailsBus
    lateinit var listener: Listener
    lateinit var cardModel: CoachProfile

    companion object

    /**
     * Receives the card title, the card items and the loading and empty states.
     */
    interface Listener {
        fun setCardTitle(title: String)
        fun showCards(items: List<NavigationCardItem>)
        fun showEmpty()
        fun showLoading()
        fun hideLoading()
    }
}
