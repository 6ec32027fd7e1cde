/*
 * Lets the member browse the exercise library and pick exercises. onCreate reads the screen's
 * options from the intent, gives the presenter its view, navigators and loader, and builds the
 * paged list, the search bar and the filter bar before the first refresh. The presenter then
 * drives the screen through the ActivityListView callbacks: showItems replaces the rows,
 * appendItems adds a page, and the show/hide methods switch the progress, empty and no-results
 * views. The filter and detail screens answer in onActivityResult, and the detail answer is passed
 * on as this screen's own result.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view

import activity.detail.model.ActivityDetailData
import activity.detail.model.ActivityListView
import activity.diary.day.view.list.ActivityListAdapter
import activity.diary.day.view.list.ActivityListBuilder
import activity.diary.day.view.list.ActivityListItem
import activity.navigation.ActivityNotesNavigator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.activitybrowser.view.ActivityBrowserPageListener
import app.activitybrowser.view.ActivityBrowserScrollListener
import app.activitybrowser.view.ActivityBrowserSearchListener
import app.browser.activity.model.ActivitiesExploreCardProvider
import app.browser.activity.model.ActivityItem
import app.browser.activity.model.ActivityLoader
import app.browser.activity.presenter.ActivityBrowserPresenter
import app.pagination.PaginationHandler
import app.search.model.SearchFilterParams
import unnamed.BrowserNavigationClickListener
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity
import java.io.Serializable

/**
 * Browses the exercise library. The flow config and the feature flags come from the opening intent;
 * the chosen exercises go back under [EXTRA_ACTIVITY_BROWSER_RESULT].
 */
class ActivityBrowserActivity : AppCompatActivity(), ActivityListView {

    /**
     * The flow config from the opening intent; getSettings casts it to SearchFilterParams, and
     * isDurationEnabled reads it only when it is one.
     */
    var activityFlowConfig: Serializable? = null

    var showOnlyOfTypeCardio: Boolean = false

    var enableFilters: Boolean = false

    var enableMultiSelect: Boolean = false

    var enablePreview: Boolean = false

    var enableMassAssign: Boolean = false

    var enableDateSelection: Boolean = false

    var prefilledQuery: String? = null

    /**
     * Created with the activity, but its view, navigators and model are set in onCreate, before
     * its first refresh.
     */
    val presenter = ActivityBrowserPresenter()

    private lateinit var adapter: ActivityListAdapter

    private lateinit var paginationHandler: PaginationHandler

    /**
     * The rows loaded so far. appendItems adds a page to it, and showActivityId searches it for a
     * row's position.
     */
    private var items: MutableList<ActivityListItem> = ArrayList()

