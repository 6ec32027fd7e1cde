/*
 * Maps each Challenge to a ChallengeItem with false as its second argument, keeping the list
 * order.
 */
package app.explore.challenge.item

import app.challenge.mapper.Challenge
import challenge.overview.model.ChallengeItem

object ChallengeItemMapper: rx.functions.Func1<List<Challenge>, List<ChallengeItem>> {
  override fun call(list: List<Challenge>): List<ChallengeItem> {
    return list.map { ChallengeItem(it, false) }
  }
}
