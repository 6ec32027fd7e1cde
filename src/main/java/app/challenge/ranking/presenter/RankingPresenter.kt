package app.challenge.ranking.presenter

import app.adapter.AdapterItem
import app.android.common.structure.data.network.EventRequester
import app.challenge.leaderboard.LeaderboardFilterItem
import app.challenge.leaderboard.RankedUsersInteractor
import app.challenge.mapper.Challenge
import app.presenter.BaseListPresenter
import common.base.data.api.event.impl.EventTrackerImpl
import kotlinx.coroutines.launch

/**
 * The challenge leaderboard: loads the participants ranked by the filter row's ranking type and
 * hands them to the view, with the filter row first.
 */
class RankingPresenter : BaseListPresenter() {

    lateinit var eventTracker: EventTrackerImpl
    lateinit var networkDetector: EventRequester
    lateinit var interactor: RankedUsersInteractor
    lateinit var view: RankingView
    lateinit var filterItem: LeaderboardFilterItem

    /** First load: nothing to rank without participants; offline shows the no-network state. */
    fun start() {
        val challenge = view.getChallenge()
        if (!challenge.isJoined && challenge.challengeParticipantCount == 0) {
            view.showNoParticipants()
        } else {
            reload()
        }
    }

    /** Loads the ranking of the selected type again. */
    fun reload() {
        if (!networkDetector.isNetworkAvailable()) {
            view.showNoNetwork()
            return
        }
        scope.launch { ReloadRankedUsersCoroutine(this@RankingPresenter)() }
    }

    interface RankingView {
        fun getChallenge(): Challenge
        fun showNoNetwork()
        fun showNoFilterResults()
        fun showNoParticipants()
        fun showList()
        fun showRankedUsers(items: List<AdapterItem>)
    }
}
