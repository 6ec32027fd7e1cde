/*
 * Lets the user choose which body metrics appear as progress graphs. It shows a selection list and
 * a separate search list, and the presenter switches between them and fills them through the view
 * callbacks below. Dependencies are injected before the presenter is told the view exists, and
 * presenter subscriptions are dropped whenever the screen pauses. Closing the screen first stores
 * the metric types derived from the selection list's current items in preferences, then leaves
 * with a slide-out animation.
 */
package velrato.android.common.structure.presentation.progress.selector.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.VelratoAppBase
import app.analytics.events.ScreenName
import velrato.android.common.structure.domain.injection.component.activity.ComponentProvider
import velrato.android.common.structure.extensions.addTappableBottomMargin
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.adapter.AdapterItem as ListItem
import app.ui.base.BaseActivity
import app.main.common.core.input.keyboard.SoftKeyboardController
import velrato.android.common.structure.presentation.progress.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.common.structure.presentation.list.decoration.DividerItemDecoration as ListDividerDecoration
import velrato.android.resources.R
import kotlinx.android.synthetic.main.activity_progress_metrics_selector.*
import javax.inject.Inject

/**
 * The presenter drives every show/hide and list change here through its view interface, so this
 * class holds almost no state of its own beyond the two adapters.
 */
class ProgressMetricsSelectorActivity : BaseActivity(), ProgressMetricsSelectorPresenter.ProgressMetricsSelectorView {

    @Inject
    lateinit var presenter: ProgressMetricsSelectorPresenter
    @Inject
    lateinit var keyboardController: SoftKeyboardController
    /**
     * Backs select_list; its items list is the data that getAllItems returns and finish saves.
     */
    private lateinit var adapter: BodyMetricsAdapter
    private lateinit var searchAdapter: BodyMetricsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_metrics_selector)
        // Injection must run before any use of presenter or keyboardController, including the
        // presenter.onViewCreated call at the end of onCreate.
        val activityComponent = ComponentProvider.getActivityComponent(this)
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.add_graphs)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        search_list.apply {
            layoutManager = LinearLayoutManager(this@ProgressMetricsSelectorActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDividerDecoration(2))
            addOnScrollListener(SearchListScrollListener())
            searchAdapter = BodyMetricsAdapter(SearchItemDelegate(this@ProgressMetricsSelectorActivity))
            // Inside apply the receiver is the RecyclerView, so this sets search_list's adapter,
            // not the activity's adapter field, which is assigned separately below.
            adapter = searchAdapter
            addTappableBottomPadding()
        }

        select_list.apply {
            layoutManager = LinearLayoutManager(this@ProgressMetricsSelectorActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDividerDecoration(2))
            itemAnimator = BodyMetricsItemAnimator()

            addOnScrollListener(SelectListScrollListener())
        }
        adapter = BodyMetricsAdapter(SelectItemDelegate(this))
        select_list.adapter = adapter

        // Register Touch Helper
        val touchHelper = ItemTouchHelper(BodyMetricsTouchCallback(adapter))
        // The callback gets the selection adapter, so touch gestures act only on select_list and
        // never on the search results.
        touchHelper.attachToRecyclerView(select_list)
        adapter.setTouchHelper(touchHelper)
        select_list.addTappableBottomPadding()

        search_bar.apply {
            setOnQueryTextChangedListener(SearchQueryListener(this@ProgressMetricsSelectorActivity))
            setSearchBarClosedListener(SearchBarClosedListener(this@ProgressMetricsSelectorActivity))
        }
        fab_search.apply {
            setOnClickListener(SearchFabClickListener(this@ProgressMetricsSelectorActivity))
            addTappableBottomMargin()
        }

        // Inform the presenter that the activity was created
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        // Only clears subscriptions; nothing in onResume recreates them, so anything the presenter
        // subscribes to stays stopped after the first pause.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(ScreenName.PROGRESS_SELECTOR)
    }

    override fun hideSearchBar() {
        search_bar.reveal(false)
    }

    override fun showSearchBar() {
        search_bar.reveal(true)
    }

    override fun hideSelectList() {
        select_list.visibility = View.GONE
    }

    override fun showSelectList() {
        select_list.visibility = View.VISIBLE
    }

    override fun hideSearchList() {
        search_list.visibility = View.GONE
    }

    override fun showSearchList() {
        search_list.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        no_content.setImageAndText(R.drawable.ic_no_search_results, R.string.no_metrics_for_display)
        no_content.refresh()
        no_content.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        no_content.visibility = View.GONE
    }

    override fun setList(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun setSearchList(items: List<ListItem>) {
        searchAdapter.setItems(items)
    }

    /**
     * Returns the adapter's own mutable list rather than a copy, so removeItem and addItem below
     * change exactly what this returns.
     */
    override fun getAllItems(): List<ListItem> = adapter.items

    override fun removeItem(item: ListItem) {
        // The item must be in the list; otherwise indexOf gives -1 and removeAt fails before any
        // notification is sent.
        val indexOfItemToRemove = adapter.items.indexOf(item)
        adapter.items.removeAt(indexOfItemToRemove)
        adapter.notifyItemRemoved(indexOfItemToRemove)
    }

    override fun addItem(item: ListItem, position: Int) {
        // Position must lie in 0..size; inserting at size appends, for example position 3 in a
        // 3-item list adds a fourth row at the end.
        adapter.items.add(position, item)
        adapter.notifyItemInserted(position)
    }

    /**
     * Because finish is overridden, every close path that calls finish persists the selection
     * first. The metric types come from the selection adapter's current items, read back through
     * the presenter's view.
     */
    override fun finish() {
        val finalSelectionOfMetrics = presenter.bodyMetricsInteractor.getSelectedMetricTypes(presenter.view.getAllItems())
        VelratoAppBase.prefs.setSelectedProgressMetrics(finalSelectionOfMetrics)
        presenter.view.goBack()
    }

    override fun goBack() {
        // Calls the superclass finish directly, so the overridden finish and its preference write
        // are not run a second time.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    fun hideKeyboard() {
        keyboardController.hideKeyboard(search_bar.windowToken)
    }

    private inner class SearchListScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Hiding the keyboard as soon as a drag starts keeps it from covering search results while
         * the user scrolls.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
            }
        }
    }

    private inner class SelectListScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Same behaviour for the selection list, so a drag on either list dismisses the keyboard
         * opened by the search bar.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
            }
        }
    }

    companion object
}
