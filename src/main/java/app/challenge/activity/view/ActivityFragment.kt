/*
 * Shows a challenge's activity stream as a paged list, or a message in no_content when there is
 * nothing to show. onCreate builds the presenter and fills its dependencies from the fragment's
 * app component. onViewCreated then sets up the list, adapter and pagination, makes the fragment
 * the presenter's view, and chooses the first state to show. The presenter reports back through
 * the ActivityView methods, which switch between the list and no_content. onDestroyView clears the
 * presenter's data subscription.
 */
package app.challenge.activity.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.strength.ComponentFactories
import app.challenge.activity.model.ActivityDataHolder
import app.challenge.activity.presenter.ActivityPresenter
import app.challenge.mapper.Challenge
import app.adapter.AdapterItem
import app.pagination.PaginationHandler
import app.pagination.PaginationScrollListener
import app.di.providers.scope.AppComponent
import app.stream.adapter.StreamAdapter
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.fragment_challenge_activity.*

class ActivityFragment : Fragment(), ActivityPresenter.ActivityView {
	companion object {
		private const val EXTRA_CHALLENGE = "extra_challenge"
	}

	lateinit var presenter: ActivityPresenter
	private lateinit var adapter: StreamAdapter
	private lateinit var paginationHandler: PaginationHandler

	// Reads the challenge from the fragment arguments; this throws if the arguments are missing or
	// the stored value is not a Challenge.
	override fun getChallenge() = arguments!!.getSerializable(EXTRA_CHALLENGE) as Challenge

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The cast throws if the created component is not an AppComponent.
		val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
		presenter = ActivityPresenter().apply {
			eventTracker = appComponent.eventTrackerProvider.get()
			// The holder starts with a null data source, so it is filled here, right after it is
			// built.
			dataHolder = ActivityDataHolder().apply { dataSource = appComponent.getChallengeActivityDataSource() }
			networkDetector = appComponent.getNetworkDetector()
			blockUserInteractor = BlockUserInteractor()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_challenge_activity, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pending page loads end with the view; onViewCreated loads page 1 again for a new one.
		presenter.dataSubscription.clear()
	}

	override fun onResume() {
		super.onResume()
		// The whole list is redrawn on resume only when the block interactor reports changes;
		// presenter.view was already set in onViewCreated, which runs before onResume.
		if (presenter.blockUserInteractor.hasChanges()) {
			presenter.view.notifyAdapterChanged()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val layoutManager = LinearLayoutManager(activity)
		list.layoutManager = layoutManager

		adapter = StreamAdapter()
		list.adapter = adapter

		// The scroll listener reports to this handler, and the handler reports to a
		// LoadNextPageListener that wraps this fragment.
		paginationHandler = PaginationHandler(list, layoutManager, 10).apply {
			listener = LoadNextPageListener(this@ActivityFragment)
			recyclerView.setOnScrollListener(PaginationScrollListener(this))
		}

		// This must be set before the checks below, since each branch calls through
		// presenter.view.
		presenter.view = this

		// Not joined is checked first, so a challenge the user has not joined shows that message
		// even when offline.
		if (!getChallenge().isJoined) {
			presenter.view.showNotJoined()
		} else if (presenter.networkDetector.isConnected()) {
			presenter.loadPage(1)
		} else {
			presenter.view.showNoNetwork()
		}
	}

	override fun notifyAdapterChanged() = adapter.notifyDataSetChanged()

	// Only tells the pagination handler that loading has finished.
	override fun loadNextPage() {
		paginationHandler.finishLoading()
	}

	override fun showItems(items: List<AdapterItem>) = adapter.setItems(items)

	override fun showList() {
		list.visibility = View.VISIBLE
		no_content.visibility = View.GONE
	}

	override fun showEmptyCommunity() = showNoContent(R.drawable.ic_empty_community, R.string.challenge_activity_no_content)

	override fun showNotJoined() = showNoContent(R.drawable.ic_empty_community, R.string.challenge_activity_not_joined)

	override fun showNoNetwork() = showNoContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)

	// Used by all three empty states: it fills no_content with the icon and message, shows it and
	// hides the list.
	private fun showNoContent(@DrawableRes icon: Int, @StringRes message: Int) {
		no_content.setContent(icon, message)
		no_content.visibility = View.VISIBLE
		list.visibility = View.GONE
	}
}
