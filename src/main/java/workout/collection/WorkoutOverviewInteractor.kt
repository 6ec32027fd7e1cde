package workout.collection

import app.workout.adapter.item.FilterItem
import app.workout.adapter.item.WorkoutItem
import app.club.mapping.RalveNorFlags
import k.a.d.d.b.l.goal.Goal
import k.a.d.d.b.l.goal.GoalRepository
import workout.filter.WorkoutFilter
import app.resources.ResourceProvider

class WorkoutOverviewInteractor {

    lateinit var goalRetrieveInteractor: GoalRepository
    lateinit var workoutRetriever: WorkoutListInteractor
    lateinit var userPreferences: ResourceProvider
    lateinit var collectionRepository: RalveNorFlags

    companion object {
        private const val MAX_WORKOUTS_PER_COLLECTION = 10

        /**
         * Caps a collection for display. With more than 10 items the last one is swapped for a
         * FilterItem, so the size is kept (11 stays 11) rather than cut to 10. Goals must be
         * non-empty because goals[0] gives the title.
         */
        fun createWorkoutCollection(interactor: WorkoutOverviewInteractor, goals: List<Goal>, items: MutableList<WorkoutItem>, position: Int): WorkoutCollectionViewModel {

            val filter = WorkoutFilter(goals = goals)

            // Replace the last workout with an item that opens the full filtered list
            if (items.size > MAX_WORKOUTS_PER_COLLECTION) {
                items.removeAt(items.size - 1)
                items.add(FilterItem(filter))
            }

            return WorkoutCollectionViewModel(
                    title = goals[0].title,
                    workoutItems = items,
                    isCreatedByMe = false,
                    goals = goals,
                    viewPosition = position,
                    showShowAllButton = true)
        }
    }
}
