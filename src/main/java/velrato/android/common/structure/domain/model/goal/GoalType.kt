// The goal kinds of the pro intake's pictures, by the goal id the intake stores (the default goals' ids).
package velrato.android.common.structure.domain.model.goal

import k.a.d.d.b.l.goal.DefaultGoal

enum class GoalType(val id: Long) {
    LOSE_WEIGHT(DefaultGoal.LOSE_WEIGHT.id),
    BUILD_MUSCLE(DefaultGoal.BUILD_MUSCLE.id),
    GET_FIT(DefaultGoal.GET_FIT.id),
    PERFORMANCE(DefaultGoal.IMPROVE_ENDURANCE.id),
    WELL_BEING(DefaultGoal.WELL_BEING.id),
    REHAB(DefaultGoal.REHAB.id)
}
