/*
 * Fetches the user's challenges, trims them to at most five and converts them to ChallengeItem
 * values. getChallenges chains ChallengeRequester, limitItems and ChallengeItemMapper in Rx, then
 * suspends until the chain emits.
 */
package app.explore.challenge.item

import app.challenge.mapper.Challenge
import app.challenge.requester.ChallengeRequester
import app.rx.awaitSingle
import app.ui.extensions.runOnBackgroundReturnOnMain
import challenge.overview.model.ChallengeItem
import user.profile.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeExploreItemInteractor {
  lateinit var challengeRequester: ChallengeRequester
  lateinit var userDetails: UserProfile

  companion object

  // limited to a maximum size of 5
  private fun limitItems(list: List<Challenge>): List<Challenge> {
    // take already stops at the list size, so 12 challenges give 5 and 3 give 3.
    if (list.isNotEmpty()){
      return list.take(Math.min(list.size, 5))
    }
    else {
      return list
    }
  }

  suspend fun getChallenges(): List<ChallengeItem>{
    return withContext(Dispatchers.IO) {
      // Asks for the first page of up to 50 with an empty query, keyed by the user's id and
      // profile timestamp.
      challengeRequester.getByQuery("",
          pageIndex = 1,
          userTimestamp = userDetails.profileTimestamp,
          userId = userDetails.userId,
          pageSize = 50)
          // only select the first "5" results by default
          .map { list ->  limitItems(list) }
          // map challenge -> challenge item
          .map(ChallengeItemMapper)
          .runOnBackgroundReturnOnMain()
          .awaitSingle()
    }
  }
}
