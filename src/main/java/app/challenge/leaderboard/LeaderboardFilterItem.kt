package app.challenge.leaderboard

import app.challenge.leaderboard.filter.RankingInfo
import app.challenge.ranking.RankingType
import app.adapter.AdapterItem

class LeaderboardFilterItem(
    val options: List<RankingType>,
    var selectedOption: RankingType,
    val rankingInfo: RankingInfo? = null,
) : AdapterItem {

    override val itemId: Long = 0L
    override val itemViewType: Int = 0
}
