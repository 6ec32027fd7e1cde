package app.challenge.leaderboard

import app.challenge.ranking.RankingType

// Loads the ranking of a challenge for the given ranking type; a missing body or list yields no users.
suspend fun getRankedUsers(challengeRepository: ChallengeLeaderboardInteractor, challengeId: Long, challenge: RankingType): List<RankedUser> {
    val response = challengeRepository.apiClient.challengeApi.getRanking(challengeId, challenge.technicalName)
    val rankings = response.body()?.rankings ?: emptyList()
    return rankings.map {
        RankedUser(
            personId = it.personId,
            distance = it.distance.toInt(),
            value = it.value,
            valueToShow = it.valueForLeaderboard,
            valuePrefix = it.valuePrefix,
            continuous = it.continuous
        )
    }
}
