package app.challenge.ranking.presenter

import app.challenge.leaderboard.filter.RankingInfo
import app.challenge.ranking.RankingType

/** The filter row's choice: the picked ranking type is loaded. */
class ReloadRankedUsersListener(private val presenter: RankingPresenter) : RankingInfo {

    override fun onRankingTypeSelected(type: RankingType) {
        if (type != presenter.filterItem.selectedOption) {
            presenter.filterItem.selectedOption = type
            presenter.reload()
        }
    }
}
