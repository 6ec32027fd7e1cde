// Loads the user's clubs for the club switcher, marking the club the app shows now.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem

class ClubRetrieveInteractor(
    private val clubRepository: ClubListRepository,
    private val clubProvider: CurrentClubProvider,
) {
    /** Reads the clubs off the main thread and delivers them on it. */
    fun retrieveClubs(): Observable<List<ClubSwitcherItem>> =
        Observable.fromCallable {
            clubRepository.getClubs().map {
                ClubSwitcherItem(it.id, it.name, it.domain, it.logo, clubProvider.isCurrentClub(it.id))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
