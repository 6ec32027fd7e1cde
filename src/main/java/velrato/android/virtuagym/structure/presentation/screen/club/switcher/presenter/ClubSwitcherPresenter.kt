// Presenter of the club switcher: lists the user's clubs and makes the chosen one the club the app shows.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter

import android.app.Activity
import app.analytics.events.AnalyticsTracker
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubChangeInteractor
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubListRepository
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubRetrieveInteractor
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubSwitchInteractor
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.CurrentClubProvider
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem

class ClubSwitcherPresenter {

    interface ClubSwitcherView {
        fun updateItems(items: List<ClubSwitcherItem>)
        fun showFab()
        fun hideFab()
    }

    /**
     * The screen's running loads. Unsubscribing ends those loads but, unlike a plain composite,
     * leaves the holder usable, so the loads added on the next resume run.
     */
    class Subscriptions {
        private var composite = CompositeSubscription()

        fun add(subscription: Subscription) = composite.add(subscription)

        fun unsubscribe() {
            composite.unsubscribe()
            composite = CompositeSubscription()
        }
    }

    lateinit var clubProvider: CurrentClubProvider
    lateinit var retrieveInteractor: ClubRetrieveInteractor
    lateinit var clubFeatures: ClubFeatures
    lateinit var clubSwitchInteractor: ClubSwitchInteractor
    lateinit var clubChangeInteractor: ClubChangeInteractor
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var clubRepository: ClubListRepository
    lateinit var view: ClubSwitcherView

    val subscriptions = Subscriptions()

    fun onClubsRetrieved(items: List<ClubSwitcherItem>) {
        view.updateItems(items)
    }

    /** Choosing the current club changes nothing; another club becomes the primary club and ends the screen. */
    fun onClubSelected(activity: Activity, item: ClubSwitcherItem) {
        if (clubProvider.isCurrentClub(item.clubId)) {
            return
        }
        if (clubSwitchInteractor.switchClub(item.clubId)) {
            clubChangeInteractor.onClubChanged(activity, item.clubId)
        }
    }
}
