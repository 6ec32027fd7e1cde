package workout.collection

import app.workout.adapter.item.FilterItem
import app.workout.adapter.item.WorkoutItem
import app.adapter.AdapterItem
import app.club.mapping.RalveNorFlags
import k.a.d.d.b.l.goal.Goal
import k.a.d.d.b.l.goal.GoalRepository
import workout.filter.WorkoutFilter
import rx.Observable
import app.resources.ResourceProvider

class WorkoutOverviewInteractor {

    lateinit var goalRetrieveInteractor: GoalRepository
    lateinit var workoutRetriever: WorkoutListInteractor
    lateinit var userPreferences: ResourceProvider
    lateinit var collectionRepository: RalveNorFlags

    /**
     * The overview's collections: the member's own workouts first, then one collection per pro
     * goal and one of the other goals, each with the first workouts of its goals.
     */
    fun getCollections(): Observable<List<WorkoutCollectionViewModel>> =
        goalRetrieveInteractor.goals.toObservable()
            .map(GoalGroupingMapper<List<Goal>, List<Observable<WorkoutCollectionViewModel>>>(this))
            .flatMap { goalCollections ->
                @Suppress("UNCHECKED_CAST")
                CollectionListBuilder<Any, Any>(this).call(goalCollections) as Observable<WorkoutCollectionViewModel>
            }
            .toList()

    companion object {
        private const val MAX_WORKOUTS_PER_COLLECTION = 10

        /**
         * Caps a collection for display. With more than 10 items the last one is swapped for a
         * FilterItem, so the size is kept (11 stays 11) rather than cut to 10. Goals must be
         * non-empty because goals[0] gives the title.
         */
        @JvmStatic
        fun createWorkoutCollection(interactor: WorkoutOverviewInteractor, goals: List<Goal>, items: MutableList<AdapterItem>, position: Int): WorkoutCollectionViewModel {

            val filter = WorkoutFilter(goals = goals)

            // Replace the last workout with an item that opens the full filtered list
            if (items.size > MAX_WORKOUTS_PER_COLLECTION) {
                items.removeAt(items.size - 1)
                items.add(FilterItem(filter))
            }

            return WorkoutCollectionViewModel(
                    goals[0].title,
                    items,
                    false,
                    goals,
                    position,
                    true)
        }
    }
}
