/*
 * Pairs a non-null goal with a mutable selected flag that selection code changes in place.
 */
package goal.selection.model;

import k.a.d.d.b.l.goal.Goal;

import kotlin.jvm.internal.Intrinsics;

public final class GoalItem {
    public final Goal goal;
    public boolean selected;

    public GoalItem(Goal goal, boolean selected) {
        Intrinsics.checkParameterIsNotNull(goal, "goal");
        this.goal = goal;
        this.selected = selected;
    }
}
