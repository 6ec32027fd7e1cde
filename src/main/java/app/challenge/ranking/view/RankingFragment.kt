/*
 * Shows a challenge leaderboard with a filter row above the ranked users. onCreateView builds the
 * presenter and its interactor from the app component. onViewCreated sets up the list, makes the
 * fragment the presenter's view, builds the filter item from the allowed ranking types, and then
 * starts the presenter. Results come back through showRankedUsers and showList, or through one of
 * the empty states.
 */
package app.challenge.ranking.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.strength.ComponentFactories
import app.challenge.leaderboard.LeaderboardFilterItem
import app.challenge.leaderboard.RankedUsersInteractor
import app.challenge.mapper.Challenge
import app.challenge.ranking.RankingType
import app.challenge.ranking.presenter.RankingPresenter
import app.challenge.ranking.presenter.ReloadRankedUsersListener
import app.adapter.AdapterItem
import app.di.providers.scope.AppComponent
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.fragment_challenge_ranking.*

class RankingFragment : Fragment(), RankingPresenter.RankingView {
	companion object {
		private const val EXTRA_CHALLENGE = "extra_challenge"
	}

	private lateinit var presenter: RankingPresenter
	// The adapter is created with the fragment, so a recreated view gets the same adapter back in
	// onViewCreated.
	private val adapter = RankingAdapter()

	override fun getChallenge() = arguments!!.getSerializable(EXTRA_CHALLENGE) as Challenge

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
		// This local presenter shadows the field until it is assigned to it below.
		val presenter = RankingPresenter()
		presenter.eventTracker = appComponent.eventTrackerProvider.get()
		presenter.networkDetector = appComponent.getNetworkDetector()
		presenter.interactor = RankedUsersInteractor().apply { repository = appComponent.getLeaderboardRankedUsersRepository() }
		this.presenter = presenter

		return inflater.inflate(R.layout.fragment_challenge_ranking, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		list.layoutManager = LinearLayoutManager(activity)
		list.adapter = adapter

		presenter.view = this

		// Full-ranking challenges offer every RankingType in declaration order; other challenges
		// offer only in-progress and buddies progress. In both cases the first option starts
		// selected.
		val filterOptions = if (getChallenge().isFullRanking) {
			RankingType.values().toList()
		} else {
			listOf(RankingType.RANKING_TYPE_IN_PROGRESS, RankingType.RANKING_TYPE_BUDDIES_PROGRESS)
		}
		presenter.filterItem = LeaderboardFilterItem(
				filterOptions,
				filterOptions[0],
				ReloadRankedUsersListener(presenter))

		// This runs last because ReloadRankedUsersCoroutine reads both presenter.view and
		// presenter.filterItem.
		presenter.start()
	}

	override fun showNoNetwork() = showNoContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)

	override fun showNoFilterResults() = showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_filter_results)

	override fun showNoParticipants() = showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_participants)

	override fun showList() {
		list.visibility = View.VISIBLE
		no_content.visibility = View.GONE
	}

	// This only makes the list visible and leaves no_content as it is.
	override fun showRankedUsers(items: List<AdapterItem>) {
		adapter.setItems(items)
		list.visibility = View.VISIBLE
	}

	// Safe calls are used because the synthetic views can be null once the view is gone; in that
	// case these lines do nothing.
	private fun showNoContent(@DrawableRes icon: Int, @StringRes message: Int) {
		no_content?.setContent(icon, message)
		no_content?.visibility = View.VISIBLE
		list?.visibility = View.GONE
	}
}
