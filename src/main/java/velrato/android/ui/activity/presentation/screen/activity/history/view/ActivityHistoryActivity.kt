/*
 * Shows the history of one activity definition in two linked RecyclerViews: a horizontal graph
 * strip and a vertical list. onCreate wires the presenter's dependencies by hand from the
 * ActivityComponent, sets this screen as the view and launches loadHistory in the presenter's
 * scope. The two view callbacks then pick adapters by activity type and preselect the entry whose
 * local id came in the intent. Bus subscriptions for item clicks live only between onResume and
 * onPause. ParallelScrollListener mirrors drags between the lists with reversed indices, and the
 * statistics dropdown turns a chosen menu entry into a filter code for the graph adapter.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mivolin.schema.ActivityDefinitionRepository
import app.activity.definition.ActivityDefinition
import app.activity.definition.model.ActivityDefinitionMapper
import app.injection.ComponentInjector
import app.res.color.LayoutRes
import app.res.color.AnimRes as ResourceAnim
import app.ui.ids.ResourceArray
import app.ui.ids.ResourceColor
import app.ui.ids.ResourceString
import app.ui.ids.ViewIds
import app.analytics.events.ScreenName
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import app.format.DurationFormatter
import app.ui.extensions.kotlin.ViewUtils
import app.di.component.ActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryDataModule
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryInteractorModule
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryPresenterModule
import app.workout.contract.ActivityHistoryPresenter
import app.workout.contract.ActivityHistoryPresenter.ActivityHistoryPresenterView
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphCardioAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphStrengthAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListCardioAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListStrengthAdapter
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import unnamed.ScrollToPositionRunnable

class ActivityHistoryActivity : BaseActivity(), ActivityHistoryPresenterView, ActivityHistoryScreen {

    /**
     * Assigned at the start of onCreate. onResume reads its analyticsInteractor, so it must be set
     * before the activity resumes.
     */
    lateinit var presenter: ActivityHistoryPresenter

    companion object {}

    /**
     * Comes straight from the intent extra and yields -1 when the extra is absent.
     */
    override fun getActivityDefinitionRemoteIdValue() : Long = activityDefinitionRemoteId

    /**
     * Created in onCreate, so each activity instance has its own bus. Click handlers are attached
     * to it in onResume.
     */
    override lateinit var activityHistoryBus: ActivityHistoryBus

    /**
     * Both adapters are replaced each time their load callback runs. The scroll listener, the
     * click animation and the filter listeners read them, so any of those used before loading
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var graphAdapter : ActivityHistoryGraphAdapter
    private lateinit var listAdapter : ActivityHistoryListAdapter
    /**
     * Rebuilt on every statistics click, so the menu click handler always reads the newest menu.
     */
    private lateinit var popupMenu: PopupMenu
    /**
     * clear() in onPause unsubscribes the bus handlers but keeps the composite usable, so onResume
     * can add fresh ones without piling up duplicates.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Read once on first access; -1 when the intent has no such extra.
     */
    private val activityDefinitionRemoteId by lazy {
        intent.getLongExtra("extra_activity_definition_remote_id", -1)
    }

    /**
     * Used to find the entry to preselect. When the extra is absent, -1 is used, and usually no
     * item matches it.
     */
    private val activityLocalId by lazy {
        intent.getLongExtra("extra_activity_local_id", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.activity_activity_history)

        val activityComponent = ComponentInjector.getComponent<ActivityComponent>(this)

        // Every dependency is assigned inside these apply blocks before the view is attached and
        // loading starts, so loadHistory finds the whole chain in place.
        presenter = ActivityHistoryPresenter().apply {
            presenterCoroutine = activityComponent.presenterProvider.get()
            scheduleEventRetrieveInteractor = ActivityHistoryPresenterModule().apply {
                repository = ActivityDefinitionRepository().apply {
                    mapper = ActivityDefinitionMapper().apply {
                        dataSource = activityComponent.dataSource()
                    }
                }
                dataModule = ActivityHistoryDataModule().apply {
                    dataSource = activityComponent.dataSource()
                    // Reaches into the interactor that the data module already holds and sets its
                    // repository's database, instead of creating a new object here.
                    historyInteractor.activityRepository.database = activityComponent.appComponent.database()
                    interactorModule = ActivityHistoryInteractorModule().apply {
                        speedUnit = activityComponent.appComponent.speedUnit()
                        distanceUnit = activityComponent.appComponent.distanceUnit()
                        durationFormatter = DurationFormatter().apply {
                            resourceRetriever = activityComponent.appComponent.resourceProvider()
                        }
                    }
                }
            }
            analyticsInteractor = activityComponent.analyticsTracker()
        }

        activityHistoryBus = ActivityHistoryBus()

        setNonGestureBarColor(
            ResourceColor.navigation_transparency_light, findViewById(ViewIds.screen_container))

        findViewById<BrandAwareToolbar>(ViewIds.toolbar).visibility = View.VISIBLE
        setSupportActionBar(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        supportActionBar?.title =
            resources.getString(ResourceString.history)

        // The insets listener is attached only to the vertical list. The horizontal list keeps its
        // default inset handling.
        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).setOnApplyWindowInsetsListener(
            ActivityHistoryInsetsListener
        )

        // The view must be set before the launch, so the load callbacks have a target when they
        // fire.
        presenter.view = this
        presenter.presenterScope().launch { presenter.loadHistory() }
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen records another screen view.
        presenter.analyticsInteractor.trackScreen(ScreenName.ACTIVITY_HISTORY)

        // Each click action gets this activity, which lets it call back into the screen methods
        // below.
        subscriptions.add(activityHistoryBus.subscribe(ActivityHistoryBus.onGraphItemClicked, ActivityHistoryGraphItemClickAction(this)))
        subscriptions.add( activityHistoryBus.subscribe(ActivityHistoryBus.onListItemClicked, ActivityHistoryListItemClickAction(this)))
    }

    /**
     * Fills the vertical list. SPECIAL reuses the cardio adapter. Each list gets its own
     * ParallelScrollListener, so the drag state is kept per list.
     */
    override fun onGraphItemsLoaded(activityDefinition: ActivityDefinition, items: List<ActivityHistoryListItem>) {
        listAdapter = when(activityDefinition.type) {
            ActivityDefinition.ActivityType.CARDIO -> ActivityHistoryListCardioAdapter()
            ActivityDefinition.ActivityType.STRENGTH -> ActivityHistoryListStrengthAdapter()
            // a special activity (a class, an event) is logged by its time, as cardio is
            ActivityDefinition.ActivityType.SPECIAL -> ActivityHistoryListCardioAdapter()
        }
        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).addOnScrollListener(ParallelScrollListener())
        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).layoutManager = ParallelLinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).adapter = listAdapter

        // indexOfFirst returns -1 when nothing matches, and that is stored as no selection. For
        // example, if the items' localIds are 7, 4, 2 and activityLocalId is 4, position 1 is
        // selected and scrolled to.
        val toSelectedPosition = items.indexOfFirst {
            it.data.localId == activityLocalId
        }
        listAdapter.selectedPosition = toSelectedPosition
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()

        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).scrollToPosition(toSelectedPosition)
    }


    override fun onGraphItemsLoadedForGraph(activityDefinition: ActivityDefinition, items: List<ActivityHistoryGraphItem>) {
        graphAdapter = when(activityDefinition.type) {
            ActivityDefinition.ActivityType.CARDIO -> {
                ActivityHistoryGraphCardioAdapter()
            }
            ActivityDefinition.ActivityType.STRENGTH -> {
                ActivityHistoryGraphStrengthAdapter()
            }
            ActivityDefinition.ActivityType.SPECIAL -> ActivityHistoryGraphCardioAdapter()
        }
        findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).addOnScrollListener(ParallelScrollListener())
        findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).layoutManager = ParallelLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).adapter = graphAdapter

        // Same lookup as for the list, but through each graph item's historyItem.
        val toSelectedPosition = items.indexOfFirst {
            it.historyItem.localId == activityLocalId
        }
        graphAdapter.selectedPosition = toSelectedPosition
        graphAdapter.items = items
        graphAdapter.notifyDataSetChanged()

        // With no match, the strip jumps to its last item. For example, with 10 items and no match
        // it scrolls to position 9.
        findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).scrollToPosition(
            if (toSelectedPosition == -1) items.size-1
            else toSelectedPosition)
    }

    /**
     * Handles a click on a statistics item by scrolling both lists to the clicked positions,
     * posting a delayed list update and toggling the graph's highlight.
     */
    override fun onActivityStatisticsItemClickedAnimation(toBeSelectedGraphPosition: Int, toBeSelectedListPosition: Int) {
        val prevListSelectedPosition = listAdapter.selectedPosition
        // A one-step move down the list gets the short 150 duration and any other jump gets 500.
        // Because -1 counts as the previous position, a first selection at 0 gives 0 - (-1) = 1
        // and also uses 150.
        val animationDuration =
            if (toBeSelectedListPosition - prevListSelectedPosition == 1) {
                150
            } else {
                500
            }
        when {
            // Three cases: no list selection yet, the same entry clicked again, or a different
            // entry. In every case both lists start smooth scrolling, and the runnable is posted
            // after animationDuration so it runs once that scroll should have ended.
            prevListSelectedPosition == -1 -> {
                findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).smoothScrollToPosition(
                    toBeSelectedGraphPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).smoothScrollToPosition(
                    toBeSelectedListPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).postDelayed(
                    ScrollToPositionRunnable(0, toBeSelectedListPosition, this),
                    animationDuration.toLong()
                )
            }
            prevListSelectedPosition == toBeSelectedListPosition -> {
                findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).smoothScrollToPosition(
                    toBeSelectedGraphPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).smoothScrollToPosition(
                    toBeSelectedListPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).postDelayed(
                    ActivityHistoryScrollRunnable(this),
                    animationDuration.toLong()
                )
            }
            else -> {
                // This is the only place the list's selection changes here. Setting a new list
                // selection is left to the posted runnables, which receive this activity.
                listAdapter.selectedPosition = RecyclerView.NO_POSITION
                findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).smoothScrollToPosition(
                    toBeSelectedGraphPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).smoothScrollToPosition(
                    toBeSelectedListPosition
                )
                findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).postDelayed(
                    ScrollToPositionRunnable(1, toBeSelectedListPosition, this),
                    animationDuration.toLong()
                )
            }
        }

        // The graph highlight toggles. Clicking the selected bar clears it; any other click moves
        // it there. The old and new positions are both refreshed so the old bar redraws
        // unselected. For example, going from 2 to 5 notifies items 2 and 5.
        val prevSelectedPosition = graphAdapter.selectedPosition
        when {
            prevSelectedPosition == -1 -> {
                graphAdapter.selectedPosition = toBeSelectedGraphPosition
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
            prevSelectedPosition == toBeSelectedGraphPosition -> {
                graphAdapter.selectedPosition = RecyclerView.NO_POSITION
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
            else -> {
                graphAdapter.selectedPosition = toBeSelectedGraphPosition
                graphAdapter.notifyItemChanged(prevSelectedPosition)
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
        }
    }

    /**
     * Each instance records which list the user is dragging. The listener on the list being moved
     * by code never saw a drag, so scrollingRecyclerView is null there and the mirror scroll is
     * not echoed back.
     */
    inner class ParallelScrollListener : RecyclerView.OnScrollListener() {
        /**
         * The last position mirrored, so the other list is told to scroll only when the visible
         * edge item changes, not on every pixel.
         */
        private var lastPosition = RecyclerView.NO_POSITION
        private var scrollingRecyclerView: RecyclerView? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Cleared only at IDLE. During a fling, SETTLING keeps the dragged list, so
                    // mirroring goes on until motion stops.
                    scrollingRecyclerView = null
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    scrollingRecyclerView = recyclerView
                }
                else -> {
                    // NO-OP
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val container = findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list)

            if (recyclerView == container &&
                scrollingRecyclerView == findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list)
            ) {
                val layoutManager = (findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).layoutManager as LinearLayoutManager)

                // A leftward drag faster than 30 px per event while the first graph item is fully
                // visible sends the vertical list to its last entry. This matches graph index 0
                // under the reversed mapping.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                    dx < -30
                ) {
                    findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).smoothScrollToPosition(
                        listAdapter.itemCount-1)
                } else {
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                    if (lastPosition != lastVisibleItemPosition) {
                        lastPosition = lastVisibleItemPosition
                        // The lists run in opposite order: graph index g matches list index
                        // itemCount - 1 - g. For example, with 10 list items, a last visible graph
                        // item of 2 scrolls the list to 7.
                        val inverseLastVisibleItemPosition = listAdapter.itemCount - 1 - lastVisibleItemPosition
                        findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).smoothScrollToPosition(inverseLastVisibleItemPosition)
                    }
                }
            } else if (recyclerView == findViewById<RecyclerView>(ViewIds.activity_history_vertical_list) &&
                scrollingRecyclerView == findViewById<RecyclerView>(ViewIds.activity_history_vertical_list)
            ) {
                val layoutManager =
                    (findViewById<RecyclerView>(ViewIds.activity_history_vertical_list).layoutManager as LinearLayoutManager)

                // The mirror case of the graph branch. A downward drag past 30 px while the last
                // list entry is fully visible sends the graph to index 0.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == listAdapter.itemCount-1 &&
                    dy > 30
                ) {
                    findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).smoothScrollToPosition(
                        0)
                } else {
                    val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()

                    if (lastPosition != firstVisibleItem) {
                        lastPosition = firstVisibleItem
                        // Uses the same reversal with the graph's count. For example, with 10
                        // graph items, a first visible list entry of 3 scrolls the graph to 6.
                        val inverseFirstVisibleItem = graphAdapter.itemCount - 1 - firstVisibleItem
                        findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).smoothScrollToPosition(inverseFirstVisibleItem)
                    }
                }
            }
        }
    }

    /**
     * Picks the filter labels and listener from the activity type and its distance or weight flag.
     * SPECIAL and any other type return early, leaving the dropdown as it was.
     */
    override fun onActivityStatisticsItemClicked(activityDefinition: ActivityDefinition) {
        val optionAdapter: Array<String>
        val selectHook: SpinnerOnItemSelectedListener
        when(activityDefinition.type) {
            ActivityDefinition.ActivityType.CARDIO -> {
                if (activityDefinition.hasDistance) { // cardio with distance
                    optionAdapter = resources.getStringArray(
                        ResourceArray.activity_statistics_cardio_has_distance_filters)
                    selectHook = SpinnerOnItemSelectedListenerCardioHasDistance()
                } else { // cardio without distance
                    optionAdapter = resources.getStringArray(
                        ResourceArray.activity_statistics_cardio_filters)
                    selectHook = SpinnerOnItemSelectedListenerCardio()
                }
            }
            ActivityDefinition.ActivityType.STRENGTH -> {
                if (activityDefinition.usesWeight) { // strength with weights
                    optionAdapter = resources.getStringArray(
                        ResourceArray.activity_statistics_strength_uses_weights_filters)
                    selectHook = SpinnerOnItemSelectedListenerStrengthUsesWeights()
                } else { // strength without weights
                    optionAdapter = resources.getStringArray(
                        ResourceArray.activity_statistics_strength_filters)
                    selectHook = SpinnerOnItemSelectedListenerStrength()
                }
            }
            else -> return
        }

        popupMenu = PopupMenu(this,findViewById<LinearLayout>(ViewIds.dropdown))
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            findViewById<BrandAwareTextView>(ViewIds.dropdown_value).text = item.title
            val menu = popupMenu.menu

            // The chosen entry is found by comparing titles. If two entries share a title, each
            // matching index is applied in order and the last one wins.
            for (i in 0 until menu.size()) {
                val m = menu.getItem(i)
                if (m.title == item.title) {
                    selectHook.selectFilterOption(i)
                }
            }

            true
        }

        val menu = popupMenu.menu
        for (element in optionAdapter) {
            menu.add(element)
        }

        // Applies the first filter right away, so the graph is reset to the default filter
        // whenever the menu is rebuilt.
        selectHook.selectFilterOption(0)

        // The shown label is taken from the menu itself, so it always matches entry 0 of the
        // current option array.
        findViewById<BrandAwareTextView>(ViewIds.dropdown_value).text = popupMenu.menu.getItem(0).title
        ViewUtils.setOnClickListenerWithClickGuard(findViewById<LinearLayout>(ViewIds.dropdown), {
            popupMenu.show()
        }, 500)
        // The dropdown is shown only after its menu is filled and the first filter is applied.
        findViewById<LinearLayout>(ViewIds.dropdown).visibility = View.VISIBLE
    }

    /**
     * A template for all filter listeners. It raises the graph adapter's isLoading, lets the
     * subclass map a menu position to a filter code, redraws, and then clears isLoading in a
     * posted task. The flag therefore stays true for the rest of this main-thread turn, not just
     * inside this call.
     */
    abstract inner class SpinnerOnItemSelectedListener() {
        abstract fun applyFilterOption(position : Int)

        fun selectFilterOption(position: Int) {
            graphAdapter.isLoading = true
            applyFilterOption(position)
            graphAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(ViewIds.activity_history_horizontal_list).post {
                graphAdapter.isLoading = false
            }
        }
    }

    inner class SpinnerOnItemSelectedListenerCardio : SpinnerOnItemSelectedListener() {
        val selectedAverageSpeed = 1

        /**
         * Only menu position 1 maps to code 2. Every other position, including 0, gives code 0.
         */
        override fun applyFilterOption(position: Int) {
            graphAdapter.setFilterOption(when(position) {
                selectedAverageSpeed -> 2
                else -> 0
            })
        }
    }

    inner class SpinnerOnItemSelectedListenerCardioHasDistance : SpinnerOnItemSelectedListener() {
        val selectedAverageSpeed = 1
        val selectedFastestSpeed = 2
        val selectedFurthesestDistance = 3

        /**
         * Menu positions 1, 2 and 3 map to codes 2, 1 and 3. Position 0 and anything else give 0.
         */
        override fun applyFilterOption(position: Int) {
            graphAdapter.setFilterOption(when(position) {
                selectedAverageSpeed -> 2
                selectedFastestSpeed ->  1
                selectedFurthesestDistance -> 3
                else -> 0
            })
        }
    }

    inner class SpinnerOnItemSelectedListenerStrength : SpinnerOnItemSelectedListener() {
        val selectedWorkloads = 1
        val selectedTotalWeightLifted = 2
        val selectedMostRepetitions = 3

        /**
         * Positions 1, 2 and 3 map to codes 2, 3 and 5. All other positions give 0.
         */
        override fun applyFilterOption(position: Int) {
            graphAdapter.setFilterOption(when(position) {
                selectedWorkloads -> 2
                selectedTotalWeightLifted ->  3
                selectedMostRepetitions -> 5
                else -> 0
            })

        }
    }

    inner class SpinnerOnItemSelectedListenerStrengthUsesWeights : SpinnerOnItemSelectedListener() {
        val selectedFurthesestDistance = 1
        val selectedMostWeight = 2
        val selectedWorkloads = 3
        val selectedOneRepMax = 4
        val selectedTotalWeightLifted = 5
        val selectedMostRepetitions = 6

        /**
         * Positions 1 through 6 map to codes 0 through 5. Position 0, the default applied when the
         * menu is built, falls to else and gives 6, unlike the other listeners where position 0
         * gives 0.
         */
        override fun applyFilterOption(position: Int) {
            graphAdapter.setFilterOption(when(position) {
                selectedFurthesestDistance -> 0
                selectedMostWeight -> 1
                selectedWorkloads -> 2
                selectedOneRepMax -> 3
                selectedTotalWeightLifted ->  4
                selectedMostRepetitions -> 5
                else -> 6
            })
        }
    }

    override fun finish() {
        super.finish()
        // Set right after super.finish(), so this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(ResourceAnim.push_in_from_background_right, ResourceAnim.push_out_to_right)
    }
}
