/*
 * Adapter row for a ranking filter that holds the offered ranking types, the mutable current
 * choice and optional ranking info, with a fixed id of 0.
 */
package app.challenge.leaderboard

import app.challenge.leaderboard.filter.RankingInfo
import app.challenge.ranking.RankingType
import app.adapter.AdapterItem
import app.challenge.ranking.view.RankingAdapter

class LeaderboardFilterItem(
    val options: List<RankingType>,
    var selectedOption: RankingType,
    val rankingInfo: RankingInfo? = null,
) : AdapterItem {

    override fun getItemId(): Long = 0L
    override fun getViewType(): Int = RankingAdapter.VIEW_TYPE_FILTER
}
