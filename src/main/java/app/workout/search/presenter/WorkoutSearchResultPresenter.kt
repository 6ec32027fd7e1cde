/*
 * Drives the workout search results screen. loadWorkouts first pushes the current workoutFilter's
 * selections to the WorkoutOverviewView. It then subscribes to the interactor's items for that
 * filter and renders either the list or one of two empty states. view, workoutFilter and
 * interactor are lateinit and must be assigned before loadWorkouts runs. Every subscription,
 * including the delayed SearchResultsLoadedAction, goes into the single CompositeSubscription.
 */
package app.workout.search.presenter

import app.explore.events.AppNavigator
import workout.collection.WorkoutListInteractor
import workout.browser.state.WorkoutImageModel as WorkoutBus
import app.workout.adapter.item.WorkoutItem
import common.structure.data.async.rx.util.applySchedulers
import common.structure.data.async.rx.util.executeSafely
import app.ui.extensions.subscribeSafely
import app.club.info.ClubInfo
import k.a.d.d.b.l.goal.Goal
import workout.filter.WorkoutFilter
import app.presenter.BaseListPresenter
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subscriptions.CompositeSubscription

class WorkoutSearchResultPresenter : BaseListPresenter() {

    lateinit var view: WorkoutOverviewView

    lateinit var workoutFilter: WorkoutFilter

    /**
     * This one container holds the load and the delayed action for every call to loadWorkouts.
     */
    val subscriptions = CompositeSubscription()

    lateinit var navigator: AppNavigator

    lateinit var workoutBus: WorkoutBus

    lateinit var interactor: WorkoutListInteractor

    fun loadWorkouts() {

        view.showFilterSelection(workoutFilter.showOnlyCreatedByMe, workoutFilter.workoutCreatedByMeCount)
        // Null or empty goals give a null featured goal.
        view.showFeaturedWorkout(workoutFilter.goals?.firstOrNull())
        view.showDifficultyFilter(workoutFilter.difficulty)
        view.showTagFilters(workoutFilter.excludedEquipmentNames)
        view.showFilterSummary()

        val loadObservable = interactor.getWorkoutItems(workoutFilter)

        // Show the filtered workouts, or an empty state when there are none
        val searchResultsLoad = subscribeSafely(loadObservable) { workoutItems ->
            if (workoutItems.isNotEmpty()) {
                view.showLoading()
                view.clearWorkoutList()

                // The flag lives on the filter object, so showLoadedWorkouts runs only on the
                // first non-empty result for a given filter.
                if (!workoutFilter.initialized) {
                    workoutFilter.initialized = true
                    view.showLoadedWorkouts()
                }

                view.showCollections()
                view.showWorkoutList(workoutItems)
            } else {
                // Any active criterion leads to showNoResults, and none leads to
                // showEmptyFilterState. For example, a blank query, null goals and difficulty, no
                // excluded equipment and mine off gives the empty filter state, while setting only
                // a difficulty gives no results. An empty goals list still counts as filtered,
                // because only null is checked.
                val searchQueryEntered = !workoutFilter.searchQuery.isNullOrEmpty()
                val goalsFiltered = workoutFilter.goals != null
                val difficultyFiltered = workoutFilter.difficulty != null
                val tagsFiltered = workoutFilter.excludedEquipmentNames.isNotEmpty()
                val mineFiltered = workoutFilter.showOnlyCreatedByMe

                if (searchQueryEntered ||
                        goalsFiltered ||
                        difficultyFiltered ||
                        tagsFiltered ||
                        mineFiltered
                ) {
                    view.showNoResults()
                } else {
                    view.showEmptyFilterState()
                }
                view.clearWorkoutList()
                view.showWorkoutsEmpty()
            }

            // Run the loaded action once after a short delay
            if (!view.isViewActive()) {
                // This is scheduled only when the view reports it is inactive. take(1) limits the
                // 200 ms timer to a single emission.
                val singleDelaySearchResultsLoadedAction = Observable.timer(200, TimeUnit.MILLISECONDS).take(1).applySchedulers().executeSafely(SearchResultsLoadedAction(this))
                subscriptions.add(singleDelaySearchResultsLoadedAction)

                view.setRefreshing(true)
            }
            // The count is reported on both branches, so an empty result shows 0.
            view.showWorkoutCount(workoutItems.size)
        }
        // Repeated calls add further subscriptions without clearing the earlier ones.
        subscriptions.add(searchResultsLoad)
    }

    companion object

    interface WorkoutOverviewView {

        fun showWorkoutList(workoutItems: List<WorkoutItem>)
        fun setRefreshing(isRefreshing: Boolean)
        fun isViewActive(): Boolean
        fun showWorkoutCount(size: Int)
        fun showCollections()
        fun showEmptyFilterState()
        fun clearWorkoutList()
        fun showDifficultyFilter(difficultyLevel: ClubInfo?)
        fun showFilterSelection(filter: Boolean, count: Int)
        fun showFeaturedWorkout(goal: Goal?)
        fun showTagFilters(excludedEquipmentNames: Set<String>)
        fun showLoading()
        fun showLoadedWorkouts()
        fun showFilterSummary()
        fun showNoResults()
        fun scrollToTop()
        fun getWorkoutFilter(): WorkoutFilter
        fun showWorkoutsEmpty()
    }
}
