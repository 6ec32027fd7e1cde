package app.challenge.leaderboard

import app.challenge.ranking.RankingType

/** Loads the participants of a challenge ranked by one ranking type. */
class RankedUsersInteractor {

    lateinit var repository: ChallengeLeaderboardInteractor

    suspend fun getRankedUsers(challengeId: Long, type: RankingType): List<RankedUser> =
        app.challenge.leaderboard.getRankedUsers(repository, challengeId, type)
}
