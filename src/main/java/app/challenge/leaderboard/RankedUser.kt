package app.challenge.leaderboard

import app.adapter.AdapterItem
import app.challenge.ranking.view.RankingAdapter

/** A participant's row of the leaderboard: their place ([distance]) and value as shown. */
class RankedUser(
    val personId: Int,
    val distance: Int,
    val value: Double,
    val valueToShow: String,
    val valuePrefix: String,
    val continuous: Boolean
) : AdapterItem {

    override fun getItemId(): Long = personId.toLong()

    override fun getViewType(): Int = RankingAdapter.VIEW_TYPE_RANKED_USER
}
