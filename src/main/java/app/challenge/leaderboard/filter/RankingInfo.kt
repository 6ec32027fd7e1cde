package app.challenge.leaderboard.filter

import app.challenge.ranking.RankingType

/** Told when the member picks another ranking type in the leaderboard's filter row. */
interface RankingInfo {
    fun onRankingTypeSelected(type: RankingType)
}
