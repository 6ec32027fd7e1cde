/*
 * Runs the workout browser. onCreate reads the selected date and an optional prefilled query,
 * wires a WorkoutBrowserPresenter and passes itself to it as the view. The presenter then swaps
 * the single content container between the overview fragment and the search result fragment. The
 * activity keeps the current BrowserMode and reports it back whether the presenter asks for the
 * browser mode or the list mode. Typing while in overview asks the presenter to filter. A filter
 * screen result goes to the presenter, while an OK result under REQUEST_WORKOUT_DETAIL is passed
 * with its data to this activity's caller, and the browser closes.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.db.plan.PlanDefinitionDataMapper
import app.plan.definition.PlanDefinitionFactory
import app.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment
import app.workout.list.adapter.WorkoutSearchResultFragment
import app.workout.search.di.WorkoutSearchComponent
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.virtuagym.pro.vondelgym.R
import workout.browser.listeners.ClearFilterClickListener
import workout.browser.listeners.SearchQueryListener
import workout.browser.listeners.SectionActionClickListener
import workout.browser.presenter.WorkoutBrowserPresenter
import workout.browser.state.BrowserMode
import workout.browser.state.WorkoutCountInteractor
import workout.filter.WorkoutFilter

/**
 * Browses the workouts to plan from the date in [EXTRA_SELECTED_DATE]: the collections of the
 * overview, or the results of a search or filter. Opened for a result (request code 22).
 */
class WorkoutActivity : AppCompatActivity(), WorkoutBrowserPresenter.WorkoutBrowserView {

    /**
     * This is null when the intent has no EXTRA_SELECTED_DATE. It is returned as both the view
     * context and the browser context.
     */
    var selectedDate: String? = null

    var prefilledQuery: String? = null

    /**
     * It is assigned in onCreate, so any view callback that arrives earlier would throw.
     */
    lateinit var presenter: WorkoutBrowserPresenter

    /**
     * It starts as OVERVIEW. It changes through setListMode, through showOverview, and when
     * showSearchResults creates a new result fragment.
     */
    private var browserMode = BrowserMode.OVERVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_browser)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_browser_title)
        selectedDate = intent.getStringExtra(EXTRA_SELECTED_DATE)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)

        val component = ComponentFactories.createActivityComponent(this)
        presenter = WorkoutBrowserPresenter()
        presenter.navigator = component.appNavigator()
        presenter.userDetails = component.appComponent.userDetails()
        presenter.workoutCountInteractor = WorkoutCountInteractor().also {
            it.planDefinitionRepository = WorkoutSearchComponent.createPlanDefinitionRepository(component.appComponent.resourceProvider())
        }
        presenter.planDefinitionFactory = PlanDefinitionFactory().also {
            it.resourceRetriever = component.appComponent.resourceProvider()
            it.resourceCache = component.analyticsInteractor().goalRetrieveInteractor
        }
        presenter.planDefinitionDataMapper = PlanDefinitionDataMapper()

        val searchBar = findViewById<SearchBar>(R.id.search_bar)
        val queryListener = SearchQueryListener(this)
        // The query listener hears every change first. applyFilter is called only while the mode
        // is still OVERVIEW and the query is not empty, so clearing the text, or typing after the
        // mode has left OVERVIEW, does not call it.
        searchBar.setOnQueryTextChangedListener { query ->
            queryListener.onQueryTextChanged(query)
            if (browserMode == BrowserMode.OVERVIEW && query.isNotEmpty()) {
                presenter.applyFilter()
            }
        }
        // Restores the query passed in EXTRA_PREFILLED_QUERY, if any.
        prefilledQuery?.let { searchBar.setInitialSearchQueryState(it) }
        findViewById<View>(R.id.clear_filter).setOnClickListener(ClearFilterClickListener(this))
        // A tap anywhere on the toolbar goes to SectionActionClickListener.
        findViewById<View>(R.id.toolbar).setOnClickListener(SectionActionClickListener(this))

        // This is called last, once every presenter field and view listener is in place.
        presenter.onViewCreated(this, prefilledQuery)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is read whatever the request was. A missing extra, or one that is not a
        // WorkoutFilter, gives null, and a filter result then changes nothing.
        val filter = data?.getSerializableExtra(EXTRA_WORKOUT_FILTER) as? WorkoutFilter
        if (requestCode == REQUEST_WORKOUT_FILTER && resultCode == Activity.RESULT_OK && filter != null) {
            presenter.onFilterSelected(filter)
        } else if (requestCode == REQUEST_WORKOUT_DETAIL && resultCode == Activity.RESULT_OK) {
            // a workout was planned: the caller shows it
            setResult(Activity.RESULT_OK, data)
            // The browser closes so the caller receives the forwarded result at once.
            finish()
        }
    }

    override fun onDestroy() {
        // The presenter is released before the platform tears the activity down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun getBrowserMode(): BrowserMode = browserMode

    override fun getListMode(): BrowserMode = browserMode

    override fun setListMode(mode: BrowserMode) {
        browserMode = mode
    }

    override fun showFilterHeader() {
        findViewById<View>(R.id.clear_filter).visibility = View.VISIBLE
    }

    /**
     * This returns null when the container holds the overview or no fragment yet.
     */
    override fun getSearchFragment(): WorkoutSearchResultFragment? =
        supportFragmentManager.findFragmentById(R.id.workout_browser_content) as? WorkoutSearchResultFragment

    override fun getOverviewFragment(): WorkoutOverviewFragment? =
        supportFragmentManager.findFragmentById(R.id.workout_browser_content) as? WorkoutOverviewFragment

    override fun clearResults() {
        findViewById<SearchBar>(R.id.search_bar).close(false)
    }

    override fun showOverview() {
        browserMode = BrowserMode.OVERVIEW
        findViewById<View>(R.id.clear_filter).visibility = View.GONE
        // commitNow puts the fragment in place before this returns, so getOverviewFragment can
        // find it right away.
        supportFragmentManager.beginTransaction()
            .replace(R.id.workout_browser_content, WorkoutOverviewFragment())
            .commitNow()
    }

    override fun showSearchResults(filter: WorkoutFilter) {
        findViewById<View>(R.id.clear_filter).visibility = View.VISIBLE
        // When a result fragment is already shown, it only gets the new filter: no fragment is
        // replaced and browserMode is left as it is.
        val shown = getSearchFragment()
        if (shown != null) {
            shown.setWorkoutFilter(filter)
            return
        }
        browserMode = BrowserMode.FILTERED
        val fragment = WorkoutSearchResultFragment()
        // The filter travels in the fragment's arguments under the same key the filter screen's
        // result uses.
        fragment.arguments = Bundle().also { it.putSerializable(EXTRA_WORKOUT_FILTER, filter) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.workout_browser_content, fragment)
            .commitNow()
    }

    override fun showProDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.pro_features_title)
            .setMessage(R.string.pro_features_summary)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Both contexts are the raw date string from the intent.
     */
    override fun getViewContext(): String? = selectedDate

    override fun getBrowserContext(): String? = selectedDate

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
        const val EXTRA_WORKOUT_FILTER = "extra_workout_filter"
        /**
         * 7 identifies the filter screen's result and 22 the detail screen's. Any other code is
         * ignored in onActivityResult.
         */
        const val REQUEST_WORKOUT_FILTER = 7
        const val REQUEST_WORKOUT_DETAIL = 22
    }
}
