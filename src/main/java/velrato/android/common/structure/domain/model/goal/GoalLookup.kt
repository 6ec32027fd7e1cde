// Finds the goal a plan definition's goal id stands for.
package velrato.android.common.structure.domain.model.goal

import android.content.res.Resources
import k.a.d.d.b.l.goal.DefaultGoal
import k.a.d.d.b.l.goal.Goal

class GoalLookup {
    companion object {
        /** The default goal with this id, named in the resources' language; null for an unknown id. */
        fun findGoal(goalId: Long, resources: Resources): Goal? =
            DefaultGoal.values().firstOrNull { it.id == goalId }?.toGoal(resources)
    }
}
