/*
 * Loads challenges for an explore card at most once per day and shows them in a View. loadData
 * launches a coroutine, shows loading, fetches through the interactor into the challenges cache,
 * then shows either the empty state or that cache.
 */
package app.explore.challenge.presenter

import app.adapter.AdapterItem
import app.analytics.events.AnalyticsTracker
import app.explore.challenge.item.ChallengeExploreItemInteractor
import app.explore.events.AppNavigator
import app.presenter.BasePresenter
import app.units.Timestamp
import challenge.overview.ChallengeRelay
import challenge.overview.model.ChallengeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ChallengeExploreCardPresenter:BasePresenter() {

  val subscriptions = rx.subscriptions.CompositeSubscription()
  lateinit var navigator: AppNavigator
  lateinit var interactor: ChallengeExploreItemInteractor
  lateinit var productMapper: ChallengeRelay
  /**
   * Time of the last successful fetch; null means nothing has loaded yet.
   */
  var lastLoadedUser: Timestamp? = null
  lateinit var view: View

  // cache the challenge data
  var challenges: List<ChallengeItem> = emptyList()
  lateinit var analyticsInteractor: AnalyticsTracker


  companion object

  interface View {
    fun showLoading()
    fun showEmpty()
    fun showChallenges(challenges: List<AdapterItem>)
  }

  fun loadData() {
    // A load at 08:00 today blocks a reload; one at 23:00 yesterday, or none at all, lets it run.
    if (lastLoadedUser?.isBefore(Timestamp.now().startOfDay()) ?: true) {
      this.presenterScope().launch {
        // showLoading is called before the challenges are fetched.
        view.showLoading()
        try {
          challenges = interactor.getChallenges()
          lastLoadedUser = Timestamp.now()
        }
        catch (e: Throwable) {
          // Cancellation is rethrown so the coroutine stops; other errors leave lastLoadedUser
          // unchanged, so the next call retries.
          if (e is CancellationException) throw e
          // on failure the previously cached challenges are shown
        }
        if (challenges.isEmpty()) {
          view.showEmpty()
        }
        else {
          view.showChallenges(challenges)
        }
      }
    }
  }
}
