package workout.browser.presenter

import app.db.plan.PlanDefinitionDataMapper
import app.explore.events.AppNavigator
import app.plan.definition.OrderedPlanDefinitionCreator
import app.plan.definition.PlanDefinition
import app.plan.definition.PlanDefinitionFactory
import app.ui.extensions.applySchedulers
import app.ui.extensions.subscribeSafely
import app.structure.presentation.screen.workout.browser.overview.view.WorkoutOverviewFragment
import app.workout.list.adapter.WorkoutSearchResultFragment
import rx.subscriptions.CompositeSubscription
import unnamed.OverviewFilterAction
import user.profile.UserProfile
import workout.browser.state.BrowserMode
import workout.browser.state.WorkoutCountInteractor
import workout.browser.state.WorkoutImageModel
import workout.filter.WorkoutFilter

/**
 * The workout browser: the collections of the overview while no filter is set, the search results
 * of the filter otherwise. A tapped workout opens its detail (locked ones only for pro members), a
 * collection's "show all" or a filter handed back by the filter screen becomes the filter, the
 * create card makes a new workout for the editor, and the
 * count of the member's own workouts is kept for the filter chips.
 */
class WorkoutBrowserPresenter {

    lateinit var view: WorkoutBrowserView

    lateinit var navigator: AppNavigator

    lateinit var userDetails: UserProfile

    lateinit var workoutCountInteractor: WorkoutCountInteractor

    /** Makes the new workout of the create card (its goals from the factory's goal source). */
    lateinit var planDefinitionFactory: PlanDefinitionFactory

    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @JvmField
    var workoutFilter = WorkoutFilter()

    /** The number of the member's own workouts, carried into every new filter. */
    @JvmField
    var selectedCount = 0

    private val subscriptions = CompositeSubscription()

    /** The screen, for the day it plans for. */
    fun getActivityContext(): WorkoutBrowserView = view

    fun onViewCreated(view: WorkoutBrowserView, prefilledQuery: String?) {
        this.view = view
        if (!prefilledQuery.isNullOrEmpty()) {
            workoutFilter.searchQuery = prefilledQuery
        }
        subscriptions.add(WorkoutImageModel.workoutListItemClickedEvent.subscribe(ProAccessAction<Any>(this)))
        subscriptions.add(WorkoutImageModel.showAllClickedEvent.subscribe(FilterLoadedAction<Any>(this)))
        subscriptions.add(WorkoutImageModel.createWorkoutClickedEvent.subscribe { createWorkout() })
        subscriptions.add(subscribeSafely(applySchedulers(workoutCountInteractor.countWorkouts())) {
            OnGoalSelectedAction(this).invoke(it)
        })
        applyFilter()
    }

    /**
     * The create card: a new workout of the member's own (the first goal, ordered after the member's
     * workouts) is stored and opens in the editor as new.
     */
    fun createWorkout() {
        val creator = OrderedPlanDefinitionCreator<Any, Any, Any>(planDefinitionFactory)
        val created = planDefinitionFactory.resourceCache.goals.map { goals -> creator.call(selectedCount, goals) as PlanDefinition }
            .flatMap { plan -> planDefinitionDataMapper.saveAll(listOf(plan)).map { plan } }
        subscriptions.add(subscribeSafely(applySchedulers(created.toObservable())) { WorkoutDetailOpener(this).invoke(it) })
    }

    /** A filter handed back by the filter screen. */
    fun onFilterSelected(filter: WorkoutFilter) {
        FilterLoadedAction<Any>(this).call(filter)
    }

    /** Shows the overview for an empty filter, else the results of the filter. */
    fun applyFilter() {
        val filter = workoutFilter
        val filtered = !filter.searchQuery.isNullOrEmpty() || filter.showOnlyCreatedByMe || filter.difficulty != null ||
            filter.goals != null || filter.excludedEquipmentNames.isNotEmpty()
        if (filtered) {
            // From the overview the browser switches to the filtered list; a shown list reloads.
            if (view.getListMode() == BrowserMode.OVERVIEW) {
                OverviewFilterAction<Any>(0, this).call(Unit)
            } else {
                reloadList()
            }
        } else {
            view.showOverview()
        }
    }

    /** The filter's chips and count on the results shown, before the list reloads. */
    fun updateFilterView() {
        view.getSearchFragment()?.setWorkoutFilter(workoutFilter)
    }

    /** Shows the results of the filter in the filtered mode, else the overview. */
    fun reloadList() {
        if (view.getListMode() == BrowserMode.FILTERED) {
            view.showSearchResults(workoutFilter)
        } else {
            view.showOverview()
        }
    }

    /** A new empty filter (keeping the count of the member's own workouts), then the overview. */
    fun resetFilter() {
        workoutFilter = WorkoutFilter().also { it.workoutCreatedByMeCount = selectedCount }
        view.setListMode(BrowserMode.OVERVIEW)
        applyFilter()
    }

    fun onDestroy() {
        subscriptions.clear()
    }

    interface WorkoutBrowserView {
        fun getBrowserMode(): BrowserMode
        fun getListMode(): BrowserMode
        fun setListMode(mode: BrowserMode)

        /** The header above the filtered list, with the button that clears the filter. */
        fun showFilterHeader()
        fun getSearchFragment(): WorkoutSearchResultFragment?
        fun getOverviewFragment(): WorkoutOverviewFragment?
        fun clearResults()
        fun showOverview()
        fun showSearchResults(filter: WorkoutFilter)
        fun showProDialog()

        /** The day the browser plans for (extra_selected_date). */
        fun getViewContext(): String?

        /** The same day, as the editor's start. */
        fun getBrowserContext(): String?
    }
}
