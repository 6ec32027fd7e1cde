// The coach account tab's card of navigation items: the coach membership, the coach's own profile, feedback and the FAQ (AccountPresenter; clicks by NavigationCardListener).
package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.NavigationCardItem
import app.account.presenter.AccountPresenter
import app.account.view.NavigationCardAdapter
import app.account.view.NavigationCardListener
import app.android.common.structure.data.network.EventRequester
import app.coach.detail.CoachDetailInteractor
import app.di.AppComponent2
import app.ui.extensions.getInjector
import app.widget.card.BaseActionCard
import velrato.android.common.structure.domain.api.coach.endpoint.CoachOverviewApi
import velrato.android.common.structure.domain.api.coach.remote.CoachOverviewRemote
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.coach.overview.data.remote.source.CoachOverviewDataSource

/**
 * Implements AccountPresenter.View. setupViews builds the presenter and hands it this card as its
 * view, so the presenter's callbacks land in the show and hide methods below. refreshContent
 * starts a load through the presenter, and onDetachedFromWindow drops it again.
 */
class AccountNavigationCard(context: Context, attrs: AttributeSet) : BaseActionCard(context, attrs), AccountPresenter.View {

    // Set in setupViews, which the base constructor runs: no initializers here, they would run after it.
    lateinit var presenter: AccountPresenter
    /**
     * Holds the navigation items. Clicks on them reach this card through NavigationCardListener.
     */
    private lateinit var adapter: NavigationCardAdapter
    /**
     * Hidden at first. showLoading and hideLoading switch it between VISIBLE and GONE.
     */
    private lateinit var loading: ProgressBar

    override fun setupViews() {
        // The cast throws a ClassCastException if the view's injector is not an AppComponent2.
        val component = getInjector() as AppComponent2
        // Every dependency is assigned by hand before the presenter is stored. The coach detail
        // interactor gets its data source, and that gets its remote, which gets the API client and
        // a new CoachOverviewApi.
        presenter = AccountPresenter().also {
            it.navigator = component.navigator()
            it.networkDetector = EventRequester(context)
            it.userDetails = component.userDetails()
            it.coachDetailInteractor = CoachDetailInteractor().apply {
                dataSource = CoachOverviewDataSource().apply {
                    remote = CoachOverviewRemote().apply {
                        apiClient = component.apiClient()
                        api = CoachOverviewApi()
                    }
                }
                coachProfileMapper = k.a.d.d.b.coachprofile.CoachProfileMapper().also { mapper -> mapper.userDetails = component.userDetails() }
            }
            // Set last, so the presenter calls back into this card only once everything else is
            // wired.
            it.view = this
        }
        // The listener gets this card, so a click on an item is routed through the card.
        adapter = NavigationCardAdapter(NavigationCardListener(this))
        loading = ProgressBar(context).also { it.visibility = View.GONE }
        // Stacks the progress bar above the list in one vertical layout, so the bar takes up no
        // space while it is GONE.
        setContentView(LinearLayout(context).also { content ->
            content.orientation = LinearLayout.VERTICAL
            content.addView(loading)
            content.addView(RecyclerView(context).also {
                it.layoutManager = LinearLayoutManager(context)
                // With nested scrolling off, the list scrolls with the page around the card rather
                // than on its own.
                it.isNestedScrollingEnabled = false
                it.adapter = adapter
            })
        })
    }

    /**
     * Never hidden.
     */
    override fun shouldShow() = true

    override fun refreshContent() {
        presenter.loadCards()
    }

    /** The card goes: the profile load is dropped. */
    override fun onDetachedFromWindow() {
        // Clears the presenter's subscriptions before the base class detaches, so no callback
        // reaches a detached card.
        presenter.clearSubscriptions()
        super.onDetachedFromWindow()
    }

    override fun showNavigationItems(items: List<NavigationCardItem>) {
        // Passes the whole list to the adapter on each call.
        adapter.setCards(items)
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showNoNetwork() {
        Toast.makeText(context, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
    }

    override fun showProfileLoadError() {
        Toast.makeText(context, R.string.account_coach_profile_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens an e-mail through the external link launcher, using the support address from
     * resources, the feedback string and an empty third argument.
     */
    override fun openFeedback() {
        (getInjector() as AppComponent2).component.externalLinkLauncher()
            .sendEmail(context.getString(R.string.settings_help_support_email), context.getString(R.string.account_feedback), "")
    }
}
