/*
 * Builds the challenge screen in onCreate, then leaves loading to ChallengeOverviewPresenter. This
 * activity is the presenter's View: showChallenges, showEmpty, showError and stopRefreshing change
 * what is on screen, and joinedTitle and openTitle return localized strings. The grid, pagination,
 * pull-to-refresh and search bar each get a listener object built around this activity. Everything
 * is wired before the first loadPage call at the end of onCreate, so presenter callbacks find the
 * adapter and the pagination handler already set.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.challenge.requester.ChallengeRequester
import app.pagination.PaginationHandler
import app.ui.adapter.AdapterDelegates
import challenge.overview.grid.ChallengeGridAdapter
import challenge.overview.grid.ChallengeGridItemDecoration
import challenge.overview.listeners.ChallengePageListener
import challenge.overview.listeners.ChallengeRefreshListener
import challenge.overview.listeners.ChallengeScrollListener
import challenge.overview.listeners.ChallengeSearchListener
import challenge.overview.listeners.ChallengeSpanSizeLookup
import challenge.overview.presenter.ChallengeOverviewPresenter
import group.overview.view.GroupOverviewAdapter
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The challenges of the member's clubs as a grid under a search bar, paged as the list scrolls and
 * reloaded by a pull; the search field is filled from the opening intent when a query is given.
 */
class ChallengeOverviewActivity : AppCompatActivity(), ChallengeOverviewPresenter.View {

    /**
     * Null when the intent has no such extra; the search bar and the first load then both use an
     * empty string instead.
     */
    var prefilledQuery: String? = null

    /**
     * Set to a ChallengeGridAdapter in onCreate; showChallenges replaces its whole item list and
     * showNoContent empties it.
     */
    lateinit var adapter: AdapterDelegates

    private lateinit var presenter: ChallengeOverviewPresenter

    /**
     * Pages in steps of the presenter's PAGE_SIZE; showChallenges and showNoContent drive it, so
     * it must exist before any presenter callback arrives.
     */
    private lateinit var paginationHandler: PaginationHandler

    /**
     * Reading it before onCreate has assigned the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun getPresenter(): ChallengeOverviewPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.challenge_overview_title)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)

        val component = ComponentFactories.createActivityComponent(this)
        // requester, userDetails and view are all set here, before loadPage runs at the end of
        // onCreate.
        presenter = ChallengeOverviewPresenter().apply {
            requester = ChallengeRequester()
            userDetails = component.userDetails()
            view = this@ChallengeOverviewActivity
        }

        adapter = ChallengeGridAdapter()
        val list = findViewById<RecyclerView>(R.id.list)
        val layoutManager = GridLayoutManager(this, GroupOverviewAdapter.spanCount)
        // The grid has GroupOverviewAdapter.spanCount columns; the lookup tells the layout manager
        // how many of those columns each item spans.
        layoutManager.spanSizeLookup = ChallengeSpanSizeLookup(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addItemDecoration(ChallengeGridItemDecoration())
        list.addOnScrollListener(ChallengeScrollListener(this))
        paginationHandler = PaginationHandler(list, layoutManager, ChallengeOverviewPresenter.PAGE_SIZE).apply {
            listener = ChallengePageListener(this@ChallengeOverviewActivity)
            enable()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(ChallengeRefreshListener(this))

        val searchBar = findViewById<FixedSearchBar>(R.id.search_bar)
        searchBar.setInput(prefilledQuery ?: "")
        searchBar.setListener(ChallengeSearchListener(this))
        // Pages are counted from 1; the first one is loaded with the prefilled query, or with an
        // empty one.
        presenter.loadPage(prefilledQuery ?: "", 1)
    }

    override fun onDestroy() {
        // The presenter is told before the activity itself is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showChallenges(items: List<AdapterItem>, hasMore: Boolean) {
        findViewById<NoContentView>(R.id.no_content).visibility = View.GONE
        findViewById<View>(R.id.list).visibility = View.VISIBLE
        adapter.setItems(items)
        // hasMore chooses the handler's next step: loadMore when the presenter reports more pages,
        // otherwise finishLoading, the same call showNoContent makes.
        if (hasMore) paginationHandler.loadMore() else paginationHandler.finishLoading()
    }

    override fun showEmpty() = showNoContent(R.string.challenge_overview_empty)

    override fun showError() = showNoContent(R.string.error_no_network_connection)

    /**
     * Shared by the empty and error cases, which differ only in their message; pagination is
     * finished and the grid emptied before the no-content view with the challenge stars icon is
     * shown.
     */
    private fun showNoContent(message: Int) {
        paginationHandler.finishLoading()
        adapter.setItems(emptyList())
        findViewById<NoContentView>(R.id.no_content).apply {
            setContent(R.drawable.ic_challenge_stars, message)
            visibility = View.VISIBLE
        }
    }

    override fun stopRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    override fun joinedTitle(): String = getString(R.string.challenge_overview_joined)

    override fun openTitle(): String = getString(R.string.challenge_overview_open)

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
    }
}
