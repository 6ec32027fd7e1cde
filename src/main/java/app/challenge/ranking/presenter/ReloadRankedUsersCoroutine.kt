/*
 * Fetches ranked users for the challenge and the selected filter option, then gives the view a
 * list that always starts with the filter row. If the result is empty, the no-results state is
 * shown instead. Any exception leads to the no-network state.
 */
package app.challenge.ranking.presenter

import app.adapter.AdapterItem

class ReloadRankedUsersCoroutine(
	private val presenter: RankingPresenter
) {

	suspend operator fun invoke() {
		try {
			val rankedUsers = presenter.interactor.getRankedUsers(presenter.view.getChallenge().id, presenter.filterItem.selectedOption)

			val items = mutableListOf<AdapterItem>()
			items.add(presenter.filterItem)

			if (rankedUsers.isEmpty()) {
				presenter.view.showNoFilterResults()
			} else {
				items.addAll(rankedUsers)
				presenter.view.showList()
			}

			presenter.view.showRankedUsers(items)
		} catch (e: Exception) {
			presenter.view.showNoNetwork()
		}
	}
}
