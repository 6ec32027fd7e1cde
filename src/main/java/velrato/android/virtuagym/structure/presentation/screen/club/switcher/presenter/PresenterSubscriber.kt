// Hands the clubs that the retrieve interactor loaded to the club switcher presenter.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter

import rx.functions.Action1
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem

class PresenterSubscriber(private val presenter: ClubSwitcherPresenter) : Action1<List<ClubSwitcherItem>> {
    override fun call(items: List<ClubSwitcherItem>) {
        presenter.onClubsRetrieved(items)
    }
}
