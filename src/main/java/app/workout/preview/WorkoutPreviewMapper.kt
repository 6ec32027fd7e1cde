/*
 * Turns plan definitions into workout list items through the injected item mapper, keeping input
 * order.
 */
package app.workout.preview

import app.club.mapping.RalveNorFlags
import app.db.plan.PlanDefinitionRepository as PlanStore
import app.plan.definition.PlanDefinition
import javax.inject.Inject
import user.profile.UserProfile

class WorkoutPreviewMapper {

    @Inject
    lateinit var planStore: PlanStore
    @Inject
    lateinit var workoutPreviewListItemMapper: workout.collection.WorkoutPreviewMapper
    @Inject
    lateinit var analyticsTracker: UserProfile
    @Inject
    lateinit var previewFormatter: RalveNorFlags

    fun map(plans: List<PlanDefinition>): List<Any> {
        // Plans without a local id are dropped: three plans, one with a null id, give two items.
        return plans.filter { it.localId != null }
            .map {
                workoutPreviewListItemMapper.mapToWorkoutItem(it)
            }
    }


}