    /** The muscle group and equipment names the filters show. */
    private var muscleGroupName: String? = null
    private var equipmentName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_browser)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_browser_title)
        // A missing boolean extra reads as false and a missing query as null, so a plain intent
        // opens the browser with every option off.
        activityFlowConfig = intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG)
        showOnlyOfTypeCardio = intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_CARDIO, false)
        enableFilters = intent.getBooleanExtra(EXTRA_ENABLE_FILTERS, false)
        enableMultiSelect = intent.getBooleanExtra(EXTRA_ENABLE_MULTI_SELECT, false)
        enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, false)
        enableMassAssign = intent.getBooleanExtra(EXTRA_ENABLE_MASS_ASSIGN, false)
        enableDateSelection = intent.getBooleanExtra(EXTRA_ENABLE_DATE_SELECTION, false)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)

        val component = ComponentFactories.createActivityComponent(this)
        presenter.view = this
        presenter.appNavigator = component.appNavigator()
        presenter.navigator = ActivityNotesNavigator().also { it.activity = this }
        // The loader starts with the prefilled query, so the first refresh already searches for
        // it.
        presenter.model = ActivityLoader().also {
            it.repository = ActivitiesExploreCardProvider()
            it.searchQuery = prefilledQuery
        }

        val builder = ActivityListBuilder<ActivityListItem>()
        builder.setClickListener(object : ActivityListBuilder.ClickListener<ActivityListItem> {
            override fun onClick(item: ActivityListItem) {
                // Taps open a preview only when it is enabled; otherwise a tap does nothing. The
                // cast holds because the rows come from showItems and appendItems, which take
                // ActivityItem lists.
                if (enablePreview) {
                    presenter.onActivityClicked(item as ActivityItem)
                }
            }
        })
        // Without multi-select no check listener is set, so the presenter never hears of a check.
        if (enableMultiSelect) {
            builder.setCheckListener(object : ActivityListBuilder.CheckListener<ActivityListItem> {
                override fun onChecked(item: ActivityListItem, isChecked: Boolean) {
                    presenter.onActivityChecked(item as ActivityItem, isChecked)
                }
            })
        }
        adapter = ActivityListAdapter(builder)
        val list = findViewById<RecyclerView>(R.id.list)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(ActivityBrowserScrollListener(this))
        // The handler asks its listener for the next page as the list nears its end. showItems and
        // appendItems call finishLoading so that it can ask again.
        paginationHandler = PaginationHandler(list, layoutManager, ActivitiesExploreCardProvider.PAGE_SIZE)
        paginationHandler.listener = ActivityBrowserPageListener(this)
        paginationHandler.enable()

        val searchBar = findViewById<FixedSearchBar>(R.id.search_bar)
        searchBar.setInput(prefilledQuery ?: "")
        searchBar.setSearchListener(ActivityBrowserSearchListener(this))

        findViewById<View>(R.id.filter_bar).visibility = if (enableFilters) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.filter_muscle_group).setOnClickListener(BrowserNavigationClickListener(1, this))
        findViewById<Button>(R.id.filter_equipment).setOnClickListener(BrowserNavigationClickListener(2, this))
        findViewById<Button>(R.id.next_button).setOnClickListener(BrowserNavigationClickListener(0, this))

        // First load; its results come back through showItems or the empty and error callbacks.
        presenter.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter or detail screen leaves the filters and the selection as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_EQUIPMENT_FILTER -> {
                // Marks the settings from the flow config for a refresh, then hands the chosen key
                // to the presenter.
                settings.needsRefresh = true
                equipmentName = data?.getStringExtra(EXTRA_SELECTED_NAME)
                presenter.onEquipmentSelected(data?.getStringExtra(EXTRA_SELECTED_EQUIPMENT_KEY))
                showFilterName(muscleGroupName ?: "")
            }
            REQUEST_MUSCLE_GROUP_FILTER -> {
                settings.needsRefresh = true
                muscleGroupName = data?.getStringExtra(EXTRA_SELECTED_NAME)
                presenter.onMuscleGroupSelected(data?.getStringExtra(EXTRA_SELECTED_MUSCLE_GROUP_KEY))
                showFilterName(muscleGroupName ?: "")
            }
            REQUEST_ACTIVITY_DETAIL -> {
                // The activity was taken on (e.g. added to the day): the browser is done with it.
                val ids = data?.getLongArrayExtra(ActivityDetailActivity.EXTRA_ACTIVITY_DEFINITION_REMOTE_IDS)
                // The result holds an ActivityId list only when the detail screen sent back ids;
                // otherwise the result carries null.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACTIVITY_BROWSER_RESULT,
                        ActivityBrowserResult(ids?.let { ActivityBrowserResult.ActivityId(it.toList()) })))
                finish()
            }
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // region ActivityListView

    override fun showLoading() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideContent() {
        findViewById<View>(R.id.list).visibility = View.GONE
    }

    override fun showErrorDialog() {
        findViewById<View>(R.id.progress).visibility = View.GONE
        AlertDialog.Builder(this).setMessage(R.string.activity_browser_error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showEmpty() {
        findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
    }

    override fun showNoResults() {
        findViewById<View>(R.id.no_results).visibility = View.VISIBLE
    }

    override fun appendItems(items: List<ActivityItem>) {
        // Adds the new page to the loaded rows and gives the adapter a copy of the whole list.
        this.items.addAll(items)
        adapter.updateItems(ArrayList(this.items))
        paginationHandler.finishLoading()
    }

    override fun showItems(items: List<ActivityItem>) {
        findViewById<View>(R.id.progress).visibility = View.GONE
        findViewById<View>(R.id.list).visibility = View.VISIBLE
        // Rows the member checked before stay checked.
        items.forEach { item -> item.checked = presenter.activities.contains(item) }
        // Replaces the rows rather than adding to them: a 20-row first page after a search drops
        // the rows of the earlier query.
        this.items = ArrayList(items)
        adapter.updateItems(ArrayList(this.items))
        paginationHandler.finishLoading()
    }

    override fun refresh() {
        presenter.refresh()
    }

    override fun clearInputs() {
        findViewById<FixedSearchBar>(R.id.search_bar).setInput("")
        presenter.model.searchQuery = null
        presenter.model.groupFilter = null
        // The "all_equipment" value counts as no equipment filter in isFiltered, so this reset
        // clears that filter.
        presenter.model.equipmentFilter = "all_equipment"
        muscleGroupName = null
        equipmentName = null
        showFilterName("")
    }

    override fun hideEmpty() {
        findViewById<View>(R.id.empty_state).visibility = View.GONE
    }

    override fun hideNoResults() {
        findViewById<View>(R.id.no_results).visibility = View.GONE
    }

    /**
     * Filtered when a muscle group is set or the equipment differs from "all_equipment"; the
     * search text does not count.
     */
    override fun isFiltered(): Boolean =
            presenter.model.groupFilter != null || presenter.model.equipmentFilter != "all_equipment"

    override fun showActivityId(id: Long) {
        // A row that is not loaded yet gives -1, and the list does not scroll.
        val position = items.indexOfFirst { it.id == id }
        if (position >= 0) {
            findViewById<RecyclerView>(R.id.list).scrollToPosition(position)
        }
    }

    override fun showRepetitions(count: Int) {
        val next = findViewById<Button>(R.id.next_button)
        // The next button's label shows the number of selected exercises, e.g. 3.
        next.text = getString(R.string.activity_browser_selected, count)
    }

    override fun showFilterName(name: String) {
        // The label joins the given name with the equipment name, which is added only while the
        // list is filtered. "Chest" with "Dumbbell" shows "Chest, Dumbbell"; with neither name the
        // label is hidden.
        val names = listOfNotNull(name.takeIf { it.isNotEmpty() }, equipmentName.takeIf { isFiltered })
        val label = findViewById<TextView>(R.id.filter_name)
        label.text = names.joinToString(", ")
        label.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
        // The presenter's selected activities decide the next button: it shows only with
        // multi-select and at least one selection, e.g. 2 selected shows it with the label for 2.
        val selected = presenter.activities.size
        findViewById<View>(R.id.next_button).visibility = if (enableMultiSelect && selected > 0) View.VISIBLE else View.GONE
        showRepetitions(selected)
    }

    override fun hideSearch() {
        findViewById<View>(R.id.search_bar).visibility = View.GONE
    }

    override fun showFooter() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    /**
     * False when the flow config is missing or not a SearchFilterParams.
     */
    override fun isDurationEnabled(): Boolean = (activityFlowConfig as? SearchFilterParams)?.isDurationFilterEnabled ?: false

    /**
     * Follows the bar's visibility, so after hideSearch the search counts as off.
     */
    override fun isSearchEnabled(): Boolean = findViewById<View>(R.id.search_bar).visibility == View.VISIBLE

    override fun getSearchQuery(): String = findViewById<FixedSearchBar>(R.id.search_bar).input

    override fun getSettings(): SearchFilterParams = activityFlowConfig as SearchFilterParams

    /** The checked activities go on to the detail screen, which takes them on for the browser's flow. */
    override fun showDetails(data: ActivityDetailData) {
        startActivityForResult(ActivityDetailActivity.createIntent(this, data), REQUEST_ACTIVITY_DETAIL)
    }

    override fun showNotes(notes: String, visible: Boolean) {
        // The notes show as the subtitle only while visible; otherwise the subtitle is cleared.
        supportActionBar?.subtitle = if (visible) notes else null
    }

    override fun showName(name: String, visible: Boolean) {
        // When the name is hidden, the title goes back to the browser's own title.
        supportActionBar?.title = if (visible) name else getString(R.string.activity_browser_title)
    }

    // endregion

    companion object {
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        const val EXTRA_SHOW_ONLY_OF_TYPE_CARDIO = "extra_show_only_of_type_cardio"
        const val EXTRA_ENABLE_FILTERS = "extra_enable_filters"
        const val EXTRA_ENABLE_MULTI_SELECT = "extra_enable_multi_select"
        const val EXTRA_ENABLE_PREVIEW = "extra_enable_preview"
        const val EXTRA_ENABLE_MASS_ASSIGN = "extra_enable_mass_assign"
        const val EXTRA_ENABLE_DATE_SELECTION = "extra_enable_date_selection"
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
        /**
         * The key of the ActivityBrowserResult set when the detail screen takes the exercises on.
         */
        const val EXTRA_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"

        /** What the filter screens answer: the chosen equipment key or muscle group key, and its name. */
        const val EXTRA_SELECTED_EQUIPMENT_KEY = "extra_selected_equipment_key"
        const val EXTRA_SELECTED_MUSCLE_GROUP_KEY = "extra_selected_muscle_group_key"
        const val EXTRA_SELECTED_NAME = "extra_selected_name"

        /** The request codes the browser's navigation uses (BrowserNavigationClickListener). */
        const val REQUEST_EQUIPMENT_FILTER = 1
        const val REQUEST_MUSCLE_GROUP_FILTER = 2
        /**
         * The detail screen's request code; onActivityResult passes its answer on as the browser's
         * result.
         */
        const val REQUEST_ACTIVITY_DETAIL = 30
    }
}
