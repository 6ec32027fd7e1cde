package app.challenge.leaderboard

/** Where the leaderboard gets a challenge's rankings from: the club API's challenge calls. */
class ChallengeLeaderboardInteractor(val apiClient: ChallengeApiClient = ChallengeApiClient())
